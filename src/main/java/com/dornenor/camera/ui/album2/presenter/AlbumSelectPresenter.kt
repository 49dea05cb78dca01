/*
 * Loads the grid for one album. attach supplies the activity, the view and the options.
 * selectAlbum first tells the view that loading began, then queries MediaStore on the IO
 * dispatcher within the activity's lifecycleScope, and hands the items back on the main thread.
 * Without a prior attach, selectAlbum returns without calling the view at all.
 */
package com.dornenor.camera.ui.album2.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dornenor.camera.model.idsize.IDSize
import com.dornenor.camera.ui.album2.MediaOptions
import com.dornenor.camera.ui.album2.bean.Album
import com.dornenor.camera.ui.album2.bean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the images of the chosen album for the picker grid.
 */
class AlbumSelectPresenter {
    interface SelectView {
        fun onLoadingRequested()
        fun onImagesLoaded(images: List<MediaItem>?)
        fun toMakePhotos(idSize: IDSize)
    }

    private var activity: FragmentActivity? = null
    private var view: SelectView? = null
    private var options = MediaOptions()

    fun attach(activity: FragmentActivity, view: SelectView, options: MediaOptions) {
        this.activity = activity
        this.view = view
        this.options = options
    }

    /** [album] "-1" is every image; the whole album is loaded at once, so [page] is unused. */
    fun selectAlbum(album: Album, page: Int) {
        val activity = activity ?: return
        // This runs synchronously before the query starts, so the view can show progress until
        // onImagesLoaded arrives.
        view?.onLoadingRequested()
        activity.lifecycleScope.launch {
            val images = withContext(Dispatchers.IO) {
                // Only each row's MediaItem is kept, and the bucket data is dropped. Errors give
                // an empty list. Each call starts its own coroutine, so two quick album switches
                // both deliver, in the order their queries finish.
                runCatching { MediaQuery.query(activity, options, album.albumId).map { it.item } }.getOrDefault(emptyList())
            }
            view?.onImagesLoaded(images)
        }
    }
}
