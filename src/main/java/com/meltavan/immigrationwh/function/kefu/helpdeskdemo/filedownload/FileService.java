/*
 * Retrofit endpoint that GETs whatever URL is passed in and returns the raw body.
 */
package com.meltavan.immigrationwh.function.kefu.helpdeskdemo.filedownload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileService {
    @GET
    Call<ResponseBody> loadFile(@Url String url);
}
