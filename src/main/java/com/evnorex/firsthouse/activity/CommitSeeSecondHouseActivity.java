/*
 * Lets the user pick one agent from a list passed in the launching intent and book a viewing of a
 * listing with that agent. initUser reads the logged-in user once. If there is one, it prefills
 * name and phone; if not, it shows a verification-code row whose button requests an SMS code.
 * initAgents draws one row per agent from the selectedIndex it shares with submit, and redraws all
 * rows whenever a row is tapped. submit checks the form, then posts phone, name, the selected
 * agent's id, the intent's "esfid" and, only when logged out, the verification code.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SignUpDialogHelper;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AgentListEntity;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.CodeCountdown;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.PhoneValidator;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CommitSeeSecondHouseActivity extends BaseActivity {
  @BindView(R.id.view_title_line) View viewTitleLine;
  @BindView(R.id.et_name) EditText etName;
  @BindView(R.id.et_phone) EditText etPhone;
  @BindView(R.id.ly_person) LinearLayout lyPerson;
  @BindView(R.id.btn_commit) Button btnCommit;
  @BindView(R.id.scroll_view) ScrollView scrollView;
  @BindView(R.id.rl_getVerifyCode) RelativeLayout rlGetVerifyCode;
  @BindView(R.id.et_verifyCode) EditText etVerifyCode;
  @BindView(R.id.tv_getVerifyCode) TextView tvGetVerifyCode;


  /**
   * Comes from the "agentList" extra; selectedIndex indexes into it and starts at 0, so the first
   * agent is checked before the user taps anything.
   */
  private List<AgentListEntity> agents;
  /**
   * Kept after initAgents so submit can read the "esfid" extra later.
   */
  private Bundle intentExtras;
  /**
   * Read only once in initUser; submit's null checks use this snapshot to decide whether a
   * verification code is required and sent.
   */
  private LoginEntity user;
  private int selectedIndex = 0;

  @Override protected int getLayoutId() {
    return R.layout.activity_commit_see_second_house;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle("预约看房");
    initUser();
    initAgents();
  }

  /**
   * When logged in, the code row is hidden and name and phone are filled from the login entity
   * with the cursor placed at the end. When logged out, the row is shown and its button gets a
   * click handler that checks the phone first.
   */
  private void initUser() {
    user = userManager.getLoginEntity();
    if (user != null) {
      rlGetVerifyCode.setVisibility(View.GONE);
      etName.setText(userManager.getLoginEntity().getUser_name());
      etName.setSelection(etName.length());
      etPhone.setText(userManager.getLoginEntity().getUser_phone());
      etPhone.setSelection(etPhone.length());
    } else {
      rlGetVerifyCode.setVisibility(View.VISIBLE);
      tvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String phone = etPhone.getText().toString().trim();
          if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
          } else if (!PhoneValidator.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
          } else {
            // The text view, a label format with one %s placeholder and 60 are handed to
            // CodeCountdown, which also sends the code request for this phone; a new instance is
            // made on each valid tap.
            CodeCountdown countdown = new CodeCountdown(tvGetVerifyCode, "重新发送%s", 60);
            countdown.requestVerifyCode(countdown, phone);
          }
        }
      });
    }
  }

  /**
   * Rebuilds every row from the extras on each call, both from onCreate and from every row tap;
   * removeAllViews keeps rows from piling up across these repeated calls.
   */
  private void initAgents() {
    intentExtras = getIntent().getExtras();
    agents = (List<AgentListEntity>) intentExtras.getSerializable("agentList");
    lyPerson.removeAllViews();
    for (int i = 0; i < agents.size(); i++) {
      final int position = i;
      final AgentListEntity entity = agents.get(i);
      View v = View.inflate(this, R.layout.layout_see_second_house_person, null);
      View viewLineTop = v.findViewById(R.id.view_line_top);
      ImageView ivHead = (ImageView) v.findViewById(R.id.iv_user_head);
      TextView tvName = (TextView) v.findViewById(R.id.tv_name);
      TextView tvStatus = (TextView) v.findViewById(R.id.tv_status);
      TextView tvInfo = (TextView) v.findViewById(R.id.tv_info);
      ImageButton ib = (ImageButton) v.findViewById(R.id.ib_select);
      // Only the first row hides its top divider, so no line appears above the list.
      viewLineTop.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
      ImageLoader.loadWithPlaceholder(ivHead, entity.getPhoto(), R.mipmap.user_icon_head);
      tvName.setText(entity.getName());
      // Only status 1 shows the marker text; any other status leaves the label empty.
      tvStatus.setText(entity.getStatus() == 1 ? "(在线咨询过)" : "");
      tvInfo.setText(entity.getUserdes());
      // Only the row at selectedIndex gets the check icon; the other rows get the transparent
      // colour resource, which blanks the button.
      ib.setImageResource(i == selectedIndex ? R.mipmap.icon_checked : R.color.transparent);
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With three agents, tapping the third row sets selectedIndex to 2 and redraws all three
          // rows, with the check now on the last one.
          selectedIndex = position;
          initAgents();
        }
      });
      lyPerson.addView(v);
    }
  }

  /**
   * Only btn_commit is handled here; every click is still passed to the superclass first.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.btn_commit:
        submit();
        break;
    }
  }

  /**
   * Fields are checked in order: name, phone, then the code only when there is no logged-in user.
   * The first blank field's hint is shown as the toast. The phone is not run through
   * PhoneValidator here as it is before requesting a code.
   */
  private void submit() {
    if (StringUtils2.isBlank(etName.getText())) {
      showToast(etName.getHint().toString());
    } else if (StringUtils2.isBlank(etPhone.getText())) {
      showToast(etPhone.getHint().toString());
    } else if (user == null && StringUtils2.isBlank(etVerifyCode.getText())) {
      showToast(etVerifyCode.getHint().toString());
    } else {
      String mnuserid = agents.get(selectedIndex).getMnuserid();
      Map<String, String> params = new HashMap<>();
      // Name and phone are sent untrimmed, while the verification code is trimmed.
      params.put("phone", etPhone.getText().toString());
      params.put("name", etName.getText().toString());
      params.put("agentid", mnuserid);
      params.put("esfid", intentExtras.getString("esfid"));
      if (user == null) {
        params.put("verifyCode", etVerifyCode.getText().toString().trim());
      }
      // The request is tagged with this activity.
      OkGo.post(ApiConfig.yuyueUrl()).tag(this).params(params).execute(new LoadingCallback<BaseResponse<LoginEntity>>(this) {
        @Override public void onSuccess(BaseResponse<LoginEntity> o, Call call, Response response) {
          // The returned LoginEntity is passed to SignUpDialogHelper.saveLoginInfo before the
          // success toast, and then the screen closes.
          SignUpDialogHelper.saveLoginInfo(o.data);
          SnackbarUtils.showToastWithIcon(R.mipmap.toast_icon_ok, "预约成功");
          finish();
        }

        // After the callback's own error handling, the exception message is shown as a toast and
        // the screen stays open.
        @Override public void onError(Call call, Response response, Exception e) {
          super.onError(call, response, e);
          showToast(e.getMessage());
        }
      });
    }
  }
}
