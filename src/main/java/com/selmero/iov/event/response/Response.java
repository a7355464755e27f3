/*
 * Chainable setters on BaseResponse: each one sets isOK and its own field, then returns this.
 * setResult does not reset errorCode, so isOK decides which of the two applies.
 */
package com.selmero.iov.event.response;

public class Response<T> extends BaseResponse<T> {

    public Response<T> setErrorCode(int code) {
        this.isOK = false;
        this.errorCode = code;
        return this;
    }


    public Response<T> setResult(T t) {
        this.isOK = true;
        this.result = t;
        return this;
    }

}
