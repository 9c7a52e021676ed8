/*
 * A category together with its videos, made Parcelable so it can pass between components. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them: id,
 * name, icon URL, then the video list.
 */
package com.zalravo.study.model

import android.os.Parcel
import android.os.Parcelable

data class CateBean(var cateId: String?, var cateName: String?, var cateIconUrl: String?,var videos:MutableList<Video>): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        ArrayList<Video>().apply { source.readList(this, Video::class.java.classLoader) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cateId)
        writeString(cateName)
        writeString(cateIconUrl)
        writeList(videos)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CateBean> = object : Parcelable.Creator<CateBean> {
            override fun createFromParcel(source: Parcel): CateBean = CateBean(source)
            override fun newArray(size: Int): Array<CateBean?> = arrayOfNulls(size)
        }
    }
}
