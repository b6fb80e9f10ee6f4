/*
 * Shows a single notification message. It reads the message id from the launching intent, posts it
 * to the message-info endpoint, and fills the sender avatar, name, time and body from the reply.
 * The ProgressActivity container switches between loading, empty, content and error states. The
 * error state's retry click repeats the same request.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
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

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息通知详情
 */
public class RemindMsgInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String msgId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_msg_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("消息详情");
        // Must be set before loadMsgInfo runs, because the request sends this field.
        msgId = getIntent().getStringExtra("msgId");
        loadMsgInfo();
    }

    private void loadMsgInfo() {
        progressActivity.showLoading();
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.post(ApiConfig.messageInfoUrl())
                .tag(this)
                .params("msgId", msgId)
                .execute(new ApiCallback<BaseResponse<RemindMsgEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<RemindMsgEntity> response, Call call, Response rawResponse) {
                        RemindMsgEntity msgInfo = response.data;
                        // A successful reply with no data counts as the empty state rather than an
                        // error, and the detail views stay unfilled.
                        if (msgInfo == null) {
                            progressActivity.showEmpty();
                            return;
                        }
                        progressActivity.showContent();
                        ImageLoader.loadHead(ivLogo, msgInfo.getMsgHeader());
                        tvName.setText(msgInfo.getFromName());
                        // The raw time string from the server is passed through
                        // DateUtils2.toMinuteStringFromString before it is displayed.
                        tvTime.setText(DateUtils2.toMinuteStringFromString(msgInfo.getMsgTime()));
                        tvContent.setText(msgInfo.getMsgContent());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent callback runs first. The error view then offers a retry that
                        // re-enters loadMsgInfo, which shows the loading state again before
                        // posting.
                        super.onError(call, response, e);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadMsgInfo();
                            }
                        });
                    }
                });
    }
}
