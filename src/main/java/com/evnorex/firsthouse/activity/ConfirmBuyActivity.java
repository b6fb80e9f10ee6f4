/*
 * A purchase-confirmation form. It shows the house name from the intent with a suffix, collects
 * building, unit, floor and room numbers, and posts them with the intent's orderId. On success it
 * sets RESULT_OK and finishes, so the caller can react in onActivityResult.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmBuyActivity extends BaseActivity {

	@BindView(R.id.text_house_name) TextView textHouseName;
	@BindView(R.id.edit_build) EditText editBuild;
	@BindView(R.id.edit_cell) EditText editCell;
	@BindView(R.id.edit_floor) EditText editFloor;
	@BindView(R.id.edit_house) EditText editHouse;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_confirm_buy;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
	}
	
	/**
	 * A missing extras bundle or a missing "houseName" both leave the title text empty.
	 */
	public void initView() {
		setToolbarTitle(getString(R.string.confirm_buy));
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("houseName")) {
			textHouseName.setText(b.getString("houseName") + "新业主");
		} else {
			textHouseName.setText("");
		}
	}
	
	/**
	 * Building, floor and room must be non-empty, and their checks run in that order. The unit
	 * field is optional and is sent even when empty. Nothing is trimmed, so a field of spaces
	 * passes the check.
	 */
	public void submit(View view) {
		String build = editBuild.getText().toString();
		String cell = editCell.getText().toString();
		String floor = editFloor.getText().toString();
		String house = editHouse.getText().toString();
		if (TextUtils.isEmpty(build)) {
			showToast("请输入楼栋号");
		} else if (TextUtils.isEmpty(floor)) {
			showToast("请输入楼层");
		} else if (TextUtils.isEmpty(house)) {
			showToast("请输入房间号");
		} else {
			Map<String, String> params = new HashMap<>();
			params.put("buildNo", build);
			params.put("unit", cell);
			params.put("floor", floor);
			params.put("houseNo", house);
			
			Bundle b = getIntent().getExtras();
			if (b != null && b.containsKey("orderId")) {
				// b.get accepts any stored type, and String.valueOf turns it into text; for
				// example, a long 42 is sent as "42". A missing orderId is sent as an empty
				// string.
				params.put("orderId", String.valueOf(b.get("orderId")));
			} else {
				params.put("orderId", "");
			}
			
			OkGo.post(ApiConfig.confirmBuyUrl())
					.tag(this)
					.params(params)
					.execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
						@Override
						public void onSuccess(BaseResponse<BaseNoDataResponse> o,
								Call call, Response response) {
							showToast(getString(R.string.submit_success));
							// The result is set before finish so the caller receives RESULT_OK.
							setResult(RESULT_OK);
							finish();
						}

						@Override
						public void onError(Call call, Response response,
								Exception e) {
							// The screen stays open on failure and shows the exception message
							// after the callback's own error handling.
							super.onError(call, response, e);
							showToast(e.getMessage());
						}
					});
		}
	}

}
