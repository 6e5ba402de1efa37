package com.garrario.onegametrade.http;

/**
 * One answer of the backend: code 1 is success. num tells which request it answers.
 */
public class BaseResult<T> {
    private int num;
    private int code;
    private String msg;
    private String state = "";
    private T data;

    public boolean isOk() {
        return code == 1;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public T getData() {
        return data;
    }
}
