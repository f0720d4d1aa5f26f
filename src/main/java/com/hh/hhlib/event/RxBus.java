/*
 * An in-process event bus. post pushes any object into one serialized PublishRelay, and each
 * toObservable call filters that stream by class, applies the given or default schedulers,
 * subscribes the consumers and returns a Disposable that unregister can dispose. Because the relay
 * only publishes, a subscriber sees only events posted after it subscribed, and nothing is
 * replayed. getInstance lazily builds one shared bus, but the public constructor also allows
 * separate buses.
 */
package com.hh.hhlib.event;

import androidx.annotation.NonNull;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RxBus {
    private final Relay<Object> mRxBus;

    public RxBus() {
        // toSerialized makes accept calls from several threads reach subscribers one at a time.
        mRxBus = PublishRelay.create().toSerialized();
    }


    /**
     * 注册
     *
     * @param eventType 接收的类型
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> register(Class<T> eventType) {
        // ofType drops events that are not instances of eventType, so a subscriber for Object
        // receives every event.
        return mRxBus.ofType(eventType);
    }

    public void post(@NonNull Object obj) throws Exception {
        mRxBus.accept(obj);
    }

    public void post(@NonNull List<Object> objs) throws Exception {
        // The whole list goes out as one event, so only subscribers registered for List or a
        // supertype receive it, not subscribers for its element types.
        mRxBus.accept(objs);
    }

    public <T> Disposable toObservable(Class<T> eventType, Scheduler subscSchedulers, Scheduler observSchedulers, Consumer<T> onNext) {
        return register(eventType).subscribeOn(subscSchedulers)
                .observeOn(observSchedulers)
                .subscribe(onNext);
    }

    /**
     * Defaults to subscribing on the io scheduler and delivering onNext on the main thread; with
     * no error consumer, an error reaches RxJava's global error handler.
     */
    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> onNext) {
        return register(eventType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    public <T> Disposable toObservable(Class<T> eventType, Scheduler subscSchedulers, Scheduler observSchedulers, Consumer<T> next,
                                       Consumer<Throwable> error, Action complete, Consumer<? super Disposable> subscribe) {
        return register(eventType).subscribeOn(subscSchedulers)
                .observeOn(observSchedulers)
                .subscribe(next, error, complete, subscribe);
    }

    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> next,
                                       Consumer<Throwable> error) {
        return register(eventType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    public void unregister(Disposable disposable) {
        // Null or already disposed subscriptions are ignored.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built bus to other
     * threads.
     */
    private static volatile RxBus instance;

    public static RxBus getInstance() {
        if (null == instance) {
            synchronized (RxBus.class) {
                if (null == instance) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public boolean isObserver() {
        return mRxBus.hasObservers();
    }

}
