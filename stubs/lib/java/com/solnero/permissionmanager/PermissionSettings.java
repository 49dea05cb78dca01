// Stand-in for the maker's permission-manager module (com.solnero.permissionmanager, not served by
// Maven Central): asks for runtime permissions (through the permission.runtime.request stand-in) and
// opens the app's system settings page.
package com.solnero.permissionmanager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import permission.runtime.request.PermissionRequester;

public class PermissionSettings {
    private final FragmentActivity activity;

    public PermissionSettings(FragmentActivity activity) {
        this.activity = activity;
    }

    public void request(String[] permissions, PermissionCallback callback) {
        PermissionRequester.request(activity, permissions, (denied, canAskAgain) -> {
            if (denied.isEmpty()) {
                callback.onGranted();
            } else if (canAskAgain) {
                callback.onShouldShowRationale(denied);
            } else {
                callback.onDenied(denied);
            }
        });
    }

    /** The app's details page in system settings. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openAppSettings(Context context) {
        openSettings(context);
    }
}
