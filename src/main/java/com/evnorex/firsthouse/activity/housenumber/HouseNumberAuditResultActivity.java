/*
 * Shows the state of the user's cooperation application, fetched on creation. loadAuditResult
 * stores the returned status in the presenter and branches on it. Status "3" shows the remark in
 * the accent colour and a button to reapply. Status "0" shows a fixed under-review message with no
 * button. Any other status writes the cooperation info into the login entity, opens
 * HouseNumberProfileActivity and finishes this screen. Reapplying opens CommitHouseNumberActivity
 * with the last result, and a RESULT_OK return fetches the status again.
 */
package com.evnorex.firsthouse.activity.housenumber;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNumberProfileActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseNumberResultEtity;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 楼市号审核结果
 */
public class HouseNumberAuditResultActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_contact)
    TextView etContact;
    @BindView(R.id.et_contact_phone)
    TextView etContactPhone;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.et_signature)
    TextView etSignature;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_select_pic)
    ImageView ivSelectPic;
    /**
     * The last loaded result; it stays null until the first response arrives. The reapply button
     * sends it as the "info" extra.
     */
    private HouseNumberResultEtity auditResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_number_audit_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage();
    }

    private void initPage() {
        // The title stays blank until the response sets it from the status.
        setToolbarTitle("");
        loadAuditResult();
    }

    private void loadAuditResult() {
        // This request sends no parameters. It runs on creation and again after
        // CommitHouseNumberActivity returns RESULT_OK.
        OkGo.<BaseResponse<HouseNumberResultEtity>>post(ApiConfig.cooperationInfoByUserIdUrl())
                .tag(this)
                .execute(new ApiCallback<BaseResponse<HouseNumberResultEtity>>() {
                    @Override
                    public void onSuccess(BaseResponse<HouseNumberResultEtity> result, Call call, Response response) {
                        handleAuditResult(result, call, response);
                    }

                    public void handleAuditResult(BaseResponse<HouseNumberResultEtity> result, Call call, Response response) {
                        auditResult = result.data;
                        // The status is stored in the presenter before the branch, so the default
                        // case stores it as well.
                        presenter.setCooperationStatus(auditResult.getStatus());
                        switch (auditResult.getStatus()) {
                            case "3"://未通过
                                setToolbarTitle("审核失败");
                                btnCommit.setVisibility(View.VISIBLE);
                                tvRemark.setTextColor(ContextCompat.getColor(HouseNumberAuditResultActivity.this, R.color.colorAccent));
                                tvRemark.setText(auditResult.getRemarks());
                                break;
                            case "0"://审核中
                                setToolbarTitle("审核中");
                                // The commit button only appears in the "3" branch, so reapplying
                                // is possible only after a rejection.
                                btnCommit.setVisibility(View.GONE);
                                tvRemark.setTextColor(ContextCompat.getColor(HouseNumberAuditResultActivity.this, R.color.text_999999));
                                tvRemark.setText("您已提交入驻申请资料");
                                break;
                            // Any status other than "3" or "0" ends up here.
                            default:
                                //更新自己的楼市号状态
                                LoginEntity.CooperationInfoEntity cooperationInfoEntity = new LoginEntity.CooperationInfoEntity();
                                cooperationInfoEntity.setCooperationStatus(auditResult.getStatus());
                                cooperationInfoEntity.setCooperationId(auditResult.getCooperationId());
                                LoginEntity loginEntity = presenter.getLoginEntity();
                                loginEntity.setCooperationInfo(cooperationInfoEntity);
                                presenter.setLoginEntity(loginEntity);

                                Bundle bundle = new Bundle();
                                bundle.putString("cooperationId", auditResult.getCooperationId());
                                openActivity(HouseNumberProfileActivity.class, bundle);
                                finish();
                                // Returning skips the field filling below, because this screen is
                                // finishing.
                                return;
                        }
                        // These fields are filled only for status "3" or "0".
                        etName.setText(auditResult.getCooperationName());
                        etContact.setText(auditResult.getContactName());
                        etContactPhone.setText(auditResult.getContactTel());
                        etEmail.setText(auditResult.getContactEmail());
                        etSignature.setText(auditResult.getCooperationAutograph());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_commit:
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", auditResult);
                // The form gets the last result so it opens prefilled and keeps the cooperation id
                // for resubmission.
                openActivityForResult(CommitHouseNumberActivity.class, 1011, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a RESULT_OK under any request code triggers a
        // reload.
        switch (resultCode) {
            case RESULT_OK:
                loadAuditResult();
                break;
            default:
                break;
        }
    }
}
