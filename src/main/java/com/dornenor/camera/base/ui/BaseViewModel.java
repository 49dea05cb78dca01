/*
 * Base ViewModel that holds a weakly referenced navigator, a bindable loading flag, and RxJava
 * subscriptions that are disposed when the ViewModel is cleared.
 */
package com.dornenor.camera.base.ui;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class BaseViewModel<N> extends ViewModel {

    /**
     * Weak so the ViewModel does not keep the view alive. setNavigator must run before
     * getNavigator, which returns null once the target has been collected.
     */
    private WeakReference<N> mNavigator;

    private final ObservableBoolean isLoading = new ObservableBoolean();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public N getNavigator() {
        return mNavigator.get();
    }

    public void setNavigator(N navigator) {
        this.mNavigator = new WeakReference<>(navigator);
    }

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading.set(isLoading);
    }

    @Override
    protected void onCleared() {
        // Disposes every subscription added through addToCompositeDisposable.
        compositeDisposable.clear();
        super.onCleared();
    }

    protected void addToCompositeDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
