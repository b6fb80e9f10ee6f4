/*
 * RxJava helpers, chiefly a shared transformer that subscribes on the IO scheduler and observes on
 * the Android main thread.
 */
package com.evnorex.firsthouse.util;

import rx.Observable;

public class RxUtil {
    /**
     * IO线程和主线程调换
     */
    private static final Observable.Transformer IO_MAIN_TRANSFORMER = new Observable.Transformer() {
        @Override
        public Object call(Object observable) {
            // One untyped instance serves every T because it only changes schedulers, so the
            // unchecked cast in ioMainTransformer leaves element types unchanged.
            return ((Observable) observable).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
    };

    public static <T> Observable.Transformer<T, T> ioMainTransformer() {
        return (Observable.Transformer<T, T>) IO_MAIN_TRANSFORMER;
    }

    private static <T> Observable<T> just(final T value) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(rx.Subscriber<? super T> subscriber) {
                // An exception thrown by onNext goes to onError instead of escaping the subscribe
                // call.
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }
}
