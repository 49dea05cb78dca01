/*
 * Supplies a version source whose local version is fixed when it is built and whose remote version
 * is 0, whatever context, module id or flag is passed.
 */
package app.dynamite.binder;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

// Reports a fixed local version and no remote version.
public final class LoaderVersion implements DynamiteModule.VersionPolicy.IVersions {

    public final int version;

    public LoaderVersion(int version) {
        this.version = version;
    }

    @Override
    public final int getLocalVersion(Context context, String moduleId) {
        return this.version;
    }

    @Override
    public final int getRemoteVersion(Context context, String moduleId, boolean asLocal) {
        return 0;
    }
}
