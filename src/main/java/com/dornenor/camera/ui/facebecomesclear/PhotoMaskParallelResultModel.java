/*
 * View model for the face-clearing feature. It sends a bitmap to `ImageEffectModule`'s async clear
 * when the album type is `"FACE_BECOMES_CLEAR"`. It also builds a `ClearParameter` whose events
 * describe the tracking points of the result screen, and finds a `BuriedPoint` in such a parameter
 * by trigger. `construct` and `findBuriedPoint` work as a pair: `construct` gives its events the
 * triggers `R.id.titleText`, 0 or -1, and the lookup returns the first event with a matching
 * trigger. The three `LiveData` fields are not written in this class; they are exposed through
 * getters.
 */
package com.dornenor.camera.ui.facebecomesclear;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.module.imageeffect.ImageEffectModule;
import com.module.imageeffect.callback.RequestCallback;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.EmptyBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class PhotoMaskParallelResultModel extends EmptyBaseViewModel {
    public static final ConstructorMarker Companion = new ConstructorMarker(null);
    private final MutableLiveData<String> clearOrColorMaskParallel = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Object> photoMaskParallel = new MutableLiveData<>();


    /**
     * Only `"FACE_BECOMES_CLEAR"` starts processing; for any other album type nothing runs and the
     * callback is never called.
     */
    public final void photoDealWithResult(Bitmap bitmap, String albumType, RequestCallback callback) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(albumType, "albumType");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (Intrinsics.areEqual(albumType, "FACE_BECOMES_CLEAR")) {
            ImageEffectModule.INSTANCE.photoClearAsync(bitmap, callback);
        }
    }

    public final ClearParameter construct(Resources resources, String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        // `resources` may be null. Each label then falls back to a fixed string, for example the
        // title becomes `"title"`.
        String title = resources == null ? null : resources.getString(R.string.Retouch_a_revolution);
        if (title == null) {
            title = "title";
        }
        String saveLabel = resources == null ? null : resources.getString(R.string.Save);
        if (saveLabel == null) {
            saveLabel = "save";
        }
        ArrayList events = new ArrayList();
        // The only event whose trigger is a view id; the others use 0 or -1.
        events.add(new ClearEvent(new BuriedPoint(title, saveLabel, title, title, null, null, null, null, 240, null), title, R.id.titleText));
        String savedPopupLabel = resources == null ? null : resources.getString(R.string.Successful_pop_up_box);
        if (savedPopupLabel == null) {
            savedPopupLabel = "保存成功弹窗";
        }
        // Four events share trigger 0, this one and the share, one-more and return-home events. A
        // lookup with 0 returns only this saved-popup event.
        events.add(new ClearEvent(new BuriedPoint(null, savedPopupLabel, title, null, title, null, null, null, 233, null), title, 0));
        // The only event with trigger -1, so `findBuriedPoint(parameter, -1)` returns this point.
        events.add(new ClearEvent(new BuriedPoint(null, null, null, null, null, title, "页面收银台", null, 159, null), title, -1));
        String shareLabel = resources == null ? null : resources.getString(R.string.Share_to_a_friend);
        if (shareLabel == null) {
            shareLabel = "分享给好友";
        }
        events.add(new ClearEvent(new BuriedPoint(savedPopupLabel, shareLabel, title, title, null, null, null, null, 240, null), title, 0));
        String oneMoreLabel = resources == null ? null : resources.getString(R.string.one_more);
        if (oneMoreLabel == null) {
            oneMoreLabel = "再修一张";
        }
        events.add(new ClearEvent(new BuriedPoint(savedPopupLabel, oneMoreLabel, title, title, null, null, null, null, 240, null), title, 0));
        String returnHomeLabel = resources != null ? resources.getString(R.string.Return_home_page) : null;
        if (returnHomeLabel == null) {
            returnHomeLabel = "返回首页";
        }
        events.add(new ClearEvent(new BuriedPoint(savedPopupLabel, returnHomeLabel, title, title, null, null, null, null, 240, null), title, 0));
        // The router equals the album type checked in `photoDealWithResult`. Examples start empty,
        // and resource and anim are empty strings.
        return new ClearParameter(events, new ArrayList(), "", "", "FACE_BECOMES_CLEAR", title);
    }

    public final BuriedPoint findBuriedPoint(ClearParameter parameter, int trigger) {
        List<ClearEvent> event;
        // A null parameter or a null event list returns null at once, and so does a list with no
        // matching trigger. Otherwise the first match in list order wins.
        if (!(parameter == null || (event = parameter.getEvents()) == null)) {
            int size = event.size();
            int index = 0;
            while (index < size) {
                int nextIndex = index + 1;
                if (trigger == event.get(index).getTrigger()) {
                    return event.get(index).getBuriedPoint();
                }
                index = nextIndex;
            }
        }
        return null;
    }

    public final MutableLiveData<String> getClearOrColorMaskParallel() {
        return this.clearOrColorMaskParallel;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final MutableLiveData<Object> getPhotoMaskParallel() {
        return this.photoMaskParallel;
    }


    /**
     * Holds no state. Its public constructor takes a `DefaultConstructorMarker` and only calls the
     * private one.
     */
    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
