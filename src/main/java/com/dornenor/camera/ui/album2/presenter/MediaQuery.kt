/*
 * Builds one MediaStore image query from the picker options and an optional album, and turns each
 * row into a MediaItem tagged with its bucket. It also groups those rows into albums for the
 * popup. query serves both presenters, and albums relies on query's newest-first order for covers
 * and ordering.
 */
package com.dornenor.camera.ui.album2.presenter

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.dornenor.camera.ui.album2.MediaOptions
import com.dornenor.camera.ui.album2.bean.Album
import com.dornenor.camera.ui.album2.bean.MediaItem

/**
 * MediaStore reads shared by the album presenters: images of the wanted mime types, newest first.
 */
internal object MediaQuery {
    /**
     * This id means no bucket filter. albums() also uses it for the "all photos" entry it puts
     * first.
     */
    const val ALL_ALBUM_ID = "-1"

    /**
     * The order matters because query reads each column by index; for example, index 7 is the
     * bucket id.
     */
    private val PROJECTION = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.ORIENTATION,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    )

    class Row(val item: MediaItem, val bucketId: String, val bucketName: String?)

    fun query(context: Context, options: MediaOptions, albumId: String?): List<Row> {
        val args = ArrayList<String>()
        // Rows with size 0 are always left out. With two types, the selection gains "AND mime_type
        // IN (?,?)" and their mimeType strings fill the placeholders in order.
        val selection = StringBuilder("${MediaStore.Images.Media.SIZE} > 0")
        // A null or empty type list adds no filter, so every image type is listed.
        options.mediaTypes?.takeIf { it.isNotEmpty() }?.let { types ->
            selection.append(" AND ${MediaStore.Images.Media.MIME_TYPE} IN (")
            selection.append(types.joinToString(",") { "?" }).append(")")
            types.forEach { args.add(it.mimeType) }
        }
        // A null album or ALL_ALBUM_ID means every bucket.
        if (albumId != null && albumId != ALL_ALBUM_ID) {
            selection.append(" AND ${MediaStore.Images.Media.BUCKET_ID} = ?")
            args.add(albumId)
        }
        val rows = ArrayList<Row>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        context.contentResolver.query(
            uri, PROJECTION, selection.toString(), args.toTypedArray(),
            "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                val id = c.getLong(0)
                val item = MediaItem()
                item.setMediaId(id)
                // Each item gets a content uri built from its id, even when the DATA path is null.
                item.setUri(ContentUris.withAppendedId(uri, id))
                item.setPath(c.getString(1))
                item.setMimeType(c.getString(2))
                item.setSize(c.getLong(3))
                item.setWidth(c.getInt(4))
                item.setHeight(c.getInt(5))
                item.setRotation(c.getInt(6))
                // A null bucket id becomes "", so all such images fall into one album.
                rows.add(Row(item, c.getString(7) ?: "", c.getString(8)))
            }
        }
        return rows
    }

    /** The "all photos" album first, then one album per bucket in order of its newest image. */
    fun albums(rows: List<Row>): List<Album> {
        val albums = ArrayList<Album>()
        // No images means no albums at all, not even "all photos".
        if (rows.isEmpty()) return albums
        // The cover is row 0, the newest image, and the count covers every row.
        albums.add(Album(ALL_ALBUM_ID, rows[0].item.uri, "全部照片", rows.size.toLong()))
        // groupBy keeps buckets in the order their ids are first seen, and each bucket's first row
        // becomes its cover. A bucket with no name shows its id.
        rows.groupBy { it.bucketId }.forEach { (bucketId, list) ->
            albums.add(Album(bucketId, list[0].item.uri, list[0].bucketName ?: bucketId, list.size.toLong()))
        }
        return albums
    }
}
