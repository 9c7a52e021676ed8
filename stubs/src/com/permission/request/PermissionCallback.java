// Stand-in for the permission-request library's result callback.
package com.permission.request;

public interface PermissionCallback {
    void onDenied(Permission[] denied);

    void onGranted(Permission[] granted);
}
