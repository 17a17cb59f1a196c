package com.qw.coldplay.event;

/**
 * EventBus payload. code says what happened, message and data carry the details and stay null
 * unless the sender sets them.
 */
public class BaseEventBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
