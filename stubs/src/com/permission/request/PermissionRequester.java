// Stand-in for the permission-request library: answers from the app's current permission state; no dialog.
package com.permission.request;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls back at once: onGranted with every permission if all are held, else onDenied with the
 * missing ones.
 */
public class PermissionRequester {
    private static final PermissionRequester INSTANCE = new PermissionRequester();

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public void request(Permission[] permissions, PermissionCallback callback) {
        List<Permission> denied = new ArrayList<>();
        for (Permission permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission.name) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(permissions);
        } else {
            callback.onDenied(denied.toArray(new Permission[0]));
        }
    }
}
