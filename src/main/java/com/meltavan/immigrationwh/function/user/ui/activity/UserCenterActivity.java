/*
 * Shows the signed-in user's profile, read as JSON from CommonPreferences, and lets the user edit
 * it and save it in two network stages. Clicking a row opens a picker or a child activity, and the
 * child's result comes back through onActivityResult keyed on the returned title. A new avatar
 * goes from the camera or gallery through Crop, then a background thread, then mHandler, which
 * leaves a local path in imagePath. Saving checks name, gender and age, then uploads the photo
 * only when imagePath differs from the stored URL. The profile is then sent with the resulting
 * URL, and a successful reply is merged into UserInfo and written back to preferences. Camera
 * access is requested through MPermissions, and its annotated callbacks below receive the outcome.
 */
package com.meltavan.immigrationwh.function.user.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.RoundCornerImageView;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.home.widget.ItemVithTtfAndText;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.user.bean.FileResult;
import com.meltavan.immigrationwh.function.user.bean.UserInfoResult;
import com.meltavan.immigrationwh.network.scene.LoginScene;
import com.meltavan.immigrationwh.network.scene.SubmitImgScene;
import com.meltavan.immigrationwh.network.scene.SubmitUserInfoScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.ImageUtils;
import com.meltavan.immigrationwh.tools.utils.RollSelectorUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.meltavan.immigrationwh.tools.constants.NetConstants;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.m.permission.ShowRequestPermissionRationale;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterActivity extends BaseWhcrjActivity implements View.OnClickListener {

    private RelativeLayout rlChangePhoto;
    private RoundCornerImageView userPhoto;
    private TextView iconRight;
    private ItemVithTtfAndText nickName, name, gender, age, birthPlace, nationality,tel, password, email, otherID;
    /**
     * Starts as the stored avatar URL and becomes a local file path after a crop.
     * net_SubmitUserPhoto compares it with the stored URL to decide whether an upload is needed.
     */
    private String imagePath = null;
    private UserInfo userInfo;
    /**
     * Stays -1 until it is set from the stored sex code or from the gender picker. It is sent as
     * text, so "-1" goes out if neither has set it.
     */
    private int currentGender = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Expects a USER_INFO JSON record in preferences when the screen opens, because every
        // later step reads userInfo without a null check.
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
        // Setting imagePath equal to the stored URL means an untouched avatar takes the no-upload
        // branch in net_SubmitUserPhoto.
        imagePath = userInfo.getUser_img();
    }

    @Override
    protected void initView() {
        super.initView();
        // The right-hand title text is the save action, and its click arrives in onRightTextClick.
        setTitleBarStyle(TitleBarView.TITLE_STYLE_RIGHT_TEXT, getString(R.string.my_infomation), getString(R.string.save), null, null);
        rlChangePhoto = (RelativeLayout) findViewById(R.id.rlChangePhoto);
        userPhoto = (RoundCornerImageView) findViewById(R.id.userPhoto);
        iconRight = (TextView) findViewById(R.id.iconRight);
        nickName = (ItemVithTtfAndText) findViewById(R.id.nickName);
        name = (ItemVithTtfAndText) findViewById(R.id.name);
        gender = (ItemVithTtfAndText) findViewById(R.id.gender);
        age = (ItemVithTtfAndText) findViewById(R.id.age);
        birthPlace = (ItemVithTtfAndText) findViewById(R.id.birthPlace);
        nationality = (ItemVithTtfAndText) findViewById(R.id.nationality);
        tel = (ItemVithTtfAndText) findViewById(R.id.tel);
        password = (ItemVithTtfAndText) findViewById(R.id.password);
        email = (ItemVithTtfAndText) findViewById(R.id.email);
        otherID = (ItemVithTtfAndText) findViewById(R.id.otherID);
        // Every registered row shares this activity as its listener, and onClick dispatches on the
        // view id.
        rlChangePhoto.setOnClickListener(this);
        name.setOnClickListener(this);
        gender.setOnClickListener(this);
        age.setOnClickListener(this);
        birthPlace.setOnClickListener(this);
        nationality.setOnClickListener(this);
        password.setOnClickListener(this);
        email.setOnClickListener(this);
        otherID.setOnClickListener(this);
        iconRight.setTypeface(TtfUtils.getTypeFaceInstance(this));
        findViewById(R.id.logoutBtn).setOnClickListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Each row is filled only when the stored value is non-null and non-empty. Otherwise the
        // layout's own text stays, and the save check in onRightTextClick reads that text.
        if (userInfo.getUser_img() != null && !userInfo.getUser_img().equals("")) {
            Glide.with(getApplicationContext()).load(userInfo.getUser_img()).into(userPhoto);
        }

        if (userInfo.getAccount() != null && !userInfo.getAccount().equals("")) {
            nickName.setRightText(userInfo.getAccount());
        }

        if (userInfo.getUsername() != null && !userInfo.getUsername().equals("")) {
            name.setRightText(userInfo.getUsername());
        }

        if (userInfo.getSex() != null && !userInfo.getSex().equals("")) {
            // The stored sex must be a decimal string, because Integer.valueOf throws on anything
            // else. Code "1" shows the first label and "2" shows the second; any other number sets
            // currentGender but leaves the label untouched.
            currentGender = Integer.valueOf(userInfo.getSex());
            if (userInfo.getSex().equals("1")) {
                gender.setRightText("男");
            }
            if (userInfo.getSex().equals("2")) {
                gender.setRightText("女");
            }
        }

        if (userInfo.getAge() != null && !userInfo.getAge().equals("")) {
            age.setRightText(userInfo.getAge());
        }

        // The account value fills both the nickname row and the phone row.
        if (userInfo.getAccount() != null && !userInfo.getAccount().equals("")) {
            tel.setRightText(userInfo.getAccount());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlChangePhoto:
                // Position 0 of the action sheet (camera) asks for permissions first. Position 1
                // opens the gallery through Crop.pickImage, whose result returns as
                // Crop.REQUEST_PICK.
                alertView = new AlertView("上传头像", null, "取消", null,
                        new String[]{"拍照", "从相册中选择"},
                        this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                // CAMERA and READ_EXTERNAL_STORAGE are requested together under
                                // one code. MPermissions then calls the annotated method below
                                // that matches the outcome.
                                MPermissions.requestPermissions(UserCenterActivity.this, Constants.MY_APPLY_CAMERA_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                                break;
                            case 1:
                                Crop.pickImage(UserCenterActivity.this);
                                break;
                        }
                    }
                });
                alertView.show();
                break;
            case R.id.nickName:
                // Every child editor gets its title and the current value. The same title string
                // comes back as "new_type", which is how onActivityResult picks the row to update,
                // since every child request uses requestCode 0.
                Intent nickNameIntent = new Intent(this, UpdateInfomationActivity.class);
                nickNameIntent.putExtra("update_title", getString(R.string.update_nickname));
                nickNameIntent.putExtra("update_info", nickName.getRightText());
                startActivityForResult(nickNameIntent, 0);
                break;
            case R.id.name:
                Intent nameIntent = new Intent(this, UpdateInfomationActivity.class);
                nameIntent.putExtra("update_title", getString(R.string.update_name));
                nameIntent.putExtra("update_info", name.getRightText());
                startActivityForResult(nameIntent, 0);
                break;
            case R.id.gender:
                final List<String> genders = new ArrayList<>();
                genders.add("男");
                genders.add("女");
                OptionsPickerView pvOptions = RollSelectorUtils.createDefaultOptionPicker(this, new RollSelectorUtils.OptionPickerViewListener() {
                    @Override
                    public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                        gender.setRightText(genders.get(options1));
                        // Picker index 0 becomes 1 and index 1 becomes 2, matching the sex codes
                        // that initData reads.
                        currentGender = options1 + 1;
                    }
                });
                pvOptions.setPicker(genders);//添加数据源
                pvOptions.show();
                break;
            case R.id.age:
                // The chosen age is kept only as the row's text, and net_SubmitUserInfo later
                // sends that text unchanged.
                final ArrayList<String> ages = RollSelectorUtils.createNumData();
                OptionsPickerView agePicker = RollSelectorUtils.createDefaultOptionPicker(this, new RollSelectorUtils.OptionPickerViewListener() {
                    @Override
                    public void optionPickerViewBack(int options1, int option2, int options3, View v) {
                        age.setRightText(ages.get(options1));
                    }
                });
                agePicker.setPicker(ages);//添加数据源
                agePicker.show();
                break;
            case R.id.birthPlace:
                Intent birthPlaceIntent = new Intent(this, UpdateInfomationActivity.class);
                birthPlaceIntent.putExtra("update_title", getString(R.string.update_birth_place));
                birthPlaceIntent.putExtra("update_info", birthPlace.getRightText());
                startActivityForResult(birthPlaceIntent, 0);
                break;
            case R.id.nationality:
                Intent nationalityIntent = new Intent(this, UpdatenNationalityActivity.class);
                nationalityIntent.putExtra("update_title", getString(R.string.update_nationality));
                nationalityIntent.putExtra("update_info", nationality.getRightText());
                startActivityForResult(nationalityIntent, 0);
                break;
            case R.id.password:
                Intent intent = new Intent(this, ModificationPwdActivity.class);
                // A NEED_LOGIN result from this child finishes this activity, as handled in the
                // resultCode switch of onActivityResult.
                startActivityForResult(intent, 0);
                break;
            case R.id.logoutBtn:
                // The logout request is only handed to coreService here. The local USER_INFO
                // record is removed and the screen closed without waiting for the LOGOUT reply.
                net_logout();
                commonPreferences.remove(CommonPreferences.USER_INFO);
                backBtnClick();
                break;
        }
    }


    @ShowRequestPermissionRationale(Constants.MY_APPLY_CAMERA_PERMISSION)
    public void whyNeedCamera() {
        // After the toast, the same permissions are requested again under the same code.
        Toast.makeText(this, "需要您允许权限才能使用。", Toast.LENGTH_SHORT).show();
        MPermissions.requestPermissions(this, Constants.MY_APPLY_CAMERA_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private Uri uri;
    private String strTempPhotoName;

    @PermissionGrant(Constants.MY_APPLY_CAMERA_PERMISSION)
    public void requestCameraSuccess() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the current time in milliseconds plus the image suffix. It is kept in a
        // field because beginCrop reuses it as the cache file name for the cropped camera photo.
        strTempPhotoName = System.currentTimeMillis() + getResources().getString(R.string.img_suffix);

        String photoName = ImageUtils.getSystemPicturePath() + strTempPhotoName;
        Log.e("photoName= ===", photoName);
        File file = new File(photoName);
        // The camera writes to this URI and returns no data for it, so it is kept in the field uri
        // for onActivityResult.
        uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("where", android.R.attr.tag);
        // Request 1001 comes back to onActivityResult, which starts the crop from uri.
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
            // Codes 1000 and 1001 both crop the stored camera uri with a null name, so beginCrop
            // takes the strTempPhotoName branch.
            case 1000:
                if (resultCode == RESULT_OK) {
                    beginCrop(uri, null);
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    beginCrop(uri, null);
                }
                break;
            case Crop.REQUEST_CROP:
                // The output Intent is rebuilt from the stored crop, so beginCrop must have set
                // crop before this result arrives. An error comes in the returned data.
                handleCrop(resultCode, resultCode == Crop.RESULT_ERROR ? data : crop.getIntent(this));
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // Each gallery pick is named after the current time in milliseconds, so it
                    // gets its own cache file.
                    beginCrop(data.getData(), String.valueOf(System.currentTimeMillis()));
                }
                break;
        }
        // This second switch runs for every request, because child activities report through
        // resultCode rather than requestCode.
        switch (resultCode) {
            case Constants.NEED_REFRESH:
                if (data != null) {
                    // A NEED_REFRESH result must carry a "new_type" extra, because equals is
                    // called on it directly. The value is matched against each title string to
                    // choose the row that receives "new_info".
                    if (data.getStringExtra("new_type").equals(getString(R.string.update_nickname))) {
                        nickName.setRightText(data.getStringExtra("new_info"));
                    }
                    if (data.getStringExtra("new_type").equals(getString(R.string.update_name))) {
                        name.setRightText(data.getStringExtra("new_info"));
                    }
                    if (data.getStringExtra("new_type").equals(getString(R.string.update_birth_place))) {
                        birthPlace.setRightText(data.getStringExtra("new_info"));
                    }
                    if (data.getStringExtra("new_type").equals(getString(R.string.update_nationality))) {
                        nationality.setRightText(data.getStringExtra("new_info"));
                    }
                }
                break;
            case Constants.NEED_LOGIN:
                finish();
                break;
        }
    }

    private Crop crop;

    private void beginCrop(Uri source, String pickImgName) {
        Uri destination;
        if (pickImgName == null) {
            // Camera photos are cropped into the cache directory under the same name the camera
            // file got.
            destination = Uri.fromFile(new File(getCacheDir(), strTempPhotoName));
        } else {
            String img = ImageUtils.getFileName(this, source, 1);
            Log.e("选中文件名==", img);
            // Only the last three characters of the file name are checked: "photo.gif" yields
            // "gif", so a toast is shown and no crop starts, which also leaves crop unchanged.
            if (img.substring(img.length() - 3, img.length()).equals("gif")) {
                ToastUtils.showToast(this, getString(R.string.can_not_choose_gif));
                return;
            }
            // A picked image crops to the cache directory as the given name plus the image suffix.
            destination = Uri.fromFile(new File(getCacheDir(), pickImgName + getString(R.string.img_suffix)));
        }
        // Kept in a field because the Crop.REQUEST_CROP branch of onActivityResult rebuilds its
        // output Intent from this object.
        crop = Crop.of(source, destination);
        crop.asSquare().start(this);
    }

    private void handleCrop(int resultCode, final Intent result) {
        // Only RESULT_OK moves on to compression. An error shows the crop error's message when
        // there is one, and any other result code is ignored.
        if (resultCode == RESULT_OK) {
            compressImg(result);
        } else if (resultCode == Crop.RESULT_ERROR && result != null) {
            if (Crop.getError(result) != null) {
                Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void compressImg(final Intent result) {

        // Compression runs off the main thread, and the result returns to the UI through mHandler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    imagePath = Crop.getOutput(result).getEncodedPath();
                    Log.e("uriimg===", imagePath);

                    // getBitmapFormUri is given the crop output, and its return value replaces
                    // imagePath as a path that is logged and sized.
                    imagePath = ImageUtils.getBitmapFormUri(UserCenterActivity.this, Crop.getOutput(result));
                    Log.e("uriimg1===", imagePath);
                    Log.e("保存文件的大小==", ImageUtils.FormetFileSize(ImageUtils.getFileSize(new File(imagePath))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The message is sent even if an IOException was caught above. It carries the crop
                // output URI as a string for Glide and its encoded path.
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
     * Created without an explicit Looper while the activity is being built, so handleMessage runs
     * on the thread that constructed the activity. That is where the view updates take place.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // cropped photo is ready: show it and remember its path
                    Glide.with(getApplicationContext()).load(msg.getData().get("uri")).into(userPhoto);
                    // This assignment replaces the path set on the worker thread, so the crop
                    // output's encoded path is what net_SubmitUserPhoto compares and uploads.
                    imagePath = msg.getData().getString("uri_path");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Checks run in the order name, gender, age. The first empty one shows its toast and
        // nothing is sent.
        if (TextUtils.isEmpty(name.getRightText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.need_name));
        } else if (TextUtils.isEmpty(gender.getRightText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.need_gender));
        } else if (TextUtils.isEmpty(age.getRightText().toString().trim())) {
            ToastUtils.showToast(this, getString(R.string.need_age));
        } else {
            net_SubmitUserPhoto();
        }
    }

    private void net_SubmitUserPhoto() {
        // The progress indicator stays up across both requests and is hidden in
        // onBaseMessageSolved on a failed upload or on the final reply.
        showProgress(R.string.common_request, false, true);
        // For example, after a crop imagePath is a cache path, not the stored URL, so the file is
        // uploaded as SUBMIT_FILE and the profile is sent only when that reply arrives. With no
        // new photo the stored URL is sent directly.
        if (imagePath != null && !imagePath.equals(userInfo.getUser_img())) {
            Map map = new HashMap();
            Log.e("imagePath==", imagePath);
            Log.e("保存文件的大小2==", ImageUtils.FormetFileSize(ImageUtils.getFileSize(new File(imagePath))));
            // The parameter map is empty, and the file path travels as the message's last
            // argument.
            coreService.receiveMessage(new LocalMessage(this, MessageType.SUBMIT_FILE, SubmitImgScene.class, map, imagePath));
        } else {
            net_SubmitUserInfo(userInfo.getUser_img());
        }
    }

    /**
     * The parameter shadows the field imagePath, and it receives either the stored URL or the
     * newly uploaded one.
     */
    private void net_SubmitUserInfo(String imagePath) {
        Map<String, String> map = new HashMap<>();
        map.put("age", age.getRightText());
        // For example, choosing the second gender label gives currentGender 2, so "sex" is sent as
        // "2".
        map.put("sex", "" + currentGender);
        map.put("user_img", imagePath);
        map.put("userid", userInfo.getUserid());
        // The name is trimmed before sending, and age is sent exactly as displayed.
        map.put("username", name.getRightText().trim());
        coreService.receiveMessage(new LocalMessage(this, MessageType.SUBMIT_USER_INFO, SubmitUserInfoScene.class, map, null));
    }

    private void net_logout() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", userInfo.getUserid());
        coreService.receiveMessage(new LocalMessage(this, MessageType.LOGOUT, LoginScene.class, map, null));
    }



    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.LOGOUT:
                hideProgress();
                CommonResult commonResult = (CommonResult) ret;
                // A code of "0" counts as success and shows nothing. Any other code shows the
                // server message.
                if (!commonResult.getCode().equals("0")) {
                    ToastUtils.showToast(this, commonResult.getMsg());
                }
                break;
            case MessageType.SUBMIT_FILE:
                FileResult fileResult = (FileResult) ret;
                // A null key counts as a failed upload, and progress is hidden only here. On
                // success the chained profile request's reply hides it instead.
                if (fileResult.getKey() == null) {
                    hideProgress();
                    ToastUtils.showToast(this, getString(R.string.uplode_photo_failed));
                } else {
                    // The public avatar URL is IMAGE_IP followed by the returned key, and it is
                    // what gets stored in user_img.
                    String imageUrl = NetConstants.IMAGE_IP + fileResult.getKey();
                    net_SubmitUserInfo(imageUrl);
                }
                break;
            case MessageType.SUBMIT_USER_INFO:
                hideProgress();
                UserInfoResult result = (UserInfoResult) ret;
                if (result.getCode().equals("0")) {
                    ToastUtils.showToast(this, result.getMsg());
                    // The returned data is merged into userInfo and persisted, so the next
                    // initParam on any screen reads the updated profile. NEED_REFRESH tells the
                    // caller to reload.
                    userInfo.updateInfo(result.getData());
                    commonPreferences.save(CommonPreferences.USER_INFO, new Gson().toJson(userInfo));
                    setResult(Constants.NEED_REFRESH, null);
                    backBtnClick();
                } else {
                    ToastUtils.showToast(this, result.getMsg());
                }
                break;
        }
    }

}
