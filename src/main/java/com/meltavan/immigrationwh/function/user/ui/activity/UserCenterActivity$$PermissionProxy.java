/*
 * Routes runtime-permission results for UserCenterActivity by request code. Only code 112 is
 * handled: a grant calls requestCameraSuccess, a denial calls requestCameraFailed, and a rationale
 * calls whyNeedCamera. needShowRationale is true only for 112, and every other code is ignored or
 * returns false.
 */
package com.meltavan.immigrationwh.function.user.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class UserCenterActivity$$PermissionProxy implements PermissionProxy<UserCenterActivity> {

	@Override
	public void grant(UserCenterActivity source, int requestCode) {
		switch(requestCode) {
		case 112:
			source.requestCameraSuccess();
			break;
		}

	}

	@Override
	public void denied(UserCenterActivity source, int requestCode) {
		switch(requestCode) {
		case 112:
			source.requestCameraFailed();
			break;
		}

	}

	@Override
	public void rationale(UserCenterActivity source, int requestCode) {
		switch(requestCode) {
		case 112:
			source.whyNeedCamera();
			break;
		}

	}

	@Override
	public boolean needShowRationale(int requestCode) {
		boolean isNeedShowRationale = false;
		switch(requestCode) {
		case 112:
			isNeedShowRationale = true;
			break;
		}
		return isNeedShowRationale;
	}

}
