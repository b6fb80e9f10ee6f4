package com.evnorex.firsthouse.base;

import java.io.Serializable;

/**
 * The API's answer: status 1 is success, tips is the server's message, data the payload.
 */
public class BaseResponse<T> implements Serializable {

    public int status;
    public String tips;
    public T data;
}
