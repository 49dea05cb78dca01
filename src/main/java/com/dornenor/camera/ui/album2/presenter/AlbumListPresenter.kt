/*
 * Loads albums for the album popup. attach stores the activity, the view and the options, and
 * loadAlbums needs the activity, so calling it before attach does nothing. The query runs on the
 * IO dispatcher inside the activity's lifecycleScope, and the view gets the list back on the main
 * thread.
 */
package com.dornenor.camera.ui.album2.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dornenor.camera.ui.album2.MediaOptions
import com.dornenor.camera.ui.album2.bean.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the device's photo albums (buckets) for the album popup.
 */
class AlbumListPresenter {
    interface AlbumListView {
        fun onAlbumsLoaded(albums: List<Album>?)
    }

    private var activity: FragmentActivity? = null
    private var view: AlbumListView? = null
    /**
     * These defaults have null mediaTypes, so no MIME filter applies until attach.
     */
    private var options = MediaOptions()

    fun attach(activity: FragmentActivity, view: AlbumListView, options: MediaOptions) {
        this.activity = activity
        this.view = view
        this.options = options
    }

    /** Reads MediaStore off the main thread and reports back on it. */
    fun loadAlbums() {
        val activity = activity ?: return
        activity.lifecycleScope.launch {
            val albums = withContext(Dispatchers.IO) {
                // Any failure of the query, such as a missing read permission, yields an empty
                // list rather than a crash.
                runCatching { MediaQuery.albums(MediaQuery.query(activity, options, null)) }.getOrDefault(emptyList())
            }
            // If the activity is destroyed first, lifecycleScope cancels the coroutine and the
            // view is never called.
            view?.onAlbumsLoaded(albums)
        }
    }
}
