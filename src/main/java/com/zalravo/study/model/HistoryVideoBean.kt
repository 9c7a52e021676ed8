/*
 * A history entry pairing a video with its category type, a time in milliseconds and a selection
 * flag.
 */
package com.zalravo.study.model

class HistoryVideoBean {
    var video: Video? = null
    var cateType: String? = null
    var dateMilis: Long? = 0L
    var isSelect: Boolean? = false
}
