package com.dravetor.recite.bean.response;

/**
 * Envelope of every backend reply. Only status 200 is a success; 104 and 401 mean the login
 * is no longer valid.
 */
public class LNBaseRes<T> {

    public static final int SUCCESS = 200;

    private int status;
    private String message;
    /**
     * T is the payload type of each call.
     */
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    /**
     * Any other status counts as a failure, including 104 and 401 for an expired login.
     */
    public boolean isSuccess() {
        return status == SUCCESS;
    }
}
