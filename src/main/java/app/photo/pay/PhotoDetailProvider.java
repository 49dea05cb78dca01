/*
 * Kotlin no-argument callback holding the photo detail activity; invoking it does nothing and
 * always returns null.
 */
package app.photo.pay;

import kotlin.jvm.functions.Function0;

import com.dornenor.camera.ui.EPhotoDetailActivity;

public class PhotoDetailProvider implements Function0 {

    public final EPhotoDetailActivity activity;
    public PhotoDetailProvider(EPhotoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public Object invoke() {
        return null;
    }
}
