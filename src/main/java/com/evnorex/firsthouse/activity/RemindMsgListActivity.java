/*
 * Shows a paged list of message reminders with pull-to-refresh and load-more. Each item opens a
 * detail screen, and the user can delete one item or the whole list on the server. onCreate wires
 * the adapter and listeners, then calls autoRefresh, which reaches onRefresh and
 * loadMessages("0"); load-more passes the last item's msgId as the cursor instead. A long press
 * stores the item's adapter position in optionsDialog, and deleteMessages reads it back after
 * confirmation, so that position must still match the adapter contents when the confirm button is
 * pressed. After each request, ProgressActivity switches between content, empty and error states
 * based on the adapter's size.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.myqa.AnswerMsgInfoActivity;
import com.evnorex.firsthouse.adapter.RemindMsgAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration2;
import com.evnorex.firsthouse.entity.RemindMsgEntity;
import com.evnorex.firsthouse.entity.RemindMsgListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.evnorex.firsthouse.views.dialog.TipPopupHelper;
import com.evnorex.firsthouse.views.qqtip.QQTipView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RemindMsgListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Long-press popup; its data holds the adapter position of the pressed row until
     * deleteMessages reads it.
     */
    private TipPopupHelper<Integer> optionsDialog;
    private RemindMsgAdapter remindMsgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupList must run before setupListeners because the listeners attach to the adapter it
        // creates, and autoRefresh comes last so the first load finds both ready.
        setupList();
        setupListeners();
        refreshLayout.autoRefresh();
    }

    private void setupList() {
        setToolbarTitle("消息通知");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));
        remindMsgAdapter = new RemindMsgAdapter();
        remindMsgAdapter.setLoadMoreView(new LoadMoreFooter());
        recyclerView.setAdapter(remindMsgAdapter);
        optionsDialog = new TipPopupHelper<>(this);
        // Single-option popup: choosing it opens a confirmation dialog, which is dismissed for
        // either button, and only the button at position 1 starts a single-item delete.
        optionsDialog.setTips(new String[]{
                "删除"
        }, new QQTipView.ItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                confirmDialog.show(RemindMsgListActivity.this, null, "确定删除这条消息提醒吗？", true, false, new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        confirmDialog.dismissDialog();
                        if (position == 1) {
                            deleteMessages(false);
                        }
                    }
                });
            }
        });
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this);
        remindMsgAdapter.setOnLoadMoreListener(this, recyclerView);
        remindMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Routes by the item's type code: 8 to 10 and any unlisted code open
                // RemindMsgInfoActivity by msgId, 11 to 14 open AnswerMsgInfoActivity by msgId,
                // and 1 and 2 open NewsCommentInfoActivity by commentId with request code 0 so
                // onActivityResult can mark it read; an item with a null or empty type does
                // nothing and stays unread.
                RemindMsgEntity item = remindMsgAdapter.getData().get(position);
                if (TextUtils.isEmpty(item.getType())) return;
                switch (item.getType()) {
                    case "8":
                    case "9":
                    case "10":
                        bundle.putString("msgId", item.getMsgId());
                        startActivity2(RemindMsgInfoActivity.class, bundle);
                        break;
                    case "11":
                    case "12":
                    case "13":
                    case "14":
                        bundle.putString("msgId", item.getMsgId());
                        startActivity2(AnswerMsgInfoActivity.class, bundle);
                        break;
                    case "1":
                    case "2":
                        bundle.putString("commentId", item.getCommentId());
                        startActivityForResult2(NewsCommentInfoActivity.class, 0, bundle);
                        break;
                    default:
                        bundle.putString("msgId", item.getMsgId());
                        startActivity2(RemindMsgInfoActivity.class, bundle);
                        break;
                }
                // The read flag is changed only locally, with no server call here, and only that
                // row is redrawn.
                item.setIsRead("1");
                remindMsgAdapter.notifyItemChanged(position);
            }
        });
        remindMsgAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Remember which row was pressed so deleteMessages can find it after the user
                // confirms.
                optionsDialog.setData(position);
                optionsDialog.showAt(view);
                // Reports the long press as handled.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One menu item with id 0, always shown in the toolbar; its click arrives in
        // onMenuItemClick.
        menu.add(Menu.NONE, 0, Menu.CATEGORY_SECONDARY, "清空")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    //当点击右上删除时
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // With an empty list no dialog appears; otherwise button 1 clears everything on the
        // server, and here the dialog is dismissed after the request starts, the opposite order
        // from the single-delete flow.
        if (!remindMsgAdapter.getData().isEmpty()) {
            confirmDialog.show(this, "清空消息", "确定删除所有消息提醒吗？", true, new MyDialog.OnButtonClickListener() {
                @Override
                public void onClick(View view, int position) {
                    if (position == 1) {
                        deleteMessages(true);
                    }
                    confirmDialog.dismissDialog();
                }
            });
        }
        return true;
    }

    /**
     * Loads one page. A lastId of "0" requests the first page and replaces the adapter data; any
     * other value is the msgId of the last shown item and the result is appended. For example, if
     * the list ends with msgId "57", the next request posts lastId=57.
     */
    private void loadMessages(@NonNull final String lastId) {
        PostRequest request = OkGo.post(ApiConfig.myMessageListUrl())
                .tag(this)
                .params("lastId", lastId);
        request.execute(new ApiCallback<BaseResponse<RemindMsgListEntity>>() {
            @Override
            public void onSuccess(BaseResponse<RemindMsgListEntity> response, Call call, Response rawResponse) {
                // The response can arrive after the activity is destroyed, so return before
                // touching any views.
                if (isDestroyed()) return;
                if (lastId.equals("0")) {
                    remindMsgAdapter.setNewData(response.data.getPageList());
                } else {
                    remindMsgAdapter.addData(response.data.getPageList());
                }
                // A pageMore of 0 tells the adapter there is no further page, which stops the
                // load-more footer; any other value re-arms it for the next request.
                if (response.data.getPageMore() == 0) {
                    remindMsgAdapter.loadMoreEnd();
                } else {
                    remindMsgAdapter.loadMoreComplete();
                }
                // The state is judged from the adapter after merging, so an empty later page keeps
                // the existing content visible.
                if (remindMsgAdapter.getData().isEmpty()) {
                    Drawable drawable = ContextCompat.getDrawable(RemindMsgListActivity.this, R.mipmap.empty_msg);
                    progressActivity.showEmpty(drawable, "您还没有收到消息哟！");
                } else {
                    progressActivity.showContent();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // With nothing on screen, the error page offers a retry that restarts from the
                // first page; with items already shown, they are kept and the footer is marked
                // failed so that page can be retried.
                if (remindMsgAdapter.getData().isEmpty()) {
                    progressActivity.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            progressActivity.showLoading();
                            loadMessages("0");
                        }
                    });
                } else {
                    progressActivity.showContent();
                    remindMsgAdapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(BaseResponse<RemindMsgListEntity> entityBaseResponse, Exception e) {
                super.onAfter(entityBaseResponse, e);
                // Runs after both success and error to end the pull-to-refresh spinner; the null
                // check covers the view binding having been cleared.
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
    }

    //删除或清空消息提醒
    private void deleteMessages(final boolean isClear) {
        // A clear uses -1 as the position and sends type 1 with msgId "0"; a single delete reads
        // the long-pressed position from optionsDialog and sends type 2 with that item's msgId.
        final int position = isClear ? -1 : optionsDialog.getData();
        RemindMsgEntity msgEntity = isClear ? null : remindMsgAdapter.getData().get(position);
        PostRequest request = OkGo.post(ApiConfig.delMessageUrl())
                .tag(this)
                .params("type", isClear ? 1 : 2)
                .params("msgId", isClear ? "0" : msgEntity.getMsgId());
        request.execute(new LoadingCallback<BaseResponse<ResultEntity>>(this) {
            @Override
            public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                if (isClear) {
                    remindMsgAdapter.getData().clear();
                    remindMsgAdapter.notifyDataSetChanged();
                    progressActivity.showEmpty();
                } else {
                    // The row is removed locally only after the server confirms;
                    // notifyItemRangeChanged rebinds the rows that shifted up so their positions
                    // stay current.
                    remindMsgAdapter.getData().remove(position);
                    remindMsgAdapter.notifyItemRemoved(position);
                    remindMsgAdapter.notifyItemRangeChanged(position, remindMsgAdapter.getData().size());
                }
                // Covers the case where the last remaining item was deleted singly.
                if (remindMsgAdapter.getData().isEmpty()) {
                    progressActivity.showEmpty();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the list is left as it was.
                showToast(isClear ? "清空失败" : "删除失败，请稍后重试");
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both pull-to-refresh and the initial autoRefresh restart from the first page.
        loadMessages("0");
    }

    @Override
    public void onLoadMoreRequested() {
        List<RemindMsgEntity> list = remindMsgAdapter.getData();
        // The msgId of the last loaded item becomes the cursor for the next page.
        String lastId = list.get(list.size() - 1).getMsgId();
        loadMessages(lastId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the comment-detail launch, is handled: when it reports isSuccess,
        // every item whose commentId matches is marked read and the whole list is redrawn.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data.getBooleanExtra("isSuccess", false)) {
                        String commentId = data.getStringExtra("commentId");
                        for (RemindMsgEntity commentMsgEntity : remindMsgAdapter.getData()) {
                            if (commentMsgEntity.getCommentId().equals(commentId)) {
                                commentMsgEntity.setIsRead("1");
                            }
                        }
                        remindMsgAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
