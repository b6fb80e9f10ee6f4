/*
 * Models an API reply carrying only status and tips, and turns it into a BaseResponse whose data
 * stays null.
 */
package com.evnorex.firsthouse.base;

import java.io.Serializable;

/**
 * An answer without data: only status and tips.
 */
public class BaseNoDataResponse implements Serializable {

    public int status;
    public String tips;

    public boolean getSuccess() {
        return status == 1;
    }

    /**
     * Returns a raw BaseResponse; data is left null, so callers must not read a payload from it.
     */
    public BaseResponse toBaseResponse() {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.status = status;
        baseResponse.tips = tips;
        return baseResponse;
    }
}
