/*
 * Stand-in for the MPermissions library (com.zhy.m.permission), written for this project from
 * the app's callers.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method to call when the permissions asked for with this request code are granted.
 * The call goes through the activity's checked-in $$PermissionProxy class (see MPermissions).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionGrant {
    int value();
}
