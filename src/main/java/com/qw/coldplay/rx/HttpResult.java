package com.qw.coldplay.rx;

/**
 * Envelope of every server response. code 200 (and 310, 311, 320) means success, see
 * HttpResultFunc. message and data stay null when the server leaves them out. Used raw, data
 * is whatever Gson made of the JSON, so a JSON number comes back as a Double.
 */
public class HttpResult<T> {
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
