package com.weather.tools.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * 事件总线 基于RXjava
 */
object RxBus {
    /**
     * PublishSubject keeps no history, so subscribers only get events posted after they subscribe.
     */
    private val bus: Subject<Any> = PublishSubject.create()

    /**
     * 发送事件
     *
     * @param o 事件
     */
    fun post(o: Any) {
        bus.onNext(o)
    }

    /**
     * 根据类型 筛选出需要接收的事件
     *
     * @param eventType 类型
     * @param <T> 类型
     * @return 事件流
     */
    fun <T> toObservable(eventType: Class<T>): Observable<T> {
        // ofType also passes instances of subclasses of eventType.
        return bus.ofType(eventType)
    }
}
