// Stand-in for the Alipay SDK's PayTask: a payment service is not rebuilt, and the served SDK reaches out to
// Alipay's servers. No wallet is here, so every payment ends unpaid: the user left the cashier (status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
