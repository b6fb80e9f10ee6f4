/*
 * Central string keys for Intent extras, so the sender and receiver of each extra use the same
 * name; changing a value breaks every pair that relies on it.
 */
package com.example.administrator.loancalculate.util;

/**
 * 数据传递类
 */
public class ExtraKeys {

	public static final String rateListTypeKey = "rate_list_type";
	public static final String rateListBusinessKey = "rate_list_business";
	public static final String rateListProvidentKey = "rate_list_provident";

	public static final String loanInfoKey = "loan_info";
	public static final String providentLoanInfoKey = "provident_loan_info";

	/**
	 * TaxationFragment sends a SelectActivity type constant under this key to choose what is being
	 * selected.
	 */
	public static final String selectTypeKey = "select_type";
	/**
	 * Used in both directions: the current property goes out, and the chosen one is read back in
	 * onActivityResult.
	 */
	public static final String housePropertyKey = "house_property";

	/**
	 * Carries the TaxationExpensesBean to both taxation result activities.
	 */
	public static final String taxationExpensesKey = "taxation_expenses";

    public static final String resultDetailsKey = "result_details";
    public static final String repaymentAmountKey = "repayment_amount";
    public static final String loanAmountKey = "loan_amount";
    public static final String monthRepaymentKey = "month_repayment";
    public static final String interestPayKey = "interest_pay";

    public static final String isMixLoanKey = "is_mix_loan";
    public static final String isNewHouseKey = "is_new_house";
    public static final String housePropertyAgeKey = "house_property_age";

}
