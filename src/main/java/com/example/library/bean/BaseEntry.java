package com.example.library.bean;

/**
 * Every server reply: {"status", "msg", "data"}. status 0 is success, 401 means the session is
 * invalid, any other value is a refusal whose text is in msg.
 */
public class BaseEntry<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
