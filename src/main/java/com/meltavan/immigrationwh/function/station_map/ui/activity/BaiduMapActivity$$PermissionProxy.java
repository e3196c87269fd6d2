/*
 * Routes permission results for BaiduMapActivity by request code. Only code 114 is handled: a
 * grant, a denial and a rationale request each go to the matching call-phone method on the
 * activity, and only this code reports that a rationale is needed. Every other code is ignored and
 * gets false.
 */
package com.meltavan.immigrationwh.function.station_map.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class BaiduMapActivity$$PermissionProxy implements PermissionProxy<BaiduMapActivity> {

  @Override
  public void grant(BaiduMapActivity source, int requestCode) {
    // Codes other than 114 fall through with no callback.
    switch (requestCode) {
      case 114:
        source.requestCallPhoneSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(BaiduMapActivity source, int requestCode) {
    switch (requestCode) {
      case 114:
        source.requestCallPhoneFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(BaiduMapActivity source, int requestCode) {
    switch (requestCode) {
      case 114:
        source.whyNeedCallPhone();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returning true for 114 lets the rationale callback run before the permission is asked again.
    switch (requestCode) {
      case 114:
        return true;
      default:
        break;
    }
    return false;
  }
}
