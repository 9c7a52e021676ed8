/*
 * Wraps any value as an entry for a sectioned adapter list.
 */
package com.zalravo.study.model

import com.chad.library.adapter.base.entity.SectionEntity

class CateSetion(any: Any?) : SectionEntity<Any?>(any)
