/*
 * Runs a callback on the Android main thread once after a delay or repeatedly at a fixed period,
 * using RxJava. Both methods store their subscription in the one mDisposable field, so cancel
 * stops only the most recently started timer or interval, because starting another overwrites the
 * field.
 */
package com.torlelio.utils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    private Disposable mDisposable;

    public void timer(long milliseconds, final RxAction rxAction) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps this subscription's own handle so that completion can tell whether a
                    // newer subscription has since replaced mDisposable.
                    private Disposable mOwn;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mOwn = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (rxAction != null) {
                            // Observable.timer emits a single 0 after the delay, so the callback
                            // gets number 0.
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Only cancels when no newer timer or interval has taken the field, so a
                        // finished timer cannot dispose a later one.
                        if (mDisposable == mOwn) {
                            cancel();
                        }
                    }
                });
    }

    public void interval(long milliseconds, final RxAction rxAction) {
        // Emits 0, 1, 2 and so on every given number of milliseconds until cancel is called, and
        // never completes on its own.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void cancel() {
        // Safe to call repeatedly or before any start, because a null or already disposed handle
        // is skipped.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface RxAction {
        void action(long number);
    }
}
