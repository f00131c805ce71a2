/*
 * Forwards observer registration, removal and clearing to an android.database.Observable that the
 * subclass supplies at construction and that is never replaced afterwards.
 */
package com.ts.lib.common;

import android.database.Observable;

public abstract class BaseDeliver<E extends Observable<O>, O> {
    protected final E observable;

    protected BaseDeliver(E observable) {
        this.observable = observable;
    }

    public void addObserver(O observer) {
        observable.registerObserver(observer);
    }

    public void delObserver(O observer) {
        observable.unregisterObserver(observer);
    }

    public void deleteAllObserver() {
        observable.unregisterAll();
    }
}
