/*
 * Edits the user's nickname and returns it to the caller. The current user arrives as a serialized
 * extra, fills the input, and a typing filter limits what can be entered. The toolbar menu's
 * submit action validates the name. An unchanged name just finishes with RESULT_OK; a new one is
 * posted to the server, and on success the updated user goes back in the result intent.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.views.ContainsEmojiEditText;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@SuppressWarnings("ALL")
public class SetInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.et_user_name_set)
    ContainsEmojiEditText etUserNameSet;
    /**
     * Null when the starting intent has no user_info extra.
     */
    private LoginEntity userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitleText("修改昵称");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("user_info")) {
            userInfo = (LoginEntity) bundle.getSerializable("user_info");
            etUserNameSet.setText(userInfo.getUser_name());
            // Puts the cursor after the prefilled name.
            etUserNameSet.setSelection(etUserNameSet.length());
        }

        // menuListener is a field initializer, so it is already assigned when onCreate runs this
        // line.
        toolbar.setOnMenuItemClickListener(menuListener);

        addInputFilter(etUserNameSet);
        // Turns off long press on the field, which in an EditText is how the selection and paste
        // menu opens.
        etUserNameSet.setLongClickable(false);
    }

    private Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            switch (id) {
                case R.id.action_add:
                    submitName();
                    break;
            }
            // Reports every menu item as handled, including ids other than action_add.
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal_info_commit, menu);
        return true;
    }

    private void submitName() {
        final String name = etUserNameSet.getText().toString();
        // An empty name shows the field's hint text as the message.
        if (TextUtils.isEmpty(name)) {
            showToast(etUserNameSet.getHint().toString());
        } else if (isNameUnchanged(name)) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Map<String, String> maps = new HashMap<>();
            maps.put("name", name);
            OkGo.post(ApiConfig.changeBasicInfoUrl())
                    .tag(this)
                    .params(maps)
                    .execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onSuccess(
                                BaseResponse<BaseNoDataResponse> response,
                                Call call, Response rawResponse) {
                            // The local userInfo is updated only after the server accepts the
                            // name, then returned under the same user_info key it arrived in.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            userInfo.setUser_name(name);
                            bundle.putSerializable("user_info", userInfo);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }

    private boolean isNameUnchanged(String name) {
        // False when userInfo is null, so a name is always submitted in that case.
        return userInfo != null && name.equals(userInfo.getUser_name());
    }

    public static void addInputFilter(EditText etUserName) {
        etUserName.setFilters(new InputFilter[]{
                new InputFilter() {
                    // rejects special symbols and caps the name at 10 characters
                    @Override
                    public CharSequence filter(CharSequence source,
                                               int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        // Rejects an insertion only if it is not purely CJK or Latin letters and
                        // spaces, and the whole inserted text is one character from the symbol
                        // class. Multi-character pastes are not matched by the second pattern.
                        if (!source.toString().matches("[\u4E00-\u9FA5]+|[a-zA-Z ]+")
                                && source.toString()
                                .matches("[`~!@#$%^&*+=|{}';'\\[\\]~@#￥%&*+|{}【】,.，。；‘、？》《<>]")) {
                            return "";
                        } else if ((dest.length() - (dend - dstart) + (end - start)) > 10) {
                            return "";
                        } else {
                            // Returning null keeps the source text unchanged.
                            return null;
                        }
                    }
                }
        });
    }
}
