/*
 * Routes the outcome of a permission request to a HomeActivity by request code. For code 113, a
 * grant calls requestLocationSuccess, a denial calls requestLocationFailed, and a rationale call
 * goes to whyNeedLocation. needShowRationale answers true for 113 and false for every other code,
 * and other codes make no call.
 */
package com.meltavan.immigrationwh.function.home.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class HomeActivity$$PermissionProxy implements PermissionProxy<HomeActivity> {

  
  @Override
  public void grant(HomeActivity source, int requestCode) {
    switch (requestCode) {
      case 113:
        source.requestLocationSuccess();
        break;
    }
  }

  @Override
  public void denied(HomeActivity source, int requestCode) {
    switch (requestCode) {
      case 113:
        source.requestLocationFailed();
        break;
    }
  }

  
  @Override
  public void rationale(HomeActivity source, int requestCode) {
    switch (requestCode) {
      case 113:
        source.whyNeedLocation();
        break;
    }
  }

  

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 113:
        return true;
      default:
        return false;
    }
  }
}
