/*
 * Stand-in for the MPermissions library (com.zhy.m.permission), written for this project from
 * the app's callers.
 */
package com.zhy.m.permission;

/**
 * Calls an activity's annotated permission methods for a request code. Each activity that asks
 * has one, named after it with "$$PermissionProxy" appended.
 */
public interface PermissionProxy<T> {

    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
