/*
 * Shows one news comment with its replies, loaded by the "commentId" intent extra, under a header
 * that opens the related news article, and lets the user like the comment, reply to it or copy its
 * text. onCreate runs readIntentData, initView, initListeners and loadComment in that order.
 * loadComment's success path fills the header through showHeader and the single list row through
 * addCommentToList. clickedPosition is written on each row-child click and read later by the reply
 * dialog's submit listener and by submitReply's success handler, so a reply is always attached to
 * the row tapped last. finish hands isReplied and commentId back to the caller.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.NewsCommentAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration2;
import com.evnorex.firsthouse.entity.CommentReplyEntity;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.NewsCommentListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ClipboardHelper;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.CommentDialog;
import com.evnorex.firsthouse.views.dialog.TipPopupHelper;
import com.evnorex.firsthouse.views.qqtip.QQTipView;
import com.evnorex.firsthouse.views.style.PlusOneView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 单独的评论
 */
public class NewsCommentInfoActivity extends BaseActivity {

    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Read from the intent. It is sent to the load request and becomes the id of the row built in
     * addCommentToList.
     */
    private String commentId;
    /**
     * Stays null until a successful load calls showHeader. A reply can only be started from a row,
     * and rows appear only after showHeader has run, so submitReply always has it.
     */
    private String newsId;
    private NewsCommentAdapter adapter;
    private CommentDialog replyDialog;
    private PlusOneView praiseAnimator;
    private TipPopupHelper<NewsCommentListEntity.NewsComment> optionsDialog;
    /**
     * Index into the adapter's data list, not the adapter position. It is shared by the like,
     * reply-submit and reply-success code.
     */
    private int clickedPosition;
    /**
     * Set true after any successful load, including the empty "deleted" case, and false after a
     * load error. finish returns it as "isSuccess".
     */
    private boolean isReplied;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initListeners attaches to the adapter and dialogs that initView creates,
        // and the load runs only once both are ready.
        readIntentData();
        initView();
        initListeners();
        loadComment();
    }

    private void readIntentData() {
        this.commentId = getIntent().getStringExtra("commentId");
    }

    private void initView() {
        initTitle("我的评论");

        // Pull-to-refresh and load-more are off because the list only ever receives the single row
        // from addCommentToList.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL));
        adapter = new NewsCommentAdapter();
        adapter.setLoadMoreView(new LoadMoreFooter());
        recyclerView.setItemAnimator(new CustomItemAnimator());
        recyclerView.setAdapter(adapter);

        // The dialogs and the "+1" view are built once and reused for every click.
        replyDialog = new CommentDialog(this);
        praiseAnimator = new PlusOneView(this);
        praiseAnimator.setText("+1");
        praiseAnimator.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
        optionsDialog = new TipPopupHelper<>(this);
        // There is one option, "复制". It copies the content of the comment that the long-press
        // handlers stored with setData just before showAt, so the position argument is not needed.
        optionsDialog.setTips(new String[] {
                "复制"
        }, new QQTipView.ItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                NewsCommentListEntity.NewsComment data = optionsDialog.getData();
                ClipboardHelper.getInstance().copy("第一楼市APP", data.getCommentContent());
            }
        });
    }

    private void initListeners() {
        // 评论条目长按事件
        adapter.setEnableLoadMore(false);
        // Only a long press on tv_comment_info opens the copy popup and returns true. Long presses
        // on other child views are left unconsumed.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
                boolean isConsume = false;
                if (view.getId() == R.id.tv_comment_info) {
                    optionsDialog.setData(adapter.getItem(position));
                    optionsDialog.showAt(view);
                    isConsume = true;
                }
                return isConsume;
            }
        });
        // Long presses reported by the adapter's own listener always open the copy popup and are
        // consumed.
        adapter.setCommentListener(new NewsCommentAdapter.CommentActionListener() {
            @Override
            public boolean onCommentLongClick(View view, NewsCommentListEntity.NewsComment data) {
                optionsDialog.setData(data);
                optionsDialog.showAt(view);
                return true;
            }
        });
        // 评论条目子控件点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // position indexes the data list. Rows are refreshed at position plus getHeaderLayoutCount().
                NewsCommentListEntity.NewsComment data = adapter.getData().get(position);
                // Saved so the reply dialog's submit, which fires later, knows which row it
                // belongs to.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_likeCount:
                        // 点赞动画
                        praiseAnimator.show(view);
                        // 点赞
                        data.setCommentAgree(String.valueOf(Integer.parseInt(data.getCommentAgree()) + 1));
                        data.setAgreed(true);
                        // The header view takes adapter position 0, so data index 0 with one
                        // header refreshes adapter row 1.
                        baseAdapter.notifyItemChanged(clickedPosition + baseAdapter.getHeaderLayoutCount());
                        likeComment(data.getCommentId());
                        break;
                    case R.id.tv_comment_reply:
                        // 回复
                        replyDialog.setTitle("回复");
                        replyDialog.setHint("回复" + data.getCommenterName());
                        replyDialog.show();
                        break;
                }
            }
        });

        // 提交回复
        replyDialog.setOnSubmitListener(new CommentDialog.OnCommentWithTypeListener() {
            @Override
            public void onSubmit(CharSequence text, int type) {
                // Uses the row saved by the last child click. The type argument is not used.
                NewsCommentListEntity.NewsComment data = adapter.getData().get(clickedPosition);
                submitReply(newsId, data.getCommentId(), text.toString());
            }
        });
    }

    /**
     * Stores newsId for later replies and rebuilds the header from the loaded entity. Clicking the
     * header opens the news detail screen.
     */
    private void showHeader(final CommentReplyEntity entity) {
        this.newsId = entity.getNewsId();
        // Clearing first keeps a retried load from stacking a second header.
        adapter.removeAllHeaderView();
        // 头部
        View view = View.inflate(this, R.layout.news_comment_header, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvNewsType = (TextView) view.findViewById(R.id.tv_newsType);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        ImageView ivLiveFlag = (ImageView) view.findViewById(R.id.iv_liveFlag);

        tvTitle.setText(entity.getNewsTitle());
        // Comma-separated sources are shown separated by full-width spaces instead.
        tvNewsType.setText(entity.getNewsSource().replaceAll(",", "　"));
        tvTime.setText(DateUtils2.toMonthDayFromString(entity.getNewsTime()));
        List<String> imgList = entity.getImgList();
        // With no images, an empty string is passed to the loader.
        ImageLoader.load(ivPic, imgList.isEmpty() ? "" : imgList.get(0));
        // The live flag is shown only when the news type equals "3".
        ivLiveFlag.setVisibility("3".equals(entity.getNewsType()) ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseNewsEntity newsEntity = entity.generateHouseNewsEntity();
                AppNavigationUtils.openNewsDetail(NewsCommentInfoActivity.this, newsEntity);
            }
        });

        adapter.addHeaderView(view);
    }

    /**
     * Builds the single list row from the loaded entity. The id comes from this activity's
     * commentId, not from the entity, and setNewData replaces the whole list, so data index 0 is
     * always this comment.
     */
    private void addCommentToList(CommentReplyEntity entity) {
        NewsCommentListEntity.NewsComment comment = new NewsCommentListEntity.NewsComment();
        comment.setCommentId(commentId);
        comment.setCommenterHeader(entity.getCommenterHeader());
        comment.setCommenterName(entity.getCommenterName());
        comment.setCommentTime(entity.getCommentTime());
        comment.setCommentContent(entity.getCommentContent());
        comment.setCommentAgree(entity.getCommentAgree());
        comment.setReplyList(entity.getReplyList());
        adapter.setNewData(Collections.singletonList(comment));
    }

    /**
     * 加载评论
     */
    private void loadComment() {
        // The loading state is replaced by content, the empty state or the error state, depending
        // on the outcome.
        progressActivity.showLoading();
        OkGo.post(ApiConfig.commentReplyInfoUrl())
                .tag(this)
                .params("commentId", commentId)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        // The callback hands over an untyped object. It is cast to BaseResponse
                        // and passed to the typed handler below.
                        handleSuccess((BaseResponse) o, call, response);
                    }

                    public void handleSuccess(BaseResponse<CommentReplyEntity> response, Call call, Response rawResponse) {
                        CommentReplyEntity entity = response.data;
                        // A response with no data shows the empty page with "文章已被删除" and adds no
                        // header or row.
                        if (entity == null) {
                            progressActivity.showEmpty("文章已被删除");
                        } else {
                            progressActivity.showContent();
                            showHeader(entity);
                            addCommentToList(entity);
                        }
                        isReplied = true;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Retrying repeats the whole load, including header replacement and list
                        // reset.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadComment();
                            }
                        });
                        isReplied = false;
                    }
                });
    }

    /**
     * 点赞
     * @param commentId 评论id
     */
    private void likeComment(String commentId) {
        // The request only sends the comment id. Neither outcome changes the locally incremented
        // count or the list.
        OkGo.post(ApiConfig.addCommentAgreeUrl())
                .tag(this)
                .params("commentId", commentId)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSuccess((BaseResponse) o, call, response);
                    }

                    public void handleSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * 提交回复
     * @param newsId 新闻ID
     * @param commentId 评论ID
     * @param commentContent 评论内容
     */
    private void submitReply(String newsId, String commentId, String commentContent) {
        // Unlike the other requests, these values are sent as a JSON body rather than as form
        // parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("commentId", commentId);
        params.put("commentContent", commentContent);
        OkGo.post(ApiConfig.addCommentUrl())
                .tag(this)
                .upJson(JsonUtils.toJson(params))
                .execute(new LoadingCallback(this) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSuccess((BaseResponse) o, call, response);
                    }

                    public void handleSuccess(BaseResponse<NewsCommentListEntity.NewsComment> response, Call call, Response rawResponse) {
                        // The dialog is cleared only on success. After a failure it is left as it
                        // was.
                        replyDialog.clear();
                        NewsCommentListEntity.NewsComment data = response.data;
                        // The new reply is appended to the reply list of the row at
                        // clickedPosition, which is the row tapped most recently when the response
                        // arrives. The list is changed in place and then set back on the row.
                        NewsCommentListEntity.NewsComment comment = adapter.getData().get(clickedPosition);
                        List<NewsCommentListEntity.NewsComment> replyList = comment.getReplyList();
                        replyList.add(data);
                        comment.setReplyList(replyList);
                        // The header count offset maps the data index to the adapter row, as in
                        // the like handler.
                        adapter.notifyItemChanged(clickedPosition + adapter.getHeaderLayoutCount());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        NewsCommentInfoActivity.this.showToast("回复提交失败，请稍后重试！");
                    }
                });
    }

    @Override
    public void finish() {
        // Every finish, whatever triggers it, reports RESULT_OK with "isSuccess" and "commentId",
        // so the caller must check "isSuccess".
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isReplied);
        intent.putExtra("commentId", commentId);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
