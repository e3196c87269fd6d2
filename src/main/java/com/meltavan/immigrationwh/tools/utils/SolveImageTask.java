/*
 * Acts on an activity result in an AsyncTask according to its request code. Only code 1001 with
 * RESULT_OK does work: beginCrop starts a square crop of uri from the activity, writing to a file
 * named cropped in the cache directory. Code 1000 and every other code end without work.
 * doInBackground returns -1 in all cases, and onPostExecute does nothing with the value.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * 描述：处理图像的AsyncTask
 */
public class SolveImageTask extends AsyncTask<Void, Void, Integer>{
    private Activity activity;
    private Fragment fragment;
    private Intent data;
    private Uri uri;
    private int requestCode;
    private String strTempPhotoName;
    private int tag;
    private int resultCode;
    public SolveImageTask(Activity activity, Fragment fragment,int requestCode,int resultCode,Intent data,Uri uri,String strTempPhotoName,int tag){
        this.activity = activity;
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.uri = uri;
        this.strTempPhotoName = strTempPhotoName;
        this.tag = tag;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                    }
                }
                break;
            case 1001://拍照
                if (resultCode == Activity.RESULT_OK)
                {
                    Log.e("拍照返回","asfasdfasdf");
                    beginCrop(uri);
                }
                break;
            default:return -1;
        }
        return -1;
    }

    /**
     * Needs a non-null activity, which supplies both the cache directory and the starting context;
     * every crop targets the same file.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(activity);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (resultCode == Activity.RESULT_OK)
        {
        }
    }

    /**
     * Each of activity and fragment that is set starts the intent with the same request code;
     * isFinish then finishes the activity, which must be non-null.
     */
    protected void startActivityForResult(Intent intent, int requestCode,boolean isFinish) {
        if(activity!=null){
            activity.startActivityForResult(intent, requestCode);
        }
        if(fragment!=null){
            fragment.startActivityForResult(intent, requestCode);
        }
        if(isFinish){
            activity.finish();
        }
    }
}
