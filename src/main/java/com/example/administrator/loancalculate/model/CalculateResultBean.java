package com.example.administrator.loancalculate.model;

/**
 * 贷款计算结果
 */
public class CalculateResultBean {
    //贷款总额
    public float amountLoanNum;
    //首月月供
    public float firstMonthRepay;
    //每月月供(等额本金)
    public float[] monthRepay;
    //公积金每月月供(组合贷款)
    public float[] providentMonthRepay;
    //还款总额
    public float amountRepay;
    //支付利息
    public float interest;
}
