// Stand-in for the RxLife library (com.rxjava.rxlife, not served): as(owner) is a converter for
// Flowable.as whose subscribe(onNext, onError) ends the subscription when the owner's lifecycle is
// destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

public final class RxLife {

    public static <T> FlowableConverter<T, FlowableLife<T>> as(LifecycleOwner owner) {
        return upstream -> new FlowableLife<>(upstream, owner);
    }

    public static final class FlowableLife<T> {
        private final Flowable<T> upstream;
        private final LifecycleOwner owner;

        FlowableLife(Flowable<T> upstream, LifecycleOwner owner) {
            this.upstream = upstream;
            this.owner = owner;
        }

        /**
         * Only this two-consumer subscribe exists here, while RxLife's FlowableLife also offers
         * the other Flowable subscribe overloads.
         */
        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return Disposables.disposed();
            }
            Disposable disposable = upstream.subscribe(onNext, onError);
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                }
            });
            return disposable;
        }
    }
}
