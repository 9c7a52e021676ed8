package com.zalravo.study.ui

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import unnamed.SchedulerTransformer

/**
 * A stateless transformer passed to compose(). It hands the stream to SchedulerTransformer.transform.
 */
class ResponseTransformer<T>: ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return SchedulerTransformer.transform(upstream)
    }
}
