package com.dornenor.camera.ui.album2

import android.os.Parcel
import android.os.Parcelable

/**
 * What the gallery picker shows and accepts, handed to ImageListFragment as its "options" argument.
 * spanCount 1 is the single-photo mode (one tap picks it, and its file must not exceed maxSize).
 */
class MediaOptions(
    var maxCount: Int = 1,
    var minCount: Int = 1,
    var spanCount: Int = 0,
    var isShowCamera: Boolean = false,
    var mediaTypes: List<MimeType>? = null,
    var maxSize: Long = Long.MAX_VALUE
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        dest.writeInt(minCount)
        dest.writeInt(spanCount)
        dest.writeInt(if (isShowCamera) 1 else 0)
        dest.writeStringList(mediaTypes?.map { it.name })
        dest.writeLong(maxSize)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaOptions> {
        override fun createFromParcel(source: Parcel): MediaOptions = MediaOptions(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt() == 1,
            source.createStringArrayList()?.map { MimeType.valueOf(it) },
            source.readLong()
        )

        override fun newArray(size: Int): Array<MediaOptions?> = arrayOfNulls(size)
    }
}
