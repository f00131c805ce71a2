package com.ts.lib.common;

/**
 * E must be an Observable whose observers have type O.
 */
public abstract class BaseDeliver<E extends Observable<O>, O> {
    public void addObserver(O observer) {

    }

    public void delObserver(O observer) {

    }

    public void deleteAllObserver() {

    }
}
