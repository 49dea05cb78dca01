// Stand-in for the runtime-permission library's PermissionRequest (permission.runtime.request, a module
// not served by Maven Central): the permissions one request asks for.
package permission.runtime.request;

public class PermissionRequest {
    private String[] permissions = new String[0];

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    String[] getPermissions() {
        return permissions;
    }
}
