package com.selmero.iov.event;

/**
 * 回调
 * T 泛型 onReceive返回参数
 */
public interface QueryCallback<T> {
    /**
     * Called once, on the worker thread that ran the query.
     */
    void onReceive(T t);
}
