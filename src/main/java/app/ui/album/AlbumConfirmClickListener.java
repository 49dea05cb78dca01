/*
 * Handles the confirm click of an album dialog by checking the photo shown in the activity's
 * ViewPager before opening the editor on that photo's path.
 */
package app.ui.album;

import app.camera.common.photo.model.PhotoItem;
import app.camera.main.databinding.ActivityAlbumBinding;

import android.text.TextUtils;
import android.view.View;

import com.dornenor.camera.R;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.ui.album.AlbumActivity;
import com.dornenor.camera.ui.dialog.AlertDialog;

public class AlbumConfirmClickListener implements AlertDialog.OnConfirmClickListener {

    public final AlbumActivity activity;

    public AlbumConfirmClickListener(AlbumActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        PhotoItem item = activity.photoList.get(((ActivityAlbumBinding) activity.getViewDataBinding()).viewPager.getCurrentItem());
        // The click is blocked with a hint when the item needs a parameter that is null or empty,
        // or when its selected count is zero.
        if ((item.needParam && TextUtils.isEmpty(item.param)) || item.selectedCount == 0) {
            ToastUtil.show(activity.getString(R.string.pick_photo_tips_param));
        } else {
            activity.actionType = 1;
            AlbumActivity.openEditor(activity, item.photoPath);
        }
    }
}
