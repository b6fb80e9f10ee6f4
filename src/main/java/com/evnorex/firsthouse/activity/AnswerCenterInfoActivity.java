/*
 * Shows one question's title and description, fetched from the server by the id passed in the
 * intent. onCreate reads the id and calls loadQuestion, which moves the ProgressActivity container
 * from loading to content, empty or error. The error state's click handler calls loadQuestion
 * again, so a retry repeats the whole cycle from the loading state.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AnswerCenterEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 问答中心问题详情
 */
public class AnswerCenterInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Read once in onCreate from the "questionid" extra and sent as the only request parameter;
     * null if the extra is absent.
     */
    private String questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_center_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("问题详情");
        questionId = getIntent().getStringExtra("questionid");
        loadQuestion();
    }

    private void loadQuestion() {
        progressActivity.showLoading();
        // Tagged with this activity so the request can be found and cancelled by tag.
        OkGo.post(ApiConfig.questionInfoUrl())
                .tag(this)
                .params("questionid", questionId)
                .execute(new ApiCallback<BaseResponse<AnswerCenterEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<AnswerCenterEntity> response, Call call, Response rawResponse) {
                        // A success reply without data shows the empty state and leaves the text
                        // views untouched.
                        if (response.data == null) {
                            progressActivity.showEmpty();
                            return;
                        }
                        progressActivity.showContent();
                        tvTitle.setText(response.data.getAsktitle());
                        tvContent.setText(response.data.getAskdes());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Lets the base callback handle the failure first, then replaces the page
                        // with the error state.
                        super.onError(call, response, e);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadQuestion();
                            }
                        });
                    }
                });
    }
}
