/*
 * Lets a user write feedback, attach up to four images and submit them. Images come from the
 * camera, after a permission request, or from the gallery. Each one is cropped square and
 * compressed on a worker thread, then mHandler adds it on the main thread to feedBackImgInfos,
 * which the adapter shows with a trailing empty entry as the add slot. On submit, images upload
 * one at a time: each SUBMIT_FILE result stores its key in imgUrls and starts the next upload, and
 * the last result calls net_submitFeedBack. uri, strTempPhotoName and crop carry state from each
 * startActivityForResult call to its result.
 */
package com.meltavan.immigrationwh.function.user.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.user.bean.FeedBackImgInfo;
import com.meltavan.immigrationwh.function.user.bean.FileResult;
import com.meltavan.immigrationwh.function.user.ui.adapter.FeedBackImageAdapter;
import com.meltavan.immigrationwh.network.scene.FeedBackScene;
import com.meltavan.immigrationwh.network.scene.SubmitImgScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.helpui.FullyGridLayoutManager;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.ImageUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.UserUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;
import com.soundcloud.android.crop.Crop;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.m.permission.ShowRequestPermissionRationale;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈activity
 */

public class FeedBackActivity extends BaseWhcrjActivity implements View.OnClickListener, OnViewClickBackListener {

    private EditTextWithDel editContent;
    private EditTextWithDel editContact;
    private RecyclerView recImg;


    /**
     * Output file of the camera capture. It is set in requestCameraSuccess and read when result
     * 1001 arrives to start the crop.
     */
    private Uri uri;
    /**
     * For the camera this is millis plus img_suffix and becomes the crop destination name; for a
     * gallery pick, beginCrop sets it to the picked file's name.
     */
    private String strTempPhotoName;
    /**
     * Set in beginCrop and read when the Crop.REQUEST_CROP result returns, so that result needs a
     * crop started by this instance.
     */
    private Crop crop;

    private FeedBackImageAdapter feedBackImageAdapter;
    /**
     * Chosen images in display order, plus a trailing entry with an empty img_url that serves as
     * the add slot while fewer than four are chosen; the adapter is refreshed from this list after
     * each change.
     */
    private ArrayList<FeedBackImgInfo> feedBackImgInfos = new ArrayList<>();
    /**
     * Keys returned by successful uploads, in upload order, joined into img_fileids when the
     * feedback is sent.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * Written by the compression thread and read by mHandler when its message arrives, so the
     * image path passes through this field rather than through the message.
     */
    private String imagePath = null;
    /**
     * Index into feedBackImgInfos of the image being uploaded. It starts at 0 on each submit and
     * advances once per successful upload result.
     */
    private int currentSubFileIndex = 0;//暂存当前提交的文件索引（第几张）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParam loads userInfo for net_submitFeedBack, and initView must run before initData
        // because initData uses recImg.
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        userInfo = UserUtils.getUserInfo(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_feed_back);
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.feedback), null, null, null);

        editContent = (EditTextWithDel) findViewById(R.id.editContent);
        editContact = (EditTextWithDel) findViewById(R.id.editContact);
        recImg = (RecyclerView) findViewById(R.id.recImg);

        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //设置布局管理器
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4);
        recImg.setLayoutManager(layoutManager);

        recImg.setAdapter(feedBackImageAdapter = new FeedBackImageAdapter(this,this));
        // This one empty entry is the add slot; with no images the list has size 1, which is why
        // onClick treats a size above 1 as having images.
        feedBackImgInfos.add(new FeedBackImgInfo());
        feedBackImageAdapter.addAll(feedBackImgInfos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Content is trimmed first, so whitespace alone is rejected; the contact field is
                // optional.
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    ToastUtils.showToast(this,getString(R.string.need_feedback_describe));
                    return;
                }
                showProgress(R.string.common_submit, false, true);
                // Resetting the index and the key list lets a retry after a failed upload start
                // again at the first image without sending old keys twice.
                currentSubFileIndex = 0;
                imgUrls.clear();
                //图片集合
                if (feedBackImgInfos.size()>1) {
                    net_submitImg(feedBackImgInfos.get(currentSubFileIndex).getPath());
                } else {
                    net_submitFeedBack();
                }
                break;
        }
    }

    /**
     * view点击回调监听
     */
    @Override
    public void onViewClick(int type, Bundle bundle) {
        // Position of the tapped grid entry; only REMOVE_PIC uses it, because the action sheet
        // callback's own parameter shadows the name.
        int position = bundle.getInt(FeedBackImageAdapter.POSITION);
        switch (type) {
            case FeedBackImageAdapter.TAKE_PIC:
                alertView = new AlertView("选择图片", null, "取消", null,
                        new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                // Requests camera and storage permission; MPermissions then calls
                                // requestCameraSuccess, requestCameraFailed or whyNeedCamera,
                                // matched by the same request code in their annotations.
                                MPermissions.requestPermissions(FeedBackActivity.this, Constants.MY_APPLY_CAMERA_PERMISSION, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                                break;
                            case 1:
                                // Opens the gallery; the result returns as Crop.REQUEST_PICK and
                                // goes on to beginCrop with a millis-based name.
                                Crop.pickImage(FeedBackActivity.this);
                                break;
                        }
                    }
                });
                alertView.show();
                break;

            case FeedBackImageAdapter.REMOVE_PIC:
                //删除图片
                if (feedBackImgInfos.size()>=4) {
                    //如果数据已满4，且最后一条数据不是空
                    if (!feedBackImgInfos.get(feedBackImgInfos.size() -1).getImg_url().equals("")) {
                        //添加空项
                        feedBackImgInfos.add(new FeedBackImgInfo());
                    }
                }
                // With four images the placeholder is appended before the removal, so earlier
                // indices stay put and position still names the tapped image: removing index 1 of
                // [a,b,c,d] leaves [a,c,d,empty].
                feedBackImgInfos.remove(position);
                feedBackImageAdapter.update(feedBackImgInfos);
                break;
        }
    }

    @ShowRequestPermissionRationale(Constants.MY_APPLY_CAMERA_PERMISSION)
    public void whyNeedCamera() {
        Toast.makeText(this, "需要您允许权限才能使用。", Toast.LENGTH_SHORT).show();
        MPermissions.requestPermissions(FeedBackActivity.this, Constants.MY_APPLY_CAMERA_PERMISSION, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    @PermissionGrant(Constants.MY_APPLY_CAMERA_PERMISSION)
    public void requestCameraSuccess() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current millis plus img_suffix, and strTempPhotoName keeps it for
        // the crop destination.
        strTempPhotoName = System.currentTimeMillis() + getResources().getString(R.string.img_suffix);
        String photoName = ImageUtils.getSystemPicturePath() + strTempPhotoName;
        Log.e("photoName= ===", photoName);
        File file = new File(photoName);
        uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("where", android.R.attr.tag);
        startActivityForResult(intent, 1001);
    }

    @PermissionDenied(Constants.MY_APPLY_CAMERA_PERMISSION)
    public void requestCameraFailed() {
        Toast.makeText(this, "获取相机失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1000:
            case 1001:
                if (resultCode == RESULT_OK) {
                    // A null name selects the camera branch of beginCrop, which crops the file at
                    // uri into the cache dir.
                    beginCrop(uri, null);
                }
                break;
            case Crop.REQUEST_CROP:
                // Passes the request intent built by Crop.of, so Crop.getOutput yields the
                // destination chosen in beginCrop. crop must already be set. An error comes in
                // the returned data.
                handleCrop(resultCode, resultCode == Crop.RESULT_ERROR ? data : crop.getIntent(this));
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == RESULT_OK) {

                    // The timestamp string becomes the cropped file's name, so each pick gets its
                    // own cache file.
                    beginCrop(data.getData(), String.valueOf(System.currentTimeMillis()));
                }
                break;
        }
        // Checked for every request code: a NEED_LOGIN result from any launched screen closes this
        // one.
        switch (resultCode) {
            case Constants.NEED_LOGIN:
                finish();
                break;
        }
    }


    /**
     * A null pickImgName means the image came from the camera; otherwise it names the cached copy
     * of a gallery pick.
     */
    private void beginCrop(Uri source, String pickImgName) {
        Uri destination;
        if (pickImgName == null) {
            destination = Uri.fromFile(new File(getCacheDir(), strTempPhotoName));
        } else {
            strTempPhotoName = ImageUtils.getFileName(this, source, 1);
            Log.e("选中文件名==", strTempPhotoName);
            // Compares the last three characters exactly, so "photo.gif" is refused before any
            // crop starts.
            if (strTempPhotoName.substring(strTempPhotoName.length() - 3, strTempPhotoName.length()).equals("gif")) {
                ToastUtils.showToast(this, getString(R.string.can_not_choose_gif));
                return;
            }
            destination = Uri.fromFile(new File(getCacheDir(), pickImgName + getString(R.string.img_suffix)));
        }
        // Stored in the field because the Crop.REQUEST_CROP branch needs crop.getIntent to recover
        // the destination.
        crop = Crop.of(source, destination);
        crop.asSquare().start(this);
    }

    /**
     * RESULT_OK compresses the image, RESULT_ERROR shows the error message, and any other code,
     * such as a cancel, does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            compressImg(result);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void compressImg(final Intent result) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cropped file's path is set first, so if the compression call throws
                    // IOException, imagePath still points at the uncompressed crop.
                    imagePath = Crop.getOutput(result).getEncodedPath();//保存文件路径
                    //压缩处理
                    imagePath = ImageUtils.getBitmapFormUri(FeedBackActivity.this, Crop.getOutput(result));
                    Log.e("保存文件的大小2==", ImageUtils.FormetFileSize(ImageUtils.getFileSize(new File(imagePath))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("uriimg===", Crop.getOutput(result).getEncodedPath());

                // what 1 is the only case mHandler handles, and it reads "uri" as the new entry's
                // display img_url.
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("uri", Crop.getOutput(result).toString());
                bundle.putString("uri_path", Crop.getOutput(result).getEncodedPath());
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
        thread.start();
    }

    /**
     * Built with no Looper argument during activity construction, so it runs on the main thread,
     * where the list and adapter can be changed.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    FeedBackImgInfo feedBackImgInfo = new FeedBackImgInfo();
                    feedBackImgInfo.setImg_url(msg.getData().get("uri") + "");
                    feedBackImgInfo.setPath(imagePath);
                    //在最后一条数据前添加
                    feedBackImgInfos.add(feedBackImgInfos.size() - 1, feedBackImgInfo);
                    // size - 1 counts the images before the slot: adding d to [a,b,c,empty] gives
                    // [a,b,c,d,empty], and 5 - 1 = 4, so the slot is dropped and four is the
                    // limit.
                    if (feedBackImgInfos.size() - 1 >= 4) {
                        //如果添加后达到4项，则移除最后的一项
                        feedBackImgInfos.remove(feedBackImgInfos.size() - 1);
                    }
                    feedBackImageAdapter.update(feedBackImgInfos);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 提交上传图片文件
     */
    private void net_submitImg(String imgurl) {
        Log.e("imgurl上传", imgurl);
        Map<String,String> map = new HashMap<>();
        // The params map is empty; the file path travels as the message's last argument, and the
        // reply returns as SUBMIT_FILE in onBaseMessageSolved.
        coreService.receiveMessage(new LocalMessage(this, MessageType.SUBMIT_FILE, SubmitImgScene.class, map, imgurl));
    }

    /**
     * 意见反馈
     */
    private void net_submitFeedBack() {
        String img_fileids = "";
        if (imgUrls.size() >0) {
            for (String imgurl:imgUrls) {
                img_fileids += imgurl + ",";
            }
            // Drops the trailing comma, so keys k1 and k2 give "k1,k2"; with no keys the field is
            // sent as an empty string.
            img_fileids = img_fileids.substring(0,img_fileids.length()-1);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("contact_way", editContact.getText().toString().trim());
        map.put("content", editContent.getText().toString().trim());
        map.put("img_fileids", img_fileids);
        map.put("userid", userInfo.getUserid());
        coreService.receiveMessage(new LocalMessage(this, MessageType.SUBMIT_FEEDBACK, FeedBackScene.class, map, null));
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);

        switch (messageType) {
            case MessageType.SUBMIT_FILE:
                //处理上传图片
                FileResult fileResult = (FileResult) ret;
                // A null key stops the chain: progress hides and no feedback is sent, and any keys
                // already in imgUrls are cleared on the next submit.
                if (fileResult.getKey() == null) {
                    hideProgress();
                    ToastUtils.showToast(this, getString(R.string.uplode_img_failed));
                    return;
                }
                String imageUrl = fileResult.getKey();
                Log.e("imgurl返回",imageUrl);
                imgUrls.add(imageUrl);//提交成功后保存返回的图片地址
                //如果当前索引未超过集合的长度
                currentSubFileIndex +=1;
                // Relies on a new FeedBackImgInfo returning "" from getImg_url. With [a,b,empty],
                // the index is 2 after b uploads and that entry is empty, so the feedback is sent;
                // with [a,b,c,d] the index reaches 4, past the end, and the else branch sends it.
                if (currentSubFileIndex < feedBackImgInfos.size()) {
                    //如果存在下一张图片文件
                    if (!feedBackImgInfos.get(currentSubFileIndex).getImg_url().equals("")) {
                        net_submitImg(feedBackImgInfos.get(currentSubFileIndex).getPath());
                    } else {
                        //没有更多图片，提交意见反馈
                        net_submitFeedBack();
                    }
                } else {
                    //上传图片文件，后执行该方法
                    net_submitFeedBack();
                }

                break;
            case MessageType.SUBMIT_FEEDBACK:
                hideProgress();
                CommonResult commonResult = (CommonResult) ret;
                // Code "0" means success and closes the screen through backBtnClick; the server's
                // message is shown in both cases.
                if (commonResult.getCode().equals("0")) {
                    backBtnClick();
                    ToastUtils.showToast(this, commonResult.getMsg());

                } else {
                    ToastUtils.showToast(this, commonResult.getMsg());
                }
                break;
        }
    }
}
