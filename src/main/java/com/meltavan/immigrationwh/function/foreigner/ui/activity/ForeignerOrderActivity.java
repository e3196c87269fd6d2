/*
 * Runs a four-page wizard for a foreigner permit order: each step view reports clicks through
 * onViewClick with an event code, and the activity updates currentIndex and moves the
 * non-swipeable pager. A scene photo and an ID photo come from the camera or the gallery. Each is
 * cropped to 3:4, compressed on a worker thread into imagePaths under key "1" or "2", then
 * size-checked on the UI thread through mHandler before step 1 shows it. takePhotoFlag, set when a
 * photo button is tapped, decides which slot each of these later returns fills. On the last step
 * the stored photos are uploaded one at a time and their keys collected, then the merged form data
 * of steps 0 to 2 is submitted; server replies arrive in onBaseMessageSolved.
 */
package com.meltavan.immigrationwh.function.foreigner.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.foreigner.bean.result.UnitInChinaResult;
import com.meltavan.immigrationwh.function.foreigner.widget.ForeignerOrderStep0;
import com.meltavan.immigrationwh.function.foreigner.widget.ForeignerOrderStep1;
import com.meltavan.immigrationwh.function.foreigner.widget.ForeignerOrderStep2;
import com.meltavan.immigrationwh.function.foreigner.widget.ForeignerOrderStep3;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.person_order.widget.SlideEnabledPager;
import com.meltavan.immigrationwh.function.person_order.widget.ViewPagerScroller;
import com.meltavan.immigrationwh.function.user.bean.FileResult;
import com.meltavan.immigrationwh.function.user.bean.NationalityInfo;
import com.meltavan.immigrationwh.network.scene.foreigner.GetUnitInChinaScene;
import com.meltavan.immigrationwh.network.scene.foreigner.SubmitForeignerOrderScene;
import com.meltavan.immigrationwh.network.scene.foreigner.SubmitPhotoScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.helpui.OnViewClickBackListener;
import com.meltavan.immigrationwh.tools.utils.ImageUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import java.util.Map;

public class ForeignerOrderActivity extends BaseWhcrjActivity implements OnViewClickBackListener {

	/**
	 * 现场照片
	 */
	public final static String SCENE_PHOTO="1";

	/**
	 * 证件照片
	 */
	public final static String ID_PHOTO="2";


	private static ForeignerOrderActivity instance;
	private  SlideEnabledPager pager;
	private ForeignerOrderStep0 step0;
	private ForeignerOrderStep1 step1;
	private ForeignerOrderStep2 step2;
	private ForeignerOrderStep3 step3;

	/**
	 * Page the pager is moved to after each click or back press, 0 to 3, in the order the step
	 * views are added in initData.
	 */
	private int currentIndex =0;
	/**
	 * File name for the camera shot, set in requestCameraSuccess; beginCrop reuses it for the crop
	 * destination in the cache folder when the source is a camera shot.
	 */
	private String strTempPhotoName= "";

	/**
	 * Compressed file paths of the scene photo (1) and the ID photo (2); the handler sets one back
	 * to null when its file is too small.
	 */
	private String imagePath1=null;
	private String imagePath2=null;

	/**
	 * Its size, 0, 1 or 2, decides how many uploads the final step runs before the apply call.
	 */
	private Map<String,String> imagePaths=new HashMap<>();//要上传的图片数据，最多两张，现场照片和单人证件照


	/**
	 * Camera output location, set before the camera starts and handed to beginCrop when request
	 * 1000 or 1001 returns.
	 */
	private Uri uri;
	/**
	 * Last crop request; the REQUEST_CROP branch of onActivityResult reads it, so beginCrop must
	 * have set it before the crop screen returns.
	 */
	private Crop crop;
	/**
	 * 1 selects the scene slot and 2 the ID slot; compressImg and mHandler both read it after the
	 * photo returns.
	 */
	private int takePhotoFlag=0;  //标记为拍摄了哪个照片
	private UserInfo userInfo;

	/**
	 * Counts upload replies when two photos are sent. Each submit sets it to 1 before the first
	 * reply; it is 2 while the ID photo uploads, and above 2 once both keys are stored.
	 */
	private int submitPhotoIndex=1;//标记上个传了几张照片
	/**
	 * Set only when the order submit replies with code "0"; after that, back on page 3 leaves the
	 * activity instead of returning to page 2.
	 */
	private boolean applyIsFinish=false;//申请是否已完成
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foreigner_order);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Holds the most recently created activity for getInstance, until it is destroyed.
		instance = this;
		// Order matters: initView finds the pager that initData then gives its adapter and pages.
		initParam();
		initView();
		initData();
	}
	
	public static ForeignerOrderActivity getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void initParam() {
		super.initParam();
		// The userid from this stored user JSON goes into every photo upload and into the order
		// submit.
		userInfo=new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO),UserInfo.class);

	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.foreigner_type_accreditation_title), null, null, null);
		pager= (SlideEnabledPager) findViewById(R.id.pager);
	}
	
	@Override
	protected void initData() {
		super.initData();
		// Page changes animate over 800 ms; swiping is switched off below, so pages change only
		// through setCurrentItem.
		ViewPagerScroller scroller = new ViewPagerScroller(this);
		scroller.setScrollDuration(800);
		scroller.initViewPagerScroll(pager);
		ArrayList<View> viewList= new ArrayList<View>();

		step0=new ForeignerOrderStep0(this,this);
		viewList.add(step0);

		step1=new ForeignerOrderStep1(this,this);
		viewList.add(step1);


		step2=new ForeignerOrderStep2(this,this);
		viewList.add(step2);


		step3=new ForeignerOrderStep3(this,this);
		viewList.add(step3);



		// The order of this list is the index used by currentIndex, the title switch and
		// onBackBtnClick.
		pager.setAdapter(new MyPagerAdapter(viewList));
		pager.setScrollble(false);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pos) {
				switch (pos) { //根据当前页码动态设置标题
				case 0:
					setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.foreigner_type_accreditation_title), null, null, null);
					break;
				case 1:
					setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.foreigner_order_title), null, null, null);
					break;
				case 2:
					setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.foreigner_order_title), null, null, null);
					break;

				case 3:
					setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_TEXT, getString(R.string.foreigner_order_title), null, null, null);
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		pager.setCurrentItem(currentIndex);

	}

    //点击事件回传
	@Override
	public void onViewClick(int eventCode, Bundle bundle) {
		// Apart from the early return for missing photos, every branch ends at the setCurrentItem
		// call below; branches that leave currentIndex alone just re-select the current page.
		switch (eventCode) {
			case ForeignerOrderStep1.FOREIGNER_ORDER_STEP1:
				// Step 1 needs at least one stored photo; with none the method returns before the
				// pager moves.
				if(imagePaths.size()<1){
					ToastUtils.showToast(this,getString(R.string.foreigner_need_photos));
					return;
				}else {
					currentIndex = 2;
					// Step 2's visible fields follow the permit type chosen on step 0.
					step2.setShowState(step0.getPermitType());
				}
				break;
			// All three permit types lead to the same step 1 page; the chosen type is read back
			// from step0 later.
			case ForeignerOrderStep0.FOREIGNER_TYPE_APPLICATION:
				currentIndex =1;
				break;
			case ForeignerOrderStep0.FOREIGNER_TYPE_EXTENSION:
				currentIndex =1;
				break;
			case ForeignerOrderStep0.FOREIGNER_TYPE_CHANGE:
				currentIndex =1;
				break;
			case ForeignerOrderStep2.FOREIGNER_ORDER_STEP2:
					currentIndex =3;
					// Joins the display data of steps 0 to 2 for the review page; on equal keys
					// the later step's value wins.
					Map<String,String> map= step0.getShowData0();
					map.putAll(step1.getShowData1());
					map.putAll(step2.getShowData2());
					step3.setSubmitData(map);
				break;
			case ForeignerOrderStep1.GET_UNIT_IN_CHINA:
				net_getUnitInChina();
				break;
			case ForeignerOrderStep1.TAKE_SCENE_PHOTO:
				// Set before the chooser opens, so the crop and compress steps that follow store
				// the result as the scene photo.
				takePhotoFlag=1;
				alertView=new AlertView("现场照",null,"取消",null,new String[]{"拍照","从相册中选择"},ForeignerOrderActivity.this,
						AlertView.Style.ActionSheet,new OnItemClickListener(){
					@Override
					public void onItemClick(Object o, int position) {
						switch (position){
							case 0:// 获取相机权限以及存储权限
								// The outcome comes back through the annotated methods below; only
								// a grant opens the camera.
								MPermissions.requestPermissions(ForeignerOrderActivity.this, Constants.MY_APPLY_CAMERA_PERMISSION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
								break;
							case 1:// 图片选择框
								// A gallery pick returns to onActivityResult with
								// Crop.REQUEST_PICK.
								Crop.pickImage(ForeignerOrderActivity.this);
								break;
							default:
								break;
						}
					}
				});
				alertView.show();
				break;
			case ForeignerOrderStep1.TAKE_CERTIFICATES_PHOTO:
				takePhotoFlag=2;
				alertView=new AlertView("证件照",null,"取消",null,new String[]{"拍照","从相册中选择"},ForeignerOrderActivity.this,
						AlertView.Style.ActionSheet,new OnItemClickListener(){
					@Override
					public void onItemClick(Object o, int position) {
						switch (position){
							case 0:// 获取相机权限以及存储权限
								MPermissions.requestPermissions(ForeignerOrderActivity.this, Constants.MY_APPLY_CAMERA_PERMISSION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
								break;
							case 1:// 图片选择框
								Crop.pickImage(ForeignerOrderActivity.this);
								break;
							default:
								break;
						}
					}
				});
				alertView.show();
				break;

			case ForeignerOrderStep3.FOREIGNER_ORDER_STEP3:
				// With one photo the other path is null, so exactly one upload runs and its key
				// goes straight to the apply call.
				if (imagePaths.size() == 1) { //只有一张直接上传
					if(imagePath1!=null)
						net_submitPhoto(imagePath1,SCENE_PHOTO);
					if(imagePath2!=null)
						net_submitPhoto(imagePath2,ID_PHOTO);
				} else if (imagePaths.size() == 2) {//两张图片依次循环上传
					// Resets the reply counter so the first reply is stored as the scene key; the
					// ID photo upload starts only once that reply arrives.
					submitPhotoIndex=1;
					if(imagePath1!=null&&imagePath2!=null)
						net_submitPhoto(imagePath1,SCENE_PHOTO);
				}else {
					// With no stored photo the apply is sent with an empty file id.
					net_submitApply("");
				}
				break;

		}
		pager.setCurrentItem(currentIndex);
	}

	@ShowRequestPermissionRationale(Constants.MY_APPLY_CAMERA_PERMISSION)
	public void whyNeedCamera(){
		Toast.makeText(this,"需要您允许权限才能使用。",Toast.LENGTH_SHORT).show();
		MPermissions.requestPermissions(ForeignerOrderActivity.this, Constants.MY_APPLY_CAMERA_PERMISSION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
	}
	@PermissionGrant(Constants.MY_APPLY_CAMERA_PERMISSION)
	public void requestCameraSuccess(){
		Intent takePhotoIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Camera file name is the current time in milliseconds plus the image suffix, placed in
		// the system picture folder.
		strTempPhotoName= System.currentTimeMillis()+getResources().getString(R.string.img_suffix);
		String photoName= ImageUtils.getSystemPicturePath()+strTempPhotoName;
		Log.e("photoName= ===",photoName);
		File file = new File(photoName);
		uri= Uri.fromFile(file);
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		takePhotoIntent.putExtra("where", android.R.attr.tag);
		startActivityForResult(takePhotoIntent, 1001);
	}
	@PermissionDenied(Constants.MY_APPLY_CAMERA_PERMISSION)
	public void requestCameraFailed(){
		Toast.makeText(this,"获取相机失败!",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// This switch follows the image flow by request code; the switch below, independent of it,
		// reads picker results that step 1 screens return as custom result codes.
		switch (requestCode) {
			case Crop.REQUEST_PICK:
				if (resultCode == Activity.RESULT_OK) {
					beginCrop(result.getData(),System.currentTimeMillis()+"");
				}
				break;
			case 1000:
			case 1001: //拍照
				// A null name marks a camera shot, so beginCrop writes to the cache file named by
				// strTempPhotoName.
				beginCrop(uri, null);
				break;
			case Crop.REQUEST_CROP:
				// Uses the stored crop request's intent rather than the returned one; handleCrop
				// and compressImg read the output location from it.
				handleCrop(resultCode,crop.getIntent(this));
				break;
			default:
				break;
		}
		switch (resultCode){
			case ForeignerOrderStep1.NATIONALITY:
				// The "info" extra is cast to NationalityInfo for both result codes.
				step1.setNationality((NationalityInfo) result.getSerializableExtra("info"));
				break;
			case ForeignerOrderStep1.BIRTH_PLACE:
				step1.setBirthPlace((NationalityInfo) result.getSerializableExtra("info"));
				break;
		}
	}
	/** 开启图片裁剪act */
	private void beginCrop(Uri source, String pickImgName) {
		Uri destination=null;
		// Camera shots crop into a cache file with the same name as the camera photo.
		if(pickImgName==null){
			destination = Uri.fromFile(new File(getCacheDir(),strTempPhotoName));
		}else {
			String img= ImageUtils.getFileName(this,source, 1);
			Log.e("选中文件名==",img+"");
			//目前项目不支持 GIF 文件 直接返回
			if(img.substring(img.length()-3,img.length()).equals("gif")){
				ToastUtils.showToast(this,getString(R.string.can_not_choose_gif));
				return;
			}
			// Gallery picks crop into a cache file named by the pick time in milliseconds plus the
			// image suffix.
			destination = Uri.fromFile(new File(getCacheDir(),pickImgName+getString(R.string.img_suffix)));
		}
		crop = Crop.of(source,destination );
		/*自定义裁剪尺寸 （目前限定宽高比3-4）*/
		crop.withAspect(3,4).start(this);
	}
	/** 处理图片裁剪act */
	private void handleCrop(int resultCode, Intent result) {
		// Only a successful crop is compressed; a cancel does nothing and the earlier photo in
		// that slot stays.
		if (resultCode == Activity.RESULT_OK) {
			compressImg(result);
		} else if (resultCode == Crop.RESULT_ERROR) {
			if(result!=null && Crop.getError(result)!=null)
				Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/*压缩保存到本地*/
	private void compressImg(final Intent result){
		// Compression runs off the UI thread; its result reaches the UI only through mHandler with
		// what set to 1.
		Thread thread= new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (takePhotoFlag == 1) {
						imagePath1 = Crop.getOutput(result).getEncodedPath();
						// Replaces the encoded crop path at once with the compressed file path
						// getBitmapFormUri returns.
						imagePath1= ImageUtils.getBitmapFormUri(ForeignerOrderActivity.this,Crop.getOutput(result));
						// One entry per slot, so a retake replaces the earlier photo of the same
						// kind.
						imagePaths.remove("1");
						imagePaths.put("1",imagePath1);
						Log.e("保存文件的大小==", ImageUtils. FormetFileSize(ImageUtils.getFileSize(new File(imagePath1))));
					}
					if (takePhotoFlag == 2) {
						imagePath2 = Crop.getOutput(result).getEncodedPath();
						imagePath2= ImageUtils.getBitmapFormUri(ForeignerOrderActivity.this,Crop.getOutput(result));
						imagePaths.remove("2");
						imagePaths.put("2",imagePath2);
						Log.e("保存文件的大小==", ImageUtils. FormetFileSize(ImageUtils.getFileSize(new File(imagePath2))));
					}
				} catch (IOException e) {
					// On failure no message is sent, so step 1 keeps its previous preview.
					e.printStackTrace();
					return;
				}
				// The message is sent only once the photo is stored. It carries the crop output
				// URI, not the compressed file path.
				Log.e("uriimg===", Crop.getOutput(result).getEncodedPath());
				Message message= new Message();
				message.what=1;
				Bundle b= new Bundle();
				b.putString("uri",Crop.getOutput(result).toString());
				b.putString("uri_path",Crop.getOutput(result).getEncodedPath());
				message.setData(b);
				mHandler.sendMessage(message);
			}
		});
		thread.start();
	}

	/*根据在什么页返回执行不同处理*/
	@Override
	public void onBackBtnClick() {
		// Page 0, or page 3 after a successful submit, leaves through the base handler; in every
		// other case the pager goes back exactly one page.
		if(currentIndex==0){
			super.onBackBtnClick();
		}else if(currentIndex==3&&applyIsFinish){ //申请已完成  直接退出
			super.onBackBtnClick();
		}else {
			switch(currentIndex){
				case 1:
					currentIndex =0;
					break;
				case 2:
					currentIndex =1;
					break;
				case 3:
					currentIndex =2;
					break;
			}
			pager.setCurrentItem(currentIndex);
		}
	}

	@Override
	public void onRightTextClick() {

	}

	//返回键与标题栏返回按钮处理一致
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackBtnClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** PagerAdapter adapter */
	private class MyPagerAdapter extends PagerAdapter {
		private ArrayList<View> mViews;

		public MyPagerAdapter() {
			super();
		}

		public MyPagerAdapter(ArrayList<View> mViewsParm) {
			super();
			this.mViews = mViewsParm;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViews.get(position));
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds a view only when the container doesn't hold it yet, since a View can have only
			// one parent.
			if (container.indexOfChild(mViews.get(position))<0)
				container.addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores whatever it is given.
			return null;
		}

		@Override
		public void startUpdate(ViewGroup container) {
			super.startUpdate(container);
		}
	}
    //自定义Handler
	public  Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					//图片过小则提示
					File file= new File(msg.getData().get("uri_path").toString());
					// Size in KB by integer division: 9,999 bytes gives 9 and is rejected, 10,240
					// bytes gives 10 and is kept.
					long size= ImageUtils.getFileSize(file)/1024;
					if(size<10){
						// The photo is dropped from the upload too.
						imagePaths.remove(String.valueOf(takePhotoFlag));
						if(takePhotoFlag==1) imagePath1=null;
						if(takePhotoFlag==2) imagePath2=null;
						ToastUtils.showToast(ForeignerOrderActivity.this,getString(R.string.error_image_size_small));
						return;
					}
					if(takePhotoFlag==1){
						// Step 1 previews the crop output URI string.
						step1.setScenePhoto(msg.getData().get("uri").toString());
					}
					if(takePhotoFlag==2){
						step1.setCertificatesPhoto(msg.getData().get("uri").toString());
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Upload keys of the scene and ID photos when both are sent, joined with a comma for the apply
	 * call.
	 */
	String img1="";
	String img2="";
	//上传照片
	private void net_submitPhoto(String imgPath,String imgType) {
		// Each upload shows its own progress dialog, hidden again by its SUBMIT_PHOTO reply.
		showProgress(R.string.common_request, false, true);
		Map<String, String> map = new HashMap<String, String>();
		map.put("imagetype",imgType);//1 是现场 2 是证件  网络请求必须
		map.put("userid",userInfo.getUserid());
		// The reply comes back to onBaseMessageSolved as SUBMIT_PHOTO, carrying the stored file
		// key.
		coreService.receiveMessage(new LocalMessage(this, MessageType.SUBMIT_PHOTO, SubmitPhotoScene.class,
				map, imgPath));
	}
	//获取挂靠单位
	private void net_getUnitInChina() {
		showProgress(R.string.common_request, false, true);
		Map<String, String> map = new HashMap<String, String>();
		coreService.receiveMessage(new LocalMessage(this, MessageType.GET_UNIT_IN_CHINA, GetUnitInChinaScene.class,
				map, null));
	}
	//提交申请
	private void net_submitApply(String img_filedid) {
		showProgress(R.string.common_request, false, true);
		// Step 0's map is extended by steps 1 and 2, so later steps win on equal keys; the fixed
		// fields below are added last and override any same-named field.
		Map<String, String> map = step0.getStep0Data();
		map.putAll(step1.getStep1Data());
		map.putAll(step2.getStep2Data());
		map.put("fjid","42010");//业务标识
		map.put("img_fileid",img_filedid);//文件标识，无图片上传则为空，多个文件以逗号隔开
		map.put("lyqd","0");
		map.put("wgr_userid",userInfo.getUserid());//当前申报人员ID
		coreService.receiveMessage(new LocalMessage(this, MessageType.SUBMIT_FOREIGNER_ORDER, SubmitForeignerOrderScene.class,
				map, null));
	}

	@Override
	protected void onBaseMessageSolved(int messageType, Object ret) {
		super.onBaseMessageSolved(messageType, ret);

		// Each branch hides the progress dialog its request showed.
		switch (messageType) {
			case MessageType.GET_UNIT_IN_CHINA:
				hideProgress();
				UnitInChinaResult unitInChinaResult =  (UnitInChinaResult) ret;
				// Code "0" means success for all three reply types handled here.
				if(unitInChinaResult.getCode().equals("0")){
					step1.setUnitInChinaData(unitInChinaResult.getData());
				}else {
					ToastUtils.showToast(this,unitInChinaResult.getMsg());
				}
				break;
			case MessageType.SUBMIT_FOREIGNER_ORDER:
				hideProgress();
				CommonResult commonResult =(CommonResult) ret;
				if(commonResult.getCode().equals("0")){
					// Marks completion so back on page 3 leaves the activity.
					applyIsFinish=true;
					step3.setStateByNetResult(true);
				}else {
					step3.setStateByNetResult(false);
				}
				break;
			case MessageType.SUBMIT_PHOTO:
				hideProgress();

				FileResult fileResult =(FileResult) ret;
				// A failed upload ends the chain here with no apply sent; with two photos, a new
				// final-step click starts again from the scene photo.
				if(!fileResult.getCode().equals("0"))
					ToastUtils.showToast(this,getString(R.string.uplode_img_failed));
				else{
					// With one stored photo, its key alone is the file id.
					if(imagePaths.size()==1){
						net_submitApply(fileResult.getData().getKey());
					}else if(imagePaths.size()==2) {
						if (submitPhotoIndex == 1) {
							img1 = fileResult.getData().getKey();
						}
						if (submitPhotoIndex == 2) {
							img2 = fileResult.getData().getKey();
						}
						// For example, reply 1 stores img1, the counter becomes 2 and the ID photo
						// uploads; reply 2 stores img2, the counter becomes 3 and the apply goes
						// out with both keys.
						submitPhotoIndex++;
						if (submitPhotoIndex == 2) {
							net_submitPhoto(imagePath2, ID_PHOTO);
						} else if (submitPhotoIndex > 2) {
							net_submitApply(img1 + "," + img2);
						}
					}
				}
				break;
			default:
				break;
		}
	}


}
