/*
 * Lets a fragment accept media items chosen on another screen.
 */
package com.dornenor.camera.ui.album2.ui;

import com.dornenor.camera.ui.album2.bean.MediaItem;

import java.util.ArrayList;

public interface CheckedItemsReceiver {

    void setCheckedItems(ArrayList<MediaItem> checkedItems);
}
