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
     * Only "FACE_BECOMES_CLEAR" starts processing. Any other album type returns without ever
     * calling the callback.
     */
    public final void photoDealWithResult(Bitmap bitmap, String albumType, RequestCallback callback) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(albumType, "albumType");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (Intrinsics.areEqual(albumType, "FACE_BECOMES_CLEAR")) {
            ImageEffectModule.INSTANCE.photoClearAsync(bitmap, callback);
        }
    }

    /**
     * Resources may be null. Each label then falls back to a fixed literal, since getString itself
     * is not expected to return null.
     */
    public final ClearParameter construct(Resources resources, String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        String string = resources == null ? null : resources.getString(R.string.Retouch_a_revolution);
        if (string == null) {
            string = "title";
        }
        String str2 = resources == null ? null : resources.getString(R.string.Save);
        if (str2 == null) {
            str2 = "save";
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ClearEvent(new BuriedPoint(string, str2, string, string, null, null, null, null, 240, null), string, R.id.titleText));
        String string2 = resources == null ? null : resources.getString(R.string.Successful_pop_up_box);
        if (string2 == null) {
            string2 = "保存成功弹窗";
        }
        // findBuriedPoint returns the first match, so a lookup with trigger 0 always gives this
        // event. Later events with trigger 0 are reachable only through getEvents().
        arrayList.add(new ClearEvent(new BuriedPoint(null, string2, string, null, string, null, null, null, 233, null), string, 0));
        arrayList.add(new ClearEvent(new BuriedPoint(null, null, null, null, null, string, "页面收银台", null, 159, null), string, -1));
        String string3 = resources == null ? null : resources.getString(R.string.Share_to_a_friend);
        if (string3 == null) {
            string3 = "分享给好友";
        }
        arrayList.add(new ClearEvent(new BuriedPoint(string2, string3, string, string, null, null, null, null, 240, null), string, 0));
        String string4 = resources == null ? null : resources.getString(R.string.one_more);
        if (string4 == null) {
            string4 = "再修一张";
        }
        arrayList.add(new ClearEvent(new BuriedPoint(string2, string4, string, string, null, null, null, null, 240, null), string, 0));
        String string5 = resources != null ? resources.getString(R.string.Return_home_page) : null;
        if (string5 == null) {
            string5 = "返回首页";
        }
        arrayList.add(new ClearEvent(new BuriedPoint(string2, string5, string, string, null, null, null, null, 240, null), string, 0));
        // The router value matches the album type that photoDealWithResult acts on. The examples
        // list is empty and mutable.
        return new ClearParameter(arrayList, new ArrayList(), "", "", "FACE_BECOMES_CLEAR", string);
    }

    /**
     * Returns null for a null parameter, a null event list or no matching trigger. When several
     * events match, the earliest one wins.
     */
    public final BuriedPoint findBuriedPoint(ClearParameter parameter, int trigger) {
        List<ClearEvent> event;
        if (!(parameter == null || (event = parameter.getEvents()) == null)) {
            int size = event.size();
            int index = 0;
            while (index < size) {
                int i = index + 1;
                if (trigger == event.get(index).getTrigger()) {
                    return event.get(index).getBuriedPoint();
                }
                index = i;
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


    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
