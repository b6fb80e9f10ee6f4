package com.evnorex.firsthouse.util;

import e.g_2;

public class RxBus {

    private static volatile RxBus instance;

    public static RxBus getInstance() {
        // Double-checked locking. volatile makes the fully built instance visible to other
        // threads.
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
        subject = new e.k.e_2<>(e.k.c_2.L());
    }

    private final e.k.f<Object, Object> subject;

    /**
     * 提供一个新的数据
     */
    public void post(Object o) {
        subject.a(o);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者。
     */
    public <T> g_2<T> toObservable(final Class<T> eventType) {
        return subject.b(eventType);
    }

    /**
     * 订阅特定类型(type)的事件
     */
    public <T> e.o subscribe(Class<T> type, e.d.c_2<T> call) {
        // Always goes through the shared instance, so events posted on a separately constructed
        // RxBus never reach these subscribers.
        return RxBus.getInstance().toObservable(type).g(call);
    }

}
