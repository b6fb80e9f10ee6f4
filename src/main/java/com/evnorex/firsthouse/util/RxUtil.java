package com.evnorex.firsthouse.util;

import e.g_2;

public class RxUtil {
    /**
     * IO线程和主线程调换
     */
    private static final g_2.c_2 IO_MAIN_TRANSFORMER = new g_2.c_2() {
        @Override
        public Object call(Object observable) {
            return ((g_2) observable).d(e.i.c_2.e()).a(e.a.b.a_2.a());
        }
    };

    public static <T> g_2.c_2<T, T> ioMainTransformer() {
        return (g_2.c_2<T, T>) IO_MAIN_TRANSFORMER;
    }

    private static <T> g_2<T> just(final T value) {
        return g_2.a((g_2.a_2<T>) new g_2.a_2<T>() {
            @Override
            public void call(e.n<? super T> subscriber) {
                try {
                    subscriber.a(value);
                    subscriber.a();
                } catch (Exception ex) {
                    subscriber.a(ex);
                }
            }
        });
    }
}
