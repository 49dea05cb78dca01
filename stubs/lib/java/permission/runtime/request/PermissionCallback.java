// Stand-in for the runtime-permission library's PermissionCallback (permission.runtime.request, not
// served by Maven Central). never: a permission was denied and the system will no longer ask.
package permission.runtime.request;

public abstract class PermissionCallback {
    public abstract void onPermissionGranted();

    public abstract void onPermissionDenied(boolean never);
}
