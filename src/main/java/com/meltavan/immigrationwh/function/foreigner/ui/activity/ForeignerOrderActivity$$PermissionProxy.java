/*
 * Routes permission outcomes for request code 112 to ForeignerOrderActivity: a grant calls
 * requestCameraSuccess, a denial calls requestCameraFailed, and a rationale callback runs
 * whyNeedCamera. Other request codes are ignored by all three.
 */
package com.meltavan.immigrationwh.function.foreigner.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class ForeignerOrderActivity$$PermissionProxy implements PermissionProxy<ForeignerOrderActivity> {

    @Override
    public void grant(ForeignerOrderActivity source, int requestCode) {
        switch(requestCode){
                case 112:
                    source.requestCameraSuccess();
                    break;
            default:
                break;
        }
    }

    @Override
    public void denied(ForeignerOrderActivity source, int requestCode) {
        switch(requestCode){
                case 112:
                    source.requestCameraFailed();
                    break;
            default:
                break;
        }
    }

    @Override
    public void rationale(ForeignerOrderActivity source, int requestCode) {
        switch(requestCode){
                case 112:
                    source.whyNeedCamera();
                    break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // With no default case, every request code other than 112 falls through to false, so a
        // rationale is asked for only for that code.
        switch(requestCode){
                case 112:
                    return true;
        }
        return false;
    }
}
