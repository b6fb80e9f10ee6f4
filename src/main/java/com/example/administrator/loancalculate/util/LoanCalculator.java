package com.example.administrator.loancalculate.util;

/**
 * 按月还款计算
 */
public class LoanCalculator {

	/**
	 * 等额本息还款计算公式
	 * @param loanTotal           贷款总金额
	 * @param yearlyInterestRate  贷款的年利率
	 * @param totalCount          还款的总月数
	 * @return                    每月还款金额
	 */
	public static float monthlyPayment(float loanTotal, float yearlyInterestRate, int totalCount) {
		// Annuity formula P·r·(1+r)^n / ((1+r)^n − 1). For 120000 at 0.06 over 12 months, r =
		// 0.005 and the result is about 10327.8. A zero rate makes the divisor 0.
		float monthlyRate = yearlyInterestRate/12;
		float money = (float) ((loanTotal * monthlyRate * Math.pow((1 + monthlyRate), totalCount)) / ((Math.pow((1 + monthlyRate), totalCount)) - 1));
		return money;
	}

	/**
	 * 等额本金还款计算公式 （获取每月还款详情）
	 * @param years 还款年数
	 * @param irate 年利率
	 * @param loan  贷款总额
	 * @return      每月还款金额
	 */
	public static float[] monthlyPaymentSchedule(int years, float irate, float loan){

		// Month i has repaid i/n of the principal. For 12000 at 0.12 over 1 year, month 0 pays
		// 1000+120 and month 11 pays 1000+10.
		int AllTimes = years*12;
		float[] outcomeList = new float[AllTimes];

		float rate = irate/12;
		float elapsedPayment;

		for (int i= 0; i< AllTimes; i++){
			elapsedPayment = (loan*i)/AllTimes;//已还
			outcomeList[i] = monthlyRepaymentDetail(loan,rate,AllTimes,elapsedPayment);
		}
		return outcomeList;
	}

	/**
	 * 等额本金还款计算公式
	 * @param loanTotal            贷款总金额
	 * @param monthlyInterestRate  贷款的月利率
	 * @param totalCount           还款的总月数
	 * @param elapsedPayment       已还本金
	 * @return                     每月还款金额
	 */
	public static float monthlyRepaymentDetail(float loanTotal, float monthlyInterestRate, int totalCount, float elapsedPayment) {
		float monthRate = monthlyInterestRate;
		float restPayment = loanTotal - elapsedPayment;
		// This is the fixed principal share plus the monthly interest on the principal still owed.
		float money = (float)(loanTotal/totalCount + restPayment*monthRate);
		return money;

	}
}
