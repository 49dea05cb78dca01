// Stand-in for the maker's permission-manager module (com.solnero.permissionmanager, not served by
// Maven Central): the outcome of PermissionSettings.request.
package com.solnero.permissionmanager;

import java.util.List;

public interface PermissionCallback {
    void onGranted();

    /** Denied, and the system will not ask again. */
    void onDenied(List<String> deniedPermission);

    /** Denied, and the system would ask again after a rationale. */
    void onShouldShowRationale(List<String> deniedPermission);
}
