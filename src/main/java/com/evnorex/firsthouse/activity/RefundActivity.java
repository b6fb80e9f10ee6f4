/*
 * Lets the user ask for a refund on an order. The user picks a reason from a single-choice dialog
 * and may type extra text, with a live character counter. Submitting posts orderId from the intent
 * extras, the id of the adapter's selected reason and the typed text. Success shows a toast,
 * returns RESULT_OK and closes the screen; an error only shows its message. The reason list comes
 * from a string-array resource with 1-based keys, and the first reason is preselected.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SelectOneAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SearchListConfigEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.views.dialog.SelectItemDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *    desc   : 退款申请
 */

public class RefundActivity extends BaseActivity {
    @BindView(R.id.text_reason)
    TextView textReason;
    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Built on the first tap of the reason label and reused after that.
     */
    private SelectItemDialog reasonDialog;
    /**
     * Holds the reason list and the current selection, which submit reads for reasonId.
     */
    private SelectOneAdapter reasonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        setToolbarTitle(getString(R.string.apply_refund));
        editReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates on every change, so clearing the field shows zero.
                // Twelve characters show "12/100".
                if (!TextUtils.isEmpty(s.toString())) {
                    textNum.setText(s.toString().length() + "/100");
                } else {
                    textNum.setText("0/100");
                }
            }
        });
        reasonAdapter = new SelectOneAdapter(this, false);
        // loadReasons marks the first reason as selected, so a reason is chosen before the dialog
        // is ever opened.
        reasonAdapter.appendItems(loadReasons());
    }

    @Override
    @OnClick({R.id.text_reason, R.id.btn_submit})
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.text_reason:
                // The dialog shares reasonAdapter, so a choice made there is the one submit reads
                // later.
                if (reasonDialog == null) {
                    reasonDialog = new SelectItemDialog(this, reasonAdapter, new SelectItemDialog.ItemSelectListener() {
                        @Override
                        public void onItemSelected(SearchListConfigEntity.FeatureConfigEntity selectedItem) {
                            // Only the label changes here; the id that gets sent comes from the
                            // adapter's selection.
                            textReason.setText(selectedItem.getText());
                        }
                    });
                }
                reasonDialog.show();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    public void submit() {
        Map<String, String> params = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing key send an empty orderId; otherwise the stored object is
        // turned to text, so Integer 42 becomes "42".
        params.put("orderId", String.valueOf((bundle != null && bundle.containsKey("orderId")) ? bundle.get("orderId") : ""));
        // With no selected reason, an empty reasonId is sent.
        params.put("reasonId", reasonAdapter.getSelectedItem() == null ? "" : reasonAdapter.getSelectedItem().getKey());
        // The typed text is sent as it is, even when empty.
        params.put("reason", editReason.getText().toString());

        PostRequest request = OkGo.<BaseResponse<BaseNoDataResponse>>post(ApiConfig.applyReturnUrl())
                .tag(this)
                .params(params);
        request.execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
            @Override
            public void onSuccess(BaseResponse<BaseNoDataResponse> response, Call call, okhttp3.Response rawResponse) {
                showToast(getString(R.string.submit_success));
                // RESULT_OK tells the screen that opened this one that the request went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Turns each resource string into an entry whose key is its index plus one, so three reasons
     * get keys "1", "2" and "3" and the first is selected. An empty array gives an empty list with
     * nothing selected.
     */
    private List<SearchListConfigEntity.FeatureConfigEntity> loadReasons() {
        List<SearchListConfigEntity.FeatureConfigEntity> entities = new ArrayList<>();
        String[] reasons = getResources().getStringArray(R.array.refund_reason);
        for (int i = 0; i < reasons.length; i++) {
            SearchListConfigEntity.FeatureConfigEntity reason = new SearchListConfigEntity.FeatureConfigEntity();
            reason.setText(reasons[i]);
            reason.setKey(String.valueOf(i + 1));
            if (i == 0) {
                reason.setSelect(true);
            }
            entities.add(reason);
        }
        return entities;
    }
}
