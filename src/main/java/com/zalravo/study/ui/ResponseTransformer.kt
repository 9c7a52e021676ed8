package com.zalravo.study.ui

import unnamed.SchedulerTransformer
import unnamed.ns0
import unnamed.ss0
import unnamed.ts0

/**
 * A stateless singleton passed to compose(). It hands the stream to SchedulerTransformer.a.
 */
object ResponseTransformer: ts0 {
    override fun a(upstream: ns0): ss0 {
        return SchedulerTransformer.a(upstream)
    }
}
