/*
 * Screen for asking a question: it loads question types from the server into a grid, lets the user
 * pick one and type a description, then posts both. initViews starts the type request and sets up
 * the ConfigChooseAdapter. The response fills questionTypes, whose positions match the grid, and
 * onItemClick maps a tapped position back to its key in selectedTypeId. submitQuestion checks both
 * inputs before sending and closes the screen on success.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.ConfigChooseAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AnswerCenterTypeEntity;
import com.evnorex.firsthouse.entity.SearchConfigItem;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.views.GridViewToScrollView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提交问题
 */

public class SubmitQuestionsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.edit_info)
    EditText editInfo;
    @BindView(R.id.gridViewToScrollView)
    GridViewToScrollView gridViewToScrollView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Filled only by the type response, in server order; index i here is grid position i, which
     * onItemClick relies on.
     */
    private List<SearchConfigItem> questionTypes = new ArrayList<>();
    private ConfigChooseAdapter typeAdapter;
    /**
     * Key of the last tapped type; it stays null until a tap, and submitQuestion rejects that
     * case.
     */
    private String selectedTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setToolbarTitle("我要提问");
        // The request is asynchronous, so its callback runs after initViews has assigned
        // typeAdapter.
        loadQuestionTypes();
        typeAdapter = new ConfigChooseAdapter(this, 1);
        gridViewToScrollView.setAdapter(typeAdapter);
        gridViewToScrollView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        typeAdapter.toggleSelect(position);
        // The key is set from the tapped item on every tap, whatever toggleSelect does to the
        // highlight.
        selectedTypeId = questionTypes.get(position).getKey();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                submitQuestion();
                break;
        }
    }

    public void loadQuestionTypes() {
        String url = ApiConfig.askTypeUrl();
        // The request is tagged with the activity so it can be cancelled by tag.
        OkGo.post(url)
                .tag(this)
                .execute(new LoadingCallback<BaseResponse<List<AnswerCenterTypeEntity>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<AnswerCenterTypeEntity>> result, Call call, Response response) {
                        // Each server entity becomes a SearchConfigItem of its id and name; two
                        // returned types give items at positions 0 and 1.
                        List<AnswerCenterTypeEntity> hot = result.data;
                        SearchConfigItem typeItem = null;
                        for (int i = 0; i < hot.size(); i++) {
                            AnswerCenterTypeEntity entity = hot.get(i);
                            typeItem = new SearchConfigItem(entity.getFangtypeid(), entity.getFangtypename());
                            questionTypes.add(typeItem);
                        }
                        // The whole list is handed to the adapter once, after the loop.
                        typeAdapter.replaceItems(questionTypes);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Without types no question can be submitted, so a load failure shows the
                        // error and closes the screen.
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                        finish();
                    }
                });
    }

    public void submitQuestion() {
        String des = editInfo.getText().toString();
        // An empty description is rejected first, with a hint, before the type is checked; in
        // either case no request is sent.
        if (TextUtils.isEmpty(des)) {
            showToast("问题描述的越清楚，解答的速度越快哦~");
            return;
        }

        if (TextUtils.isEmpty(selectedTypeId)) {
            showToast("请选择问题类型");
            return;
        }

        String url = ApiConfig.askUrl();
        // Sends the type key as asktypeid and the description text as des.
        OkGo.post(url)
                .tag(this)
                .params("asktypeid", selectedTypeId)
                .params("des", des)
                .execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<BaseNoDataResponse> result, Call call, Response response) {
                        // On success the screen closes; on error it stays open with the text kept,
                        // so the user can try again.
                        showToast("提交成功，请等待回答");
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });
    }

}
