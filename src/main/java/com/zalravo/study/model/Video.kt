/*
 * A video record made of six nullable strings, Parcelable so it can travel between components or
 * inside CateBean's list.
 */
package com.zalravo.study.model

import android.os.Parcel
import android.os.Parcelable

data class Video(
    var coverUrl: String?,var id:String? ,var name: String?,
    var videoUrl: String?,var cateId: String?,var cateName: String?
) : Parcelable {
    /**
     * Reads must follow the write order below: cover URL, id, name, video URL, category id,
     * category name. Because every field is a string, a mismatched order would swap values
     * silently rather than fail.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(coverUrl)
        writeString(id)
        writeString(name)
        writeString(videoUrl)
        writeString(cateId)
        writeString(cateName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            override fun createFromParcel(source: Parcel): Video = Video(source)
            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }
    }
}
