/*
 * Transformer that turns any upstream error into plain completion; items emitted before the error
 * still reach subscribers.
 */
package com.weather.tools.rx

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object SafeWrapTransformer {

    fun <T> safeWrap(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.onErrorResumeNext(
                Observable.empty()
            )
        }
    }
}
