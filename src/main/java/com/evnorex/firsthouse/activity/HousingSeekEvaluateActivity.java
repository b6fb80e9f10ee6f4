/*
 * Screen where the user reviews a house viewing: a written description and three star ratings are
 * posted to ApiConfig.seeSubmitUrl() together with a "seeid" taken from the launching intent.
 * initView must run before submitEvaluate because it captures the intent extras. On success the
 * screen closes with RESULT_OK; on error it shows the exception message and closes without that
 * result.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HousingSeekEvaluateActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.edit_info)
    EditText editInfo;
    @BindView(R.id.rb_real)
    RatingBar rbReal;
    @BindView(R.id.rb_satisfaction)
    RatingBar rbSatisfaction;
    @BindView(R.id.rb_specialty)
    RatingBar rbSpecialty;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Bundle extras;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_housing_seek_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setToolbarTitle("看房评价");
        // Kept so submitEvaluate can read "seeid" later, when the button is clicked.
        extras = getIntent().getExtras();
        rbReal.setOnRatingBarChangeListener(this);
        rbSatisfaction.setOnRatingBarChangeListener(this);
        rbSpecialty.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {

        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button id is handled; other clicks fall through with no effect.
        switch (v.getId()) {
            case R.id.btn_submit:
                submitEvaluate();
                break;
        }
    }

    private void submitEvaluate() {
        String info = editInfo.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
        // still passes and is sent.
        if (TextUtils.isEmpty(info)) {
            SnackbarUtils.showToast("快来说说这次看房怎么样吧~");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("seeid", extras.getString("seeid"));
        // Each rating is multiplied by 20 before sending, so 3.5 stars becomes 70.0 and is sent as
        // the string "70.0"; fractional stars keep their fraction.
        paramsMap.put("really", String.valueOf(rbReal.getRating() * 20));
        paramsMap.put("satisfied", String.valueOf(rbSatisfaction.getRating() * 20));
        paramsMap.put("specialty", String.valueOf(rbSpecialty.getRating() * 20));
        paramsMap.put("description", info);
        // Tagging the request with the activity lets OkGo find or cancel it by that tag.
        OkGo.post(ApiConfig.seeSubmitUrl()).tag(this)
                .params(paramsMap).execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
            @Override
            public void onSuccess(BaseResponse<BaseNoDataResponse> response, Call call, Response rawResponse) {
                SnackbarUtils.showToast("提交成功");
                HousingSeekEvaluateActivity.this.finishWithResult(RESULT_OK);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                SnackbarUtils.showToast(e.getMessage());
                HousingSeekEvaluateActivity.this.finish();
            }
        });
    }
}
