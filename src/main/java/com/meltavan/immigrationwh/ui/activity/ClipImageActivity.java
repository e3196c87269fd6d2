/*
 * Shows the image at the path in the image_path extra inside a crop frame. When the title bar's
 * right button is tapped, it saves the cropped bitmap to a file and sends it as local message 130
 * while a loading indicator shows. onRequestResult handles the reply for id 130: on success it
 * stores the returned photo URL in the cached user info, returns it under imagePhotoURL with
 * result code 1002 and finishes; otherwise it shows the failure message.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.coreservice.config.CacheKeys;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.UserInfo;
import com.meltavan.immigrationwh.tools.bean.result.MyResult;
import com.meltavan.immigrationwh.tools.bean.result.PhotoResult;
import com.meltavan.immigrationwh.tools.util.FileUtils;
import com.meltavan.immigrationwh.tools.util.UserInfoUtils;
import com.meltavan.immigrationwh.ui.widget.ClipImageLayout;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ClipImageActivity extends BaseTitleActivity{

    private ClipImageLayout clipImageLayout;    //裁剪框
    private String imagePath;                   //照片路径
    private ByteArrayOutputStream outputStream; //输出流
    private String savedImagePath;              //存储路径
    private String imageName;                   //图片名称
    private String userId;                      //id

    /**
     * loadImagePath has to run before showClipImage, which passes imagePath to the crop layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);


        clipImageLayout= (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        loadImagePath();

        initViews();

        showClipImage();

    }

    private void loadImagePath(){
        imagePath = getIntent().getStringExtra("image_path");
    }

    private void initViews() {
        initTitleBar(getString(R.string.clip_pic),false, true, getString(R.string.confirm));

        setSwipeEnabled(false);

        clipImageLayout= (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        userId = UserInfoUtils.getUserId(this);
    }

    private void showClipImage(){
        clipImageLayout.loadImage(imagePath);
    }

    @Override
    protected void onRequestResult(int id, Object result) {
        super.onRequestResult(id, result);
        // 130 is the id given to the LocalMessage built in onBaseRightTextBtnClick, so only that
        // upload's reply is handled here.
        if(id == 130){

            // A failure can arrive as this plain string, so it is compared before result is cast
            // to PhotoResult.
            if(result.toString().equals("请求失败,请重试")){
                showMessageDialog(result.toString());

            }else if(((PhotoResult) result).isSuccess()){
                Intent data = new Intent();
                UserInfo userinfo = UserInfoUtils.getUserInfo(this);
                // The returned tx is trimmed, stored on the user info and sent back under
                // imagePhotoURL.
                userinfo.setTxurl(((PhotoResult) result).getTx().trim());
                data.putExtra("imagePhotoURL", userinfo.getTxurl());
                Log.e("imagePhotoURL========", userinfo.getTxurl());
                // The updated user info is written back to prefsCache as Gson JSON under
                // CacheKeys.USER_INFO.
                prefsCache.put(CacheKeys.USER_INFO, new Gson().toJson(userinfo));
                setResult(1002,data);
                finishWithAnimation();
                Toast.makeText(ClipImageActivity.this,getString(R.string.save_success),Toast.LENGTH_LONG).show();

            }else {

                showMessageDialog(((MyResult) result).getMsg());
            }

            // Closes the loading shown by onBaseRightTextBtnClick whichever branch ran.
            dismissLoading();
        }
    }

    @Override
    protected void finishWithAnimation() {
        super.finishWithAnimation();

        //finish后将裁剪后的图片释放掉
        clipImageLayout.getClippedBitmap().recycle();

    }

    @Override
    public void onBaseRightTextBtnClick() {
        //剪切得到图片
        Bitmap bitmap = clipImageLayout.getClippedBitmap();
        //将bitmap转化为字节流
        outputStream = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 20 out of 100 into outputStream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, outputStream);
        //生成图片名称，用于存储和向后台传输图片
        imageName = userId + System.currentTimeMillis() + getResources().getString(R.string.img_suffix);

        Log.e("imagename",imageName);

        //保存图片
        savedImagePath = FileUtils.saveBitmap(this, imageName ,bitmap);
        //回收bitmap
        bitmap.recycle();

        // An empty path from saveBitmap is treated as a failed save: a dialog is shown, and no
        // message is sent.
        if(savedImagePath.equals("")){
            showMessageDialog(getString(R.string.save_photo_fail));
            return;
        } else{
            Map data = new HashMap<String, String>();
            data.put("id", userId);
            data.put("tx", imageName);
            data.put("imagePhotoPath", savedImagePath);
            // The map carries the user id, the image name and the saved path; sending it under id
            // 130 ties the reply to onRequestResult.
            final LocalMessage localMessage = new LocalMessage(this, 130, data);
            localMessageSender.send(localMessage);
            showLoading(getString(R.string.query_ing), false, true);
        }

    }
}
