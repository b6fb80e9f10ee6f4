/*
 * Lazily created shared event bus. post pushes any object into a serialized PublishSubject. Each
 * subscriber receives only events of its requested class, and only those posted after it
 * subscribed.
 */
package com.evnorex.firsthouse.util;

import rx.Observable;

public class RxBus {

    /**
     * volatile is what lets the double-checked lock in getInstance publish a fully constructed
     * bus.
     */
    private static volatile RxBus instance;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public RxBus() {
        // The SerializedSubject wrapper lets post be called from several threads at once.
        subject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
    }

    private final rx.subjects.Subject<Object, Object> subject;

    /**
     * 提供一个新的数据
     */
    public void post(Object o) {
        subject.onNext(o);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者。
     */
    public <T> Observable<T> toObservable(final Class<T> eventType) {
        // ofType also passes instances of eventType's subclasses.
        return subject.ofType(eventType);
    }

    /**
     * 订阅特定类型(type)的事件
     */
    public <T> rx.Subscription subscribe(Class<T> type, rx.functions.Action1<T> call) {
        // Subscribes to the events posted on this bus instance.
        return toObservable(type).subscribe(call);
    }

}
