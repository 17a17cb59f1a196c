/*
 * Contract for attaching a view to a presenter and detaching it.
 */
package com.qw.coldplay.base;

public interface Presenter<V> {
    void attachView(V view);
    void detachView();
}
