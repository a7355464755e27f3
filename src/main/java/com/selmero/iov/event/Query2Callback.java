package com.selmero.iov.event;

/**
 * 回调
 * S 泛型 onReceive返回参数1
 * T 泛型 onReceive返回参数2
 */
public interface Query2Callback<S, T> {
    /**
     * Called once, on the worker thread, with the queried key and its result.
     */
    void onReceive(S s, T t);
}
