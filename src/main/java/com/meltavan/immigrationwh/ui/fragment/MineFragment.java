/*
 * Profile tab that shows the logged-in user's name and avatar, with rows for changing the
 * password, sending feedback, checking for a new version and logging out. When the user is logged
 * out, most rows open LoginActivity, and the return is handled in onActivityResult, which
 * refreshes the name, avatar and logout text. The version check is enqueued as message 101; its
 * result and the logout result, type 132, come back through handleResult, which dismisses the
 * loading dialog. initViews runs from onActivityCreated and initialises ImageLoader before
 * onResume first uses it in refreshUserInfo.
 */
package com.meltavan.immigrationwh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.meltavan.immigrationwh.tools.utils.FontUtil;
import com.meltavan.immigrationwh.tools.utils.UserUtil;
import com.meltavan.immigrationwh.tools.bean.LocalImageInfo;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.result.CheckVersionResult;
import com.meltavan.immigrationwh.tools.bean.result.MyResult;
import com.meltavan.immigrationwh.ui.activity.FeedbackActivity;
import com.meltavan.immigrationwh.ui.activity.LoginActivity;
import com.meltavan.immigrationwh.ui.activity.ModificationPWDActivity;
import com.meltavan.immigrationwh.ui.widget.CircleImageView;
import com.meltavan.immigrationwh.ui.widget.ConfirmDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class MineFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout rootView;
	private RelativeLayout modificationPwdLayout;
	private RelativeLayout feedbackLayout;

	private RelativeLayout checkVersionLayout;
	String photoUrl;

	private CircleImageView avatarView;
	private ImageLoader imageLoader;

	private TextView userNameText;
	private TextView logOutText;
	private TextView modificationArrow;
	private TextView feedbackArrow;
	private TextView versionArrow;

	ArrayList<LocalImageInfo> localImages = new ArrayList<LocalImageInfo>();

	private void initViews() {
		avatarView = (CircleImageView) rootView.findViewById(R.id.circle_image);
		avatarView.setOnClickListener(this);
		userNameText = (TextView) rootView.findViewById(R.id.userName);
		modificationPwdLayout = (RelativeLayout) rootView.findViewById(R.id.mine_modificationpwd);
		feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.mine_feedback);
		checkVersionLayout = (RelativeLayout) rootView.findViewById(R.id.mine_checkVersion);

		modificationPwdLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		checkVersionLayout.setOnClickListener(this);
		
		logOutText = (TextView) rootView.findViewById(R.id.logOut);
		logOutText.setOnClickListener(this);
		
		modificationArrow = (TextView) rootView.findViewById(R.id.arrow1);
		feedbackArrow = (TextView) rootView.findViewById(R.id.arrow5);
		versionArrow = (TextView) rootView.findViewById(R.id.arrow6);
		
		modificationArrow.setTypeface(FontUtil.getTypeface(getActivity()));
		feedbackArrow.setTypeface(FontUtil.getTypeface(getActivity()));
		versionArrow.setTypeface(FontUtil.getTypeface(getActivity()));
		
		updateLogOutVisibility();					
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
	}

	/**
	 * The password row stays visible in both states; only the logout text depends on whether a
	 * user is logged in.
	 */
	private void updateLogOutVisibility() {
		if (UserUtil.isLogin(getActivity())) {
			modificationPwdLayout.setVisibility(View.VISIBLE);
			logOutText.setVisibility(View.VISIBLE);
		} else {
			modificationPwdLayout.setVisibility(View.VISIBLE);
			logOutText.setVisibility(View.GONE);
		}
	}

	/**
	 * With no user logged in, the name slot shows the login prompt and an empty URL is passed for
	 * the avatar.
	 */
	public void refreshUserInfo() {
		if (UserUtil.isLogin(getActivity())) {
			userNameText.setText(UserUtil.getUserName(getActivity()));
			imageLoader.displayImage(UserUtil.getAvatarUrl(getActivity()), avatarView, CommonUtils.getImageOptions());
		} else {
			userNameText.setText(getString(R.string.mine_login));
			imageLoader.displayImage("", avatarView, CommonUtils.getImageOptions());
		}
	}

	@Override
	protected void handleResult(int type, Object object) {
		if (101 == type) {
			dismissProgress();
			CheckVersionResult result = (CheckVersionResult) object;
			if (result.isSuccess()) {
				// Tells either that this is the latest version or which newer version the server has.
				if (result.getData().getVersion() <= CommonUtils.getVersionCode(getActivity())) {
					// Example: server version 11 against installed version 11 takes this branch
					// and shows the installed name; server version 12 takes the else branch and
					// shows the server's version name.
					showAlert(getString(R.string.isNoVersion) + CommonUtils.getVersionName(getActivity()));
				} else {
					showAlert(getString(R.string.hasNewVersion) + result.getData().getVersionname());
				}
			} else {
				showAlert(result.getMsg());
			}
		}

		if (132 == type) {
			dismissProgress();
			MyResult result = (MyResult) object;
			// The stored user is cleared first, so the refresh calls below see the logged-out
			// state.
			if (result.isSuccess()) {
				UserUtil.clearUser(getActivity());
				refreshUserInfo();
				updateLogOutVisibility();
			} else {
				showAlert(result.getMsg());
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化视图
		initViews();
	}

	/**
	 * Expects a non-null imagePhotoURL extra, since the value is trimmed, and sets result 104 on
	 * the host activity.
	 */
	private void onPhotoSelected(Intent data) {
		String imagePhotoPath = data.getStringExtra("imagePhotoURL");
		Log.e("imagePhotoURL========", imagePhotoPath);
		imageLoader.displayImage(imagePhotoPath.trim(), avatarView, CommonUtils.getImageOptions());
		getActivity().setResult(104);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 103:
			startActivityForResult(new Intent(getActivity(), LoginActivity.class), 104);
			getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.hold);
			break;
		case 1000:
		case 1001:
			new PhotoResultTask(this, requestCode, resultCode, data).execute();
			break;
		default:
			break;
		}

		switch (resultCode) {
		case 103:
			refreshUserInfo();
			updateLogOutVisibility();
			break;
		case 104:
			refreshUserInfo();
			updateLogOutVisibility();
			break;
		case 1002:
			if (data != null) {
				onPhotoSelected(data);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_image:
			// A logged-in user is offered taking or picking a photo through PhotoChoiceListener;
			// otherwise login opens with request code 1.
			if (UserUtil.isLogin(getActivity())) {
				new ConfirmDialog(getActivity(), getResources().getString(R.string.need_select_image_way),
						2, null, getResources().getString(R.string.take_photo),
						getResources().getString(R.string.pick_photo), new PhotoChoiceListener(this), true, true)
								.show();
			} else {
				Intent i = new Intent(getActivity(), LoginActivity.class);
				startActivityForResultWithAnim(i, 1, false);
			}
			break;
		case R.id.mine_modificationpwd:
			if (UserUtil.isLogin(getActivity())) {
				Intent intent = new Intent(getActivity(), ModificationPWDActivity.class);
				startActivityForResultWithAnim(intent, 1, false);
			} else {
				Intent i = new Intent(getActivity(), LoginActivity.class);
				startActivityForResultWithAnim(i, 1, false);
			}
			break;
		case R.id.mine_feedback:
			if (UserUtil.isLogin(getActivity())) {
				startActivityWithAnim(new Intent(getActivity(), FeedbackActivity.class), false);
			} else {
				Intent i = new Intent(getActivity(), LoginActivity.class);
				startActivityForResultWithAnim(i, 1, false);
			}
			break;
		case R.id.mine_checkVersion:
			// handleResult closes this dialog when the type 101 result arrives.
			showProgress(getString(R.string.check_new_version), false, true);
			coreService.enqueueMessage(new LocalMessage(getActivity(), 101, null));
			break;
		case R.id.logOut:
			// The logout itself is left to LogOutListener once the user confirms.
			new ConfirmDialog(getActivity(), "是否退出?", 2, null, getString(R.string.cancel),
					getString(R.string.common_confirm), new LogOutListener(this), true, true).show();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 加载布局
		rootView = (LinearLayout) inflater.inflate(R.layout.fragment_mine, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
	}
}
