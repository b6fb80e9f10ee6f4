/*
 * Collects the inputs for house-transaction costs and opens a result screen with them packed into
 * a TaxationExpensesBean. The taxation radio group sets isNewHouse. That flag picks which rows are
 * visible, and in startCalculate it also picks whether initNewHouse or initOldHouse fills the bean
 * and which result activity is launched. Property type and house age are chosen in SelectActivity
 * through startActivityForResult and written back in onActivityResult. Each mode remembers its own
 * property in savedNewProperty or savedOldProperty, so switching modes restores the last choice;
 * in old-house mode the property "经济适用房" hides the age row.
 */
package com.example.administrator.loancalculate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.loancalculate.BaseFragment;
import com.example.administrator.loancalculate.NewTaxationResultActivity;
import com.example.administrator.loancalculate.OldTaxationResultActivity;
import com.example.administrator.loancalculate.R;
import com.example.administrator.loancalculate.SelectActivity;
import com.example.administrator.loancalculate.util.DecimalTextWatcher;
import com.example.administrator.loancalculate.util.ExtraKeys;
import com.example.administrator.loancalculate.util.StringUtils2;
import com.example.administrator.loancalculate.model.TaxationExpensesBean;

/**
 * 房屋交易相关费用
 */
public class TaxationFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Required numeric inputs; each one is filtered by its own DecimalTextWatcher to at most two
	 * decimal places.
	 */
	private EditText areaEdit;
	private EditText averagePriceEdit;

	/**
	 * Its displayed text is also the value: it is sent to SelectActivity, saved per mode and
	 * passed to the bean.
	 */
	private TextView propertyText;
	private TextView ageText;

	/**
	 * Read only when the price_spread radio is checked; otherwise the original price passed to the
	 * bean is 0.
	 */
	private EditText oldPriceEdit;

	private RadioButton totalPriceRadio;

	/**
	 * These views are shown or hidden only by the two radio listeners and by onActivityResult.
	 */
	private LinearLayout oldHouseExtraView;
	private RelativeLayout ageLayout;
	private RelativeLayout priceSpreadLayout;
	private ImageView priceSpreadLine;
	private ImageView ageLine;

	/**
	 * All three are set to checked in initViews, and their states go straight into the bean.
	 */
	private CheckBox firstExtraCheck;
	private CheckBox newHouseExtraCheck;
	private CheckBox secondExtraCheck;

	/**
	 * Starts true, so the new-house path is used until old_house_radio is checked.
	 */
	private boolean isNewHouse = true;

	private String houseAge;

	/**
	 * Last property chosen in each mode; swapped in the radio listener and updated when
	 * SelectActivity returns one.
	 */
	private String savedNewProperty;
	private String savedOldProperty;
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(R.layout.calculate_taxation_calculate_fragment, null);
		initViews(view);
		return view;
	}

	public void initViews(View view){
		RadioGroup taxationRadios = (RadioGroup)view.findViewById(R.id.taxation_radiogroup);
		RadioGroup priceRadios = (RadioGroup)view.findViewById(R.id.radio_group);

		areaEdit = (EditText)view.findViewById(R.id.house_area_edittext);
		averagePriceEdit = (EditText)view.findViewById(R.id.house_area_average_price_edittext);
		propertyText = (TextView)view.findViewById(R.id.house_property_text);
		ageText = (TextView)view.findViewById(R.id.house_property_age_text);

		newHouseExtraCheck = (CheckBox)view.findViewById(R.id.new_house_extra_view);
		newHouseExtraCheck.setChecked(true);

		totalPriceRadio = (RadioButton)view.findViewById(R.id.total_prices);

		oldPriceEdit = (EditText)view.findViewById(R.id.house_old_price_editetxt);

		firstExtraCheck = (CheckBox)view.findViewById(R.id.old_house_checkbox2);
		firstExtraCheck.setChecked(true);

		secondExtraCheck = (CheckBox)view.findViewById(R.id.old_house_checkbox3);
		secondExtraCheck.setChecked(true);

		oldHouseExtraView = (LinearLayout)view.findViewById(R.id.old_house_extra_view);
		priceSpreadLayout = (RelativeLayout)view.findViewById(R.id.layout_old_price);
		ageLayout = (RelativeLayout)view.findViewById(R.id.house_property_age_view);

		priceSpreadLine = (ImageView) view.findViewById(R.id.line);
		ageLine = (ImageView) view.findViewById(R.id.house_property_age_line);

		// Checked at start, so the original-price row stays hidden and oldPrice stays 0 unless
		// price_spread is chosen.
		totalPriceRadio.setChecked(true);

		view.findViewById(R.id.house_property_view).setOnClickListener(this);
		view.findViewById(R.id.house_property_age_view).setOnClickListener(this);
		view.findViewById(R.id.start_calculate).setOnClickListener(this);

		areaEdit.addTextChangedListener(new DecimalTextWatcher(areaEdit));
		averagePriceEdit.addTextChangedListener(new DecimalTextWatcher(averagePriceEdit));
		oldPriceEdit.addTextChangedListener(new DecimalTextWatcher(oldPriceEdit));

		taxationRadios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.new_house_radio){
					// The current text must be saved for the mode being left before setText
					// overwrites it.
					savedOldProperty = propertyText.getText().toString();
					isNewHouse = true;
					if(!StringUtils2.isEmpty(savedNewProperty)){
						propertyText.setText(savedNewProperty);
					}else{
						// With no remembered choice yet, the property falls back to "普通住宅".
						propertyText.setText("普通住宅");
					}
					newHouseExtraCheck.setVisibility(View.VISIBLE);
					ageLine.setVisibility(View.GONE);
					oldHouseExtraView.setVisibility(View.GONE);
					ageLayout.setVisibility(View.GONE);
				} else if (checkedId == R.id.old_house_radio){
					savedNewProperty = propertyText.getText().toString();
					isNewHouse = false;
					if(!StringUtils2.isEmpty(savedOldProperty)){
						propertyText.setText(savedOldProperty);
						// A saved "经济适用房" leaves the age row's visibility unchanged, so it stays
						// hidden as the new-house branch left it.
						if(!savedOldProperty.equals("经济适用房")){
							ageLayout.setVisibility(View.VISIBLE);
						}

					}else{
						propertyText.setText("普通住宅");
						ageLayout.setVisibility(View.VISIBLE);
					}

					newHouseExtraCheck.setVisibility(View.GONE);
					ageLine.setVisibility(View.VISIBLE);
					oldHouseExtraView.setVisibility(View.VISIBLE);
				}
			}
		});

		priceRadios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Total-price mode hides the original-price row and its divider; price_spread
				// shows both.
				if(checkedId == R.id.total_prices){
					priceSpreadLayout.setVisibility(View.GONE);
					priceSpreadLine.setVisibility(View.GONE);
				} else if (checkedId == R.id.price_spread){
					priceSpreadLayout.setVisibility(View.VISIBLE);
					priceSpreadLine.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * Dispatches the three clickable views registered in initViews by their id.
	 */
	public void onClick(View v) {
		// 选择类型同时作为请求码
		if(v.getId() == R.id.house_property_view){
			Intent intent = new Intent();
			intent.setClass(getActivity(), SelectActivity.class);
			intent.putExtra(ExtraKeys.selectTypeKey, SelectActivity.TYPE_HOUSE_PROPERTY);
			// The current property and mode go out with the request; the chosen value comes back
			// under housePropertyKey.
			intent.putExtra(ExtraKeys.housePropertyKey, propertyText.getText().toString());
			intent.putExtra(ExtraKeys.isNewHouseKey, isNewHouse);
			startActivityForResult(intent, SelectActivity.TYPE_HOUSE_PROPERTY);
		}  else if (v.getId() == R.id.house_property_age_view) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), SelectActivity.class);
			intent.putExtra(ExtraKeys.selectTypeKey, SelectActivity.TYPE_HOUSE_PROPERTY_AGE);
			intent.putExtra(ExtraKeys.housePropertyAgeKey, ageText.getText().toString());
			startActivityForResult(intent, SelectActivity.TYPE_HOUSE_PROPERTY_AGE);
		}else if(v.getId() == R.id.start_calculate){
			startCalculate();

		}
	}

	/**
	 * Checks run in order: area, then unit price, then the original price (old house with
	 * price_spread only). The first failure shows a toast and returns without launching anything.
	 */
	private void startCalculate(){
		String areaText = areaEdit.getText().toString();
		if(StringUtils2.isEmpty(areaText)){
			Toast.makeText(getActivity(), "请填写房屋面积", Toast.LENGTH_SHORT).show();
			return;
		}

		String averagePriceText = averagePriceEdit.getText().toString();
		if(StringUtils2.isEmpty(averagePriceText)){
			Toast.makeText(getActivity(), "请填写房屋单价", Toast.LENGTH_SHORT).show();
			return;
		}

		TaxationExpensesBean taxationExpensesBean = new TaxationExpensesBean();
		String propertyStr = propertyText.getText().toString();
		Intent intent = new Intent();

		if(isNewHouse){

			// parseFloatSafe turns unparsable text into 0, so for these two values only emptiness
			// has been checked.
			taxationExpensesBean.initNewHouse(StringUtils2.parseFloatSafe(areaText),StringUtils2.parseFloatSafe(averagePriceText),
					newHouseExtraCheck.isChecked(),propertyStr);

			intent.setClass(getActivity(), NewTaxationResultActivity.class);

		}else{
			// Stays 0 when the total-price radio is checked.
			float oldPrice=0;

			if(!totalPriceRadio.isChecked()){
				String oldPriceText = oldPriceEdit.getText().toString();
				if(StringUtils2.isEmpty(oldPriceText)){
					Toast.makeText(getActivity(), "请填写房屋单价", Toast.LENGTH_SHORT).show();
					return;
				}else{
					oldPrice =  StringUtils2.parseFloatSafe(oldPriceText);
					// Text such as "0", "0.00" or anything unparsable gives 0 and is rejected
					// here.
					if(oldPrice <= 0){
						Toast.makeText(getActivity(), "房屋原价不能为0" , Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}

			// A 经济适用房 property is sent with the age 五年以上.
			if(propertyStr.equals("经济适用房")){
				houseAge = "五年以上";
			}else{
				houseAge = ageText.getText().toString();
			}

			taxationExpensesBean.initOldHouse(StringUtils2.parseFloatSafe(areaText),StringUtils2.parseFloatSafe(averagePriceText),
					propertyStr, houseAge, firstExtraCheck.isChecked(), secondExtraCheck.isChecked(),oldPrice);

			intent.setClass(getActivity(), OldTaxationResultActivity.class);
		}

		// Both result activities receive the bean under the same key.
		intent.putExtra(ExtraKeys.taxationExpensesKey, taxationExpensesBean);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// requestCode and resultCode are not inspected. Which text changes depends only on which
		// extras the returned Intent holds, and a null Intent changes nothing.
		super.onActivityResult(requestCode, resultCode, intent);

		if(intent != null){
			if(intent.hasExtra(ExtraKeys.housePropertyKey)){
				propertyText.setText(intent.getStringExtra(ExtraKeys.housePropertyKey));
				if(isNewHouse){
					// The chosen value is remembered for whichever mode is active now.
					savedNewProperty = intent.getStringExtra(ExtraKeys.housePropertyKey);
				} else {
					savedOldProperty = intent.getStringExtra(ExtraKeys.housePropertyKey);
					// In old-house mode the age row is shown for every property except "经济适用房".
					if(intent.getStringExtra(ExtraKeys.housePropertyKey).equals("经济适用房")){
						ageLayout.setVisibility(View.GONE);
					}else{
						ageLayout.setVisibility(View.VISIBLE);

					}

				}
			}
			if(intent.hasExtra(ExtraKeys.housePropertyAgeKey)){
				ageText.setText(intent.getStringExtra(ExtraKeys.housePropertyAgeKey));
			}
		}
	}
}
