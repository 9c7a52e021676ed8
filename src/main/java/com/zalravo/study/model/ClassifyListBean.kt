/*
 * Holds one page of videos, whether more remain, and the total count.
 */
package com.zalravo.study.model

data class ClassifyListBean(var list:MutableList<Video>,var more:Boolean,var total:Int)
