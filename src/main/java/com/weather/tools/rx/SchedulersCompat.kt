/*
 * Supplies reusable RxJava transformers that choose the thread upstream work subscribes on and
 * deliver results on the Android main thread. Observable variants route through the private
 * scheduler-taking subscribeOnMain, while the Flowable variants repeat the same
 * subscribeOn-then-observeOn pair inline. Callers apply one with compose, so the work runs off the
 * UI thread while the subscriber may still touch views.
 */
package com.weather.tools.rx

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * An adapted transformer to provide common configuration to rx-flows
 * that allows emission on android's main looper for UI components subscribing to these flows
 */
object SchedulersCompat {

    fun <T> applyComputationSchedulers(): ObservableTransformer<T, T> {
        return subscribeOnMain(Schedulers.computation())
    }

    fun <T> applyIoSchedulers(): ObservableTransformer<T, T> {
        return subscribeOnMain(Schedulers.io())
    }

    fun <T> applyNewSchedulers(): ObservableTransformer<T, T> {
        return subscribeOnMain(Schedulers.newThread())
    }

    /**
     * Trampoline subscribes on the calling thread itself, so only the hop to the main thread
     * changes where items arrive.
     */
    fun <T> applyTrampolineSchedulers(): ObservableTransformer<T, T> {
        return subscribeOnMain(Schedulers.trampoline())
    }

    /**
     * subscribeOn fixes where the upstream source runs whatever its position, while observeOn
     * moves every later operator and the subscriber onto the main thread.
     */
    private fun <T> subscribeOnMain(scheduler: Scheduler): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(scheduler)
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
        }
    }

    fun <T> computationTransformer(): FlowableTransformer<T, T> {
        return FlowableTransformer { tFlowable ->
            tFlowable.subscribeOn(Schedulers.computation())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
        }
    }

    fun <T> ioTransformer(): FlowableTransformer<T, T> {
        return FlowableTransformer { cFlowable ->
            cFlowable.subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
        }
    }

    fun <T> newThreadTransformer(): FlowableTransformer<T, T> {
        return FlowableTransformer { cFlowable ->
            cFlowable.subscribeOn(Schedulers.newThread())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
        }
    }

    /**
     * Unlike the private overload of the same name, this leaves the subscription thread untouched
     * and only moves emissions to the main thread.
     */
    fun <T> subscribeOnMain(): ObservableTransformer<T, T> {
        return ObservableTransformer { cFlowable ->
            cFlowable.observeOn(
                AndroidSchedulers.mainThread()
            )
        }
    }

    fun <T> trampolineTransformer(): FlowableTransformer<T, T> {
        return FlowableTransformer { cFlowable ->
            cFlowable.subscribeOn(Schedulers.trampoline())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
        }
    }
}
