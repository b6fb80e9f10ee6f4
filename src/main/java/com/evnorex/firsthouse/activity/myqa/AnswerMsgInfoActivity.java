/*
 * Shows one question-and-answer notification, fetched with the msgId extra, and links from it to
 * the related question, answer or block reason. onCreate reads the id and loadMsgInfo posts it. On
 * success the reply is stored in msgInfo and written into the views, and some views are hidden
 * according to the message type. The click handler reads msgInfo, so it relies on a successful
 * load having happened first. A failed load shows an error view whose retry reads the same extra
 * again.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.RemindMsgEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的回答消息
 */

public class AnswerMsgInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_see_reason)
    TextView tvSeeReason;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    /**
     * Set only in handleSuccess, and null until the first successful load.
     */
    private RemindMsgEntity msgInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_msg_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        setTitleText("通知详情");
        // The extra is passed on unchecked, even if it is missing.
        String msgId = getIntent().getStringExtra("msgId");
        loadMsgInfo(msgId);
    }

    @Override
    public void onClick(View v) {
        // The bundle is created before the switch, so each case fills only its own keys. Ids that
        // are not listed start nothing after super.onClick.
        Bundle bundle = new Bundle();
        super.onClick(v);
        switch (v.getId()) {
            // Reuses AnswerStatementActivity's title and info extras to show the server's remarks
            // as the block reason.
            case R.id.tv_see_reason:
                bundle.putString("title", "屏蔽原因");
                bundle.putString("info", msgInfo.getRemarks());
                startActivity2(AnswerStatementActivity.class, bundle);
                break;
            case R.id.tv_answer:
                // A tap on the answer also sends the answer id. A tap on the question sends only
                // the ask id.
                bundle.putString("askId", msgInfo.getAskId());
                bundle.putString("answerId", msgInfo.getAnswerId());
                startActivity2(QuestionDetailActivity.class, bundle);
                break;
            case R.id.tv_question:
                bundle.putString("askId", msgInfo.getAskId());
                startActivity2(QuestionDetailActivity.class, bundle);
                break;
        }
    }

    private void loadMsgInfo(String msgId) {
        OkGo.post(ApiConfig.messageInfoUrl())
                .tag(this)
                .params("msgId", msgId)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, Call call, Response response) {
                        handleSuccess((BaseResponse) data, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // A full loading view is shown while the request runs.
                        progressActivity.showLoading();
                    }

                    public void handleSuccess(BaseResponse<RemindMsgEntity> response,
                                              Call call, Response rawResponse) {
                        // Every field is filled before the type switch, so each type only has to
                        // hide what it does not use.
                        progressActivity.showContent();
                        msgInfo = response.data;
                        ImageLoader.loadHead(ivLogo, msgInfo.getMsgHeader());
                        tvName.setText(msgInfo.getFromName());
                        tvTime.setText(DateUtils2.toMinuteStringFromString(msgInfo.getMsgTime()));
                        tvTitle.setText(msgInfo.getMsgContent());
                        tvAnswer.setText(msgInfo.getAnswerContent());
                        tvQuestion.setText(msgInfo.getAskDescription());
                        // Types that are not listed keep every view visible. For example, type
                        // "12" hides the question and answer and leaves the title and the
                        // see-reason link.
                        switch (msgInfo.getType()) {
                            case "11":
                                tvSeeReason.setVisibility(View.GONE);
                                tvTitle.setVisibility(View.GONE);
                                break;
                            case "12":
                                tvQuestion.setVisibility(View.GONE);
                                tvAnswer.setVisibility(View.GONE);
                                break;
                            case "14":
                                tvSeeReason.setVisibility(View.GONE);
                                break;
                            case "13":
                                tvAnswer.setVisibility(View.GONE);
                                break;
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Retry re-reads the intent extra rather than keeping the earlier id.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadMsgInfo(getIntent().getStringExtra("msgId"));
                            }
                        });
                    }
                });
    }
}
