/*
 * Stand-in for the MPermissions library (com.zhy.m.permission), written for this project from
 * the app's callers. There is no annotation processor: the activities' $$PermissionProxy classes
 * are checked in with the app's sources, and this class finds them by name.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks the system for runtime permissions and reports the answer to the activity's annotated
 * methods through its proxy.
 * <p>
 * When all permissions are held already, the grant method is called at once. Otherwise the
 * missing ones are asked for, and the activity passes the answer on through
 * onRequestPermissionsResult: all granted calls the grant method. A refusal calls the rationale
 * method when the proxy has one for the code and the system says an explanation is due, but only
 * once per round: if the user refuses again after it (or no explanation is due), the denied
 * method is called.
 */
public final class MPermissions {

    private static final String PROXY_SUFFIX = "$$PermissionProxy";

    /** Activity class name + request code of the rounds in which the rationale was shown. */
    private static final Set<String> rationaleShown = new HashSet<>();

    private MPermissions() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            rationaleShown.remove(roundKey(activity, requestCode));
            PermissionProxy<Activity> proxy = findProxy(activity);
            if (proxy != null) {
                proxy.grant(activity, requestCode);
            }
            return;
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        PermissionProxy<Activity> proxy = findProxy(activity);
        if (proxy == null) {
            return;
        }
        String key = roundKey(activity, requestCode);

        boolean allGranted = grantResults.length > 0;
        boolean explanationDue = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (i < permissions.length && activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    explanationDue = true;
                }
            }
        }

        if (allGranted) {
            rationaleShown.remove(key);
            proxy.grant(activity, requestCode);
        } else if (explanationDue && proxy.needShowRationale(requestCode) && !rationaleShown.contains(key)) {
            rationaleShown.add(key);
            proxy.rationale(activity, requestCode);
        } else {
            rationaleShown.remove(key);
            proxy.denied(activity, requestCode);
        }
    }

    private static String roundKey(Activity activity, int requestCode) {
        return activity.getClass().getName() + "#" + requestCode;
    }

    /** The activity's proxy, or null when its class has none. */
    @SuppressWarnings("unchecked")
    private static PermissionProxy<Activity> findProxy(Activity activity) {
        try {
            Class<?> proxyClass = Class.forName(activity.getClass().getName() + PROXY_SUFFIX, true,
                    activity.getClass().getClassLoader());
            return (PermissionProxy<Activity>) proxyClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("无法创建 " + activity.getClass().getName() + PROXY_SUFFIX, e);
        }
    }
}
