/*
 * Lets the user report a video. Reasons are fetched from the report-config endpoint into a list,
 * and each tap toggles that reason's id in the adapter's selected set. The submit button posts the
 * video id together with the selected ids joined by commas. The adapter holds the selection, which
 * both the item click handler and submitReport read. A loading failure shows a retry view; a
 * submit failure only shows a toast and leaves the screen open.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.ReportReasonAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.ReportReason;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 举报视频：选择举报原因后提交
 */
public class VideoReportActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Video id taken from the intent extra "newsId" and sent unchanged with the report.
     */
    private String newsId;
    private ReportReasonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("举报");
        newsId = getIntent().getStringExtra("newsId");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportReasonAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Toggles membership: a selected reason is removed and an unselected one is added.
                // Only that row is then redrawn, so its look follows the set.
                String reasonId = adapter.getItem(position).getReasonId();
                if (adapter.getSelectedIds().contains(reasonId)) {
                    adapter.removeSelectedId(reasonId);
                } else {
                    adapter.addSelectedId(reasonId);
                }
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // The activity itself is the click listener, so the submit tap arrives in onClick below.
        tvSubmit.setOnClickListener(this);
        loadReasons();
    }

    private void loadReasons() {
        progressActivity.showLoading();
        OkGo.post(ApiConfig.videoReportConfigUrl())
                .tag(this)
                .execute(new ApiCallback<BaseResponse<List<ReportReason>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ReportReason>> response, Call call, Response rawResponse) {
                        progressActivity.showContent();
                        // setNewData replaces the list. The reply is not checked for emptiness, so
                        // an empty reply shows an empty list rather than the empty state.
                        adapter.setNewData(response.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadReasons();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the submit view is handled; clicks with any other id are ignored.
        if (v.getId() == R.id.tv_submit) {
            submitReport();
        }
    }

    private void submitReport() {
        // An empty selection is refused locally with a prompt, and no request is sent.
        if (adapter.getSelectedIds().isEmpty()) {
            showToast("请选择举报原因");
            return;
        }
        // The selected ids are sent as one comma-joined string, for example ids 2 and 5 become
        // "2,5", in the order the adapter's collection yields them. LoadingCallback, given this
        // activity, is used here instead of the plain ApiCallback that the reason loading uses.
        OkGo.post(ApiConfig.videoReportUrl())
                .tag(this)
                .params("newsId", newsId)
                .params("reasonIds", TextUtils.join(",", adapter.getSelectedIds()))
                .execute(new LoadingCallback<BaseResponse<ResultEntity>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        showToast("举报成功");
                        // On success the screen closes, so the selection never needs resetting.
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
