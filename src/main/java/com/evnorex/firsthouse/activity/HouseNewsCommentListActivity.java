/*
 * Shows the comments for one news item, fetched page by page from the server, and lets the user
 * post comments, reply, like and copy comment text. onCreate reads newsId, builds the views, wires
 * the listeners, then requests the first page with lastId "0". Later pages come from the adapter's
 * load-more callback, which passes the id of the last loaded comment. A new comment is added at
 * the top of the list and counted, and finish returns that count as the activity result.
 * clickedPosition is shared state: item clicks set it, and reply submission and the reply response
 * both read it.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.NewsCommentAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration2;
import com.evnorex.firsthouse.entity.NewsCommentListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.ClipboardHelper;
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
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HouseNewsCommentListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
      @BindView(R.id.toolbar)
      Toolbar toolbar;
      @BindView(R.id.progressActivity)
      ProgressActivity progressActivity;
      @BindView(R.id.recycler_view)
      RecyclerView recyclerView;
      @BindView(R.id.tv_comment)
      TextView tvComment;

      private String newsId;
      private NewsCommentAdapter commentAdapter;
      private CommentDialog inputDialog;
      private PlusOneView likeAnimView;

      private TipPopupHelper<NewsCommentListEntity.NewsComment> commentMenuDialog;

      /**
       * Set by every child click on an item, whether like or reply. The reply submit and the reply
       * response both read it to find the parent comment, so the value it holds when the response
       * arrives decides which comment gets the reply.
       */
      private int clickedPosition;

      // 评论新增的数量
      private int addedCommentCount = 0;
      /**
       * Result extra key; finish stores addedCommentCount under it when at least one comment was
       * posted.
       */
      public static final String NEW_COMMENTS_COUNT_EXTRA = "NEW_COMMENTS_COUNT";

      @Override
      protected int getLayoutId() {
          return R.layout.activity_news_comment_list;
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
          // Sets the enter transition for this screen; applyExitAnimation sets the matching exit
          // transition.
          overridePendingTransition(R.anim.push_top_in, R.anim.anim_no);
          super.onCreate(savedInstanceState);

          loadArguments();
          initViews();
          bindListeners();

          progressActivity.showLoading();
          // A lastId of "0" marks the first page, which handleResponse uses to replace the list
          // rather than append to it.
          loadComments("0");
      }

      private void loadArguments() {
          newsId = getIntent().getStringExtra("newsId");
      }

      private void initViews() {
          setTitle("评论");
          toolbar.setNavigationIcon(R.mipmap.nav_icon_close);

          recyclerView.setLayoutManager(new LinearLayoutManager(this));
          recyclerView.addItemDecoration(new DividerItemDecoration2(this, 1));

          commentAdapter = new NewsCommentAdapter();
          // The footer shows the adapter's load-more states: loading, failed and no more data.
          commentAdapter.setLoadMoreView(new LoadMoreFooter());
          recyclerView.setItemAnimator(new CustomItemAnimator());
          recyclerView.setAdapter(commentAdapter);

          inputDialog = new CommentDialog(this);

          likeAnimView = new PlusOneView(this);
          likeAnimView.setText("+1");
          likeAnimView.setTextColor(ContextCompat.getColor(this, R.color.text_333333));

          commentMenuDialog = new TipPopupHelper<NewsCommentListEntity.NewsComment>(this);
          // The menu has a single entry, so the click position is ignored and the comment stored
          // by the last setData call is copied.
          commentMenuDialog.setTips(new String[]{"复制"}, new QQTipView.ItemClickListener() {
              @Override
              public void onItemClick(String tip, int position) {
                  NewsCommentListEntity.NewsComment comment = commentMenuDialog.getData();
                  ClipboardHelper.getInstance().copy("第一楼市APP", comment.getCommentContent());
              }
          });
      }

      private void bindListeners() {
          // Registers this activity as the load-more listener, so scrolling to the end calls
          // onLoadMoreRequested.
          commentAdapter.setOnLoadMoreListener(this, recyclerView);
          tvComment.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  inputDialog.setTitle("评论");
                  inputDialog.setHint("请输入评论");
                  // Type 0 makes onSubmit post a new comment on the news rather than a reply.
                  inputDialog.showWithType(0);
              }
          });


          // Only a long press on tv_comment_info opens the copy menu for that item; other children
          // return false and leave the event unconsumed.
          commentAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
              @Override
              public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                  boolean handled = false;
                  switch (view.getId()) {
                      case R.id.tv_comment_info:
                          commentMenuDialog.setData(commentAdapter.getItem(position));
                          commentMenuDialog.showAt(view);
                          handled = true;
                          break;
                  }
                  return handled;
              }
          });

          // The adapter's own comment long-click callback also opens the copy menu, for the
          // comment it passes in, and always consumes the event.
          commentAdapter.setCommentListener(new NewsCommentAdapter.CommentActionListener() {
          @Override
          public boolean onCommentLongClick(View view, NewsCommentListEntity.NewsComment comment) {
              commentMenuDialog.setData(comment);
              commentMenuDialog.showAt(view);
              return true;
          }
      });
          commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              NewsCommentListEntity.NewsComment comment = commentAdapter.getData().get(position);
              clickedPosition = position;
              switch (view.getId()) {
                  case R.id.tv_likeCount:
                      likeAnimView.show(view);
                      // The like is shown before the server answers: the text count is parsed and
                      // increased, so "12" becomes "13". parseInt throws NumberFormatException if
                      // the count is not a decimal integer. likeComment's callbacks leave this
                      // local change in place whether the request succeeds or fails.
                      comment.setCommentAgree(String.valueOf(Integer.parseInt(comment.getCommentAgree()) + 1));
                      comment.setAgreed(true);
                      adapter.notifyItemChanged(position);
                      likeComment(comment.getCommentId());
                      break;

                  case R.id.tv_comment_reply:
                      inputDialog.setTitle("回复");
                      inputDialog.setHint("回复" + comment.getCommenterName());
                      // Type 1 makes onSubmit send a reply to the comment at clickedPosition.
                      inputDialog.showWithType(1);
                      break;
              }
          }
      });

          inputDialog.setOnSubmitListener(new CommentDialog.OnCommentWithTypeListener() {
          @Override
          public void onSubmit(CharSequence commentText, int type) {
              // type 1 replies to the clicked comment, anything else comments on the news
              if (type == 1) {
                  NewsCommentListEntity.NewsComment comment = commentAdapter.getData().get(clickedPosition);
                  submitReply(newsId,comment.getCommentId(),commentText.toString());
              } else {
                  submitComment(newsId, commentText.toString());
              }
          }
      });
      }
      private void loadComments(final String lastId) {
          PostRequest request = OkGo.post(ApiConfig.commentInfoUrl())
                  .tag(this)
                  .params("newsId",newsId)
                  .params("lastId",lastId);
          request.execute(new ApiCallback() {

              @Override
              public void onSuccess(Object o, Call call, Response response) {
                  handleResponse((BaseResponse<NewsCommentListEntity>) o, call, response);
              }

              public void handleResponse(BaseResponse<NewsCommentListEntity> response, Call call, Response rawResponse) {
                  // The first page, including the one reloaded from the error retry, takes a
                  // different setNewData()/addData() overload than later pages.
                  if (lastId.equals("0")) {
                      // Takes the data as new with setNewData, so a retry after an error or a
                      // reload starts the list over rather than duplicating it.
                      commentAdapter.setNewData(response.data.getPageList());
                  } else {
                      commentAdapter.addData(response.data.getPageList());
                  }
                  // A pageMore of 0 means the server has no further pages: loadMoreEnd stops
                  // further load-more requests, and loadMoreComplete lets the footer trigger the
                  // next page.
                  if (response.data.getPageMore() == 0) {
                      commentAdapter.loadMoreEnd();
                  } else {
                      commentAdapter.loadMoreComplete();
                  }
                  // The empty state is shown only when no comments are loaded at all, which in
                  // practice means the first page returned none.
                  if (commentAdapter.getData().isEmpty()) {
                      Drawable emptyDrawable = ContextCompat.getDrawable(HouseNewsCommentListActivity.this, R.mipmap.empty_sofa);
                      progressActivity.showEmpty(emptyDrawable, "暂无评论，点击抢沙发");

                  } else {
                      progressActivity.showContent();
                  }
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                  super.onError(call, response, e);
                  // With nothing loaded yet, the whole screen shows an error with a retry that
                  // reloads page "0". Otherwise the loaded list stays and only the footer is
                  // marked failed, so that page can be retried.
                  if (commentAdapter.getData().isEmpty()) {
                      progressActivity.showError(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              // reload
                              loadComments("0");
                          }
                      });
                  } else {
                      progressActivity.showContent();
                      commentAdapter.loadMoreFail();
                  }
              }
          });
      }


      private void likeComment(String commentId) {
          PostRequest request = OkGo.post(ApiConfig.addCommentAgreeUrl())
                  .tag(this)
                  .params("commentId", commentId);
          request.execute(new ApiCallback() {

              @Override
              public void onSuccess(Object o, Call call, Response response) {
                  handleResponse((BaseResponse<ResultEntity>) o, call, response);
              }

              // The like response is not used; the count was already raised locally when the like
              // was tapped.
              public void handleResponse(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                  super.onError(call, response, e);
              }
          });
      }

      private void submitComment(String newsId, String commentContent) {
          // The body is sent as JSON holding newsId and commentContent; submitReply posts to the
          // same URL with an added commentId.
          Map<String, String> params = new HashMap<>();
          params.put("newsId", newsId);
          params.put("commentContent", commentContent);

          PostRequest request = OkGo.post(ApiConfig.addCommentUrl())
                  .tag(this)
                  .upJson(JsonUtils.toJson(params));
          request.execute(new LoadingCallback(this) {

              @Override
              public void onSuccess(Object o, Call call, Response response) {
                  handleResponse((BaseResponse<NewsCommentListEntity.NewsComment>) o, call, response);
              }

              public void handleResponse(BaseResponse<NewsCommentListEntity.NewsComment> response, Call call, Response rawResponse) {
                  // The dialog text is cleared only on success; onError does not call clear.
                  inputDialog.clear();//清除上次的记录
                  NewsCommentListEntity.NewsComment comment = response.data;
                  List<NewsCommentListEntity.NewsComment> comments = commentAdapter.getData();
                  // When the list was empty, the empty or error view is swapped for the content
                  // view before the first item is inserted.
                  if (comments.isEmpty()) {  //没有评论的情况一条评论都没有   之前的都不存在了
                      progressActivity.showContent();
                  }
                  // The new comment is inserted at index 0 in the adapter's own list and notified
                  // as one insertion, then the list scrolls to it. addedCommentCount counts it for
                  // the result that finish returns.
                  comments.add(0, comment);
                  commentAdapter.notifyItemInserted(0);
                  recyclerView.scrollToPosition(0);
                  addedCommentCount++;
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                  super.onError(call, response, e);
                  showToast("评论提交失败，请稍后重试！");
              }
          });
      }

      private void submitReply(String newsId,String replyId,String commentContent) {
          Map<String, String> params = new HashMap<>();
          params.put("newsId",newsId);
          params.put("commentId",replyId);
          params.put("commentContent", commentContent);

          PostRequest request = OkGo.post(ApiConfig.addCommentUrl())
                  .tag(this)
                  .upJson(JsonUtils.toJson(params));
          request.execute(new LoadingCallback(this) {

              @Override
              public void onSuccess(Object o, Call call, Response response) {
                  handleResponse((BaseResponse<NewsCommentListEntity.NewsComment>) o, call, response);
              }

              public void handleResponse(BaseResponse<NewsCommentListEntity.NewsComment> response, Call call, Response rawResponse) {
                  inputDialog.clear();//清除上次的记录
                  NewsCommentListEntity.NewsComment comment = response.data;
                  // The parent is looked up again by clickedPosition when the response arrives,
                  // not at the moment of submission.
                  NewsCommentListEntity.NewsComment parent = commentAdapter.getData().get(clickedPosition);
                  List<NewsCommentListEntity.NewsComment> replyList = parent.getReplyList();
                  // The reply is added to the parent's own reply list, and that item is redrawn
                  // alone rather than the whole list.
                  replyList.add(comment);
                  parent.setReplyList(replyList);
                  commentAdapter.notifyItemChanged(clickedPosition); //刷新
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                  super.onError(call, response, e);
                  showToast("回复提交失败，请稍后重试！");
              }
          });
      }

      // Loads the next page, starting after the last loaded comment
      @Override
      public void onLoadMoreRequested() {
          // Uses the last loaded comment's id as lastId: if the last id is "87", the next request
          // sends lastId "87". This needs at least one loaded comment, or get(-1) throws.
          List<NewsCommentListEntity.NewsComment> comments = commentAdapter.getData();
          loadComments(comments.get(comments.size() - 1).getCommentId());
      }

      @Override
      public void finish() {
          // The result is set only when at least one comment was posted here, and replies are not
          // counted. Otherwise the caller gets the default result with no data.
          if (addedCommentCount > 0) {
              Intent data = new Intent();
              data.putExtra(NEW_COMMENTS_COUNT_EXTRA, addedCommentCount);
              setResult(RESULT_OK, data);
          }
          super.finish();
      }

      @Override
      public void applyExitAnimation() {
          // Exit counterpart of the enter transition set in onCreate.
          overridePendingTransition(R.anim.anim_no, R.anim.activity_push_bottom_out);
      }
  }
