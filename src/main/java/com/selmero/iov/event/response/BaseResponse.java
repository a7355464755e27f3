package com.selmero.iov.event.response;

/**
 * Outcome of an operation, written by Response: isOK tells whether result or errorCode holds it.
 */
public class BaseResponse<T> {
    public boolean isOK;
    public int errorCode;
    public T result;
}
