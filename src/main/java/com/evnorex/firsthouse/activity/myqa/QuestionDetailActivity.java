/*
 * Shows one question and its answers. onCreate reads askId from the intent, builds the list and
 * its two header views, then calls loadQuestionDetail; when the question arrives it fills the
 * header and calls loadAnswers("0") for the first page of answers. Later pages are requested from
 * onLoadMoreRequested, using the last loaded answer's id as the cursor, and a RESULT_OK return
 * from the answer screen reloads page "0". The first-page onAfter builds shareData once, and
 * onMenuItemClick needs it before the share dialog opens. The collect state lives in tvCollect's
 * tag, which loadQuestionDetail writes and toggleCollect reads and flips.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.adapter.QuestionAnswerAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.ImageInfo;
import com.evnorex.firsthouse.entity.MyQuestionListEntity;
import com.evnorex.firsthouse.entity.QuestionAnswerListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.ClipboardHelper;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ShareHelper;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.ExpandableTextView;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsEmptyCommentView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.ShareDialog;
import com.evnorex.firsthouse.views.dialog.TipPopupHelper;
import com.evnorex.firsthouse.views.ninegridview.NineGridView;
import com.evnorex.firsthouse.views.ninegridview.PreviewNineGridAdapter;
import com.evnorex.firsthouse.views.qqtip.QQTipView;
import com.evnorex.firsthouse.views.style.PlusOneView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 问题详情页面
 */
public class QuestionDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Assigned from the activity layout by QuestionDetailActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    private LinearLayoutManager layoutManager;

    private QuestionAnswerAdapter answerAdapter;

    /**
     * 问题详情部分的视图
     */
    private ExpandableTextView questionText;
    /**
     * These header views come from question_detail_header in initViews and are filled by
     * loadQuestionDetail; imageGrid's image info also supplies the share image.
     */
    private NineGridView imageGrid;
    private TextView extraInfoText;
    private TextView postTimeText;
    /**
     * Second header, at index 1 below the question. It shows loading until the first answer page
     * succeeds, then either its empty state or nothing.
     */
    private NewsEmptyCommentView emptyView;
    /**
     * Floating "+1" shown over a like button when it is tapped.
     */
    private PlusOneView plusOneView;

    /**
     * Read from the "askId" extra (null if absent) and sent with the question, answer-list and
     * collect requests.
     */
    private String askId;

    /**
     * Passed when opening the answer screen; onActivityResult does not compare it and checks only
     * resultCode.
     */
    private static final int ANSWER_REQUEST_CODE = 0;

    /**
     * 分享dialog
     */
    private ShareDialog shareDialog;

    /**
     * Its data holds the position of the long-pressed answer, set just before the popup is shown.
     */
    private TipPopupHelper<Integer> copyDialog;

    /**
     * 分享相关数据
     */
    private ShareData shareData;
    /**
     * Set from the question detail and copied into shareData when the first page of answers
     * finishes.
     */
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1, order 1, no title. onMenuItemClick does not check the id, so a tap on any
        // toolbar item opens sharing.
        MenuItem shareIcon = menu.add(Menu.NONE, 1, 1, null);
        shareIcon.setIcon(R.drawable.selector_house_detail_share2);
        shareIcon.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // shareData stays null until the first answer-page request has finished, so an earlier tap
        // does nothing but still consumes the click.
        if (shareData != null) {
            // Created once and reused; each listener reads the shareData field at the moment of
            // sharing.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this, new ShareDialog
                        .ShareListenerAdapter() {
                    @Override
                    public void onWechatShare() {
                        ShareHelper.shareToWeixin(shareData, QuestionDetailActivity.this);
                    }

                    @Override
                    public void onWechatCircleShare() {
                        ShareHelper.shareToWeixinCircle(shareData, QuestionDetailActivity.this);
                    }

                    @Override
                    public void onQqShare() {
                        ShareHelper.shareToQq(shareData, QuestionDetailActivity.this);
                    }

                    @Override
                    public void onQzoneShare() {
                        ShareHelper.shareToQzone(shareData, QuestionDetailActivity.this);
                    }
                });
            }
            shareDialog.show();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // askId must be read before loadQuestionDetail sends it, and the views must exist before
        // the request callbacks write into them.
        readIntentData();
        initViews();
        loadQuestionDetail();
    }

    private void readIntentData() {
        askId = getIntent().getStringExtra("askId");
    }

    private void initViews() {
        initToolbar(toolbar, true, "问答详情");
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.bg_f8f8f8))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.margin15, R.dimen.margin15)
                .build());
        answerAdapter = new QuestionAnswerAdapter(this);
        // The activity itself is passed here as the BaseQuickAdapter.RequestLoadMoreListener; its onLoadMoreRequested() method fetches the
        // next page.
        answerAdapter.setOnLoadMoreListener(this, recyclerView);
        answerAdapter.setLoadMoreView(new LoadMoreFooter());
        recyclerView.setAdapter(answerAdapter);
        recyclerView.setItemAnimator(new CustomItemAnimator());
        // A single "复制" tip; tapping it copies the content of the answer whose position was stored
        // by the long-click listener.
        copyDialog = new TipPopupHelper<>(this);
        copyDialog.setTips(new String[]{"复制"}, new QQTipView.ItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                // The stored position is used directly as an index into answerAdapter.getData().
                int index = copyDialog.getData();
                QuestionAnswerListEntity.QuestionAnswerEntity answerEntity = answerAdapter.getData().get
                        (index);
                ClipboardHelper.getInstance().copy("第一楼市APP", answerEntity.getAnswerContent());
            }
        });
        answerAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a long press on an answer's expandable_text opens the copy popup and
                // consumes the event; other children return false.
                boolean res = false;
                switch (view.getId()) {
                    case R.id.expandable_text:
                        copyDialog.setData(position);
                        copyDialog.showAt(view);
                        res = true;
                        break;
                    default:
                        break;
                }
                return res;
            }
        });
        answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The like is shown before the request is sent. For example, agree "12"
                    // becomes "13" on both the entity and the view, the icon switches to liked,
                    // and the view is disabled so it can't be tapped again. Because the entity is
                    // changed too, a rebound row shows the same state. likeAnswer's callback does
                    // nothing further.
                    case R.id.tv_likeCount:
                        QuestionAnswerListEntity.QuestionAnswerEntity answerEntity = answerAdapter.getData()
                                .get(position);
                        plusOneView.show(view);
                        int likeCount = Integer.parseInt(answerEntity.getAgree());
                        answerEntity.setAgree(String.valueOf(likeCount + 1));
                        answerEntity.setLiked(true);
                        TextView likeCountView = (TextView) view;
                        likeCountView.setText(String.valueOf(likeCount + 1));
                        likeCountView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable
                                (QuestionDetailActivity.this, R.mipmap.details_icon_liked), null,
                                null, null);
                        likeCountView.setEnabled(false);
                        likeAnswer(answerEntity.getAnswerId());
                        break;
                    default:
                        break;
                }
            }
        });

        // Added at header index 0, so the question sits above emptyView. getHeaderLayoutCount
        // counts both headers and is used as the scroll offset in loadAnswers.
        View header = View.inflate(this, R.layout.question_detail_header, null);
        questionText = (ExpandableTextView) header.findViewById(R.id.etv_question);
        imageGrid = (NineGridView) header.findViewById(R.id.ngv_img);
        extraInfoText = (TextView) header.findViewById(R.id.tv_extraInfo);
        postTimeText = (TextView) header.findViewById(R.id.tv_postTime);
        answerAdapter.addHeaderView(header, 0);

        emptyView = new NewsEmptyCommentView(this);
        emptyView.setEmptyImageResource(R.mipmap.qa_icon_empty);
        emptyView.setEmptyText("还没有人回答");
        emptyView.showLoading();
        // Adding the view to the header layout gives it layout params. Only after that can
        // getLayoutParams be cast to MarginLayoutParams to set the 10dp top margin; before, it
        // would be null.
        answerAdapter.addHeaderView(emptyView, 1);
        ((ViewGroup.MarginLayoutParams) emptyView.getLayoutParams()).topMargin = DensityUtil.dp2px
                (this, 10.0F);

        plusOneView = new PlusOneView(this);
        plusOneView.setText("+1");
        plusOneView.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
    }

    /**
     * The three footer views share this handler. Each action runs only after LoginUtil reports a
     * login, and onLoginRequired is empty, so otherwise nothing happens.
     */
    @OnClick({R.id.tv_answer, R.id.fl_ask, R.id.fl_collect})
    public void onViewClick(final View view) {
        LoginUtil.requireLogin(this, new LoginUtil.LoginCallback() {
            @Override
            public void onLoggedIn() {
                switch (view.getId()) {
                    case R.id.tv_answer:
                        Bundle answer = new Bundle();
                        answer.putBoolean("isQuestion", false); //参与回答
                        answer.putString("askId", askId);
                        // Opened for a result so that a RESULT_OK return reloads the first page.
                        // The ask action below uses openActivity, so it triggers no reload.
                        openActivityForResult(CommitQuestionsAnswersActivity.class, ANSWER_REQUEST_CODE, answer);
                        break;
                    case R.id.fl_ask: //参与提问
                        Bundle ask = new Bundle();
                        ask.putBoolean("isQuestion", true);
                        openActivity(CommitQuestionsAnswersActivity.class, ask);
                        break;
                    case R.id.fl_collect:
                        toggleCollect();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLoginRequired() {

            }
        });
    }

    /**
     * 加载问题详情数据
     */
    private void loadQuestionDetail() {
        OkGo.post(ApiConfig.askInfoUrl()).tag(this).params("askId", askId).execute
                (new ApiCallback<BaseResponse<MyQuestionListEntity.MyQuestionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyQuestionListEntity.MyQuestionEntity>
                                                  response, Call
                                                  call, Response rawResponse) {
                        // Content is shown first; a null question then replaces it with the
                        // deleted-question empty page, and no answers are loaded.
                        progressActivity.showContent();
                        MyQuestionListEntity.MyQuestionEntity data = response.data;
                        if (data == null) {
                            progressActivity.showEmpty("该问题已经被删除了");
                        } else {
                            questionText.setText(data.getAskDescription());
                            if (data.getAskImg().isEmpty()) {
                                imageGrid.setVisibility(View.GONE);
                            } else {
                                imageGrid.setVisibility(View.VISIBLE);
                                final List<ImageInfo> imageInfos = new ArrayList<>();
                                for (String url : data.getAskImg()) {
                                    ImageInfo info = new ImageInfo();
                                    info.setThumbnailUrl(url);
                                    info.setBigImageUrl(url);
                                    imageInfos.add(info);
                                }

                                // With one image, the grid's ratio comes from the loaded bitmap
                                // (for example 800x600 gives 1.333). It is set when Glide delivers
                                // the bitmap, which can be after the adapter below is installed.
                                // Several images use a ratio of 1.
                                if (imageInfos.size() == 1) {
                                    com.bumptech.glide.Glide.with(QuestionDetailActivity.this).asBitmap().load(imageInfos.get(0)
                                            .getThumbnailUrl()).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                                transition) {
                                            final int width = resource.getWidth();
                                            final int height = resource.getHeight();
                                            float singleImageRatio = width * 1.0f / height;
                                            imageGrid.setSingleImageRatio(singleImageRatio);
                                        }
                                    });
                                } else {
                                    imageGrid.setSingleImageRatio(1f);
                                }
                                imageGrid.setAdapter(new PreviewNineGridAdapter
                                        (QuestionDetailActivity.this, imageInfos));
                            }
                            // Produces text such as "3回答  120阅读  5收藏" from the three counts as the
                            // server sends them.
                            extraInfoText.setText(String.format("%s回答  %s阅读  %s收藏",
                                    data.getAnswerCount(), data.getAskViews(), data
                                            .getCollectCount()));
                            postTimeText.setText(DateUtils2.toFuzzyTimeFromString(data.getCreateTime()));
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(data.isCollect() ?
                                            ContextCompat.getDrawable(QuestionDetailActivity.this,
                                                    R.mipmap.qa_icon_footbar_faved) :
                                            ContextCompat.getDrawable(QuestionDetailActivity.this,
                                                    R.mipmap.qa_icon_footbar_fav),
                                    null, null, null);
                            tvCollect.setText(data.isCollect() ? "已收藏" : "收藏问题");
                            // A Boolean tag that toggleCollect reads to decide which state to flip
                            // to.
                            tvCollect.setTag(data.isCollect());
                            shareUrl = data.getShareUrl();
                            // Answers are requested only after the question has loaded, so
                            // emptyView keeps showing loading until then.
                            loadAnswers("0");
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Shows a full-page loading state; on error the retry view calls
                        // loadQuestionDetail again.
                        progressActivity.showLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadQuestionDetail();
                            }
                        });
                    }


                });
    }

    /**
     * lastId "0" means the first page, which replaces the list. Any other value is the id of the
     * last loaded answer, and that page is appended.
     */
    private void loadAnswers(final String lastId) {
        OkGo.post(ApiConfig.answerListUrl()).tag(this).params("askId", askId)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<QuestionAnswerListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<QuestionAnswerListEntity> response, Call
                            call, Response rawResponse) {
                        if (lastId.equals("0")) {
                            answerAdapter.setNewData(response.data.getPageList());
                        } else {
                            answerAdapter.addData(response
                                    .data.getPageList());
                        }

                        // pageMore 0 ends the load-more footer for good; any other value re-arms
                        // it for the next scroll to the bottom.
                        if (response.data.getPageMore() == 0) {
                            answerAdapter.loadMoreEnd();
                        } else {
                            answerAdapter.loadMoreComplete();
                        }

                        if (answerAdapter.getData().isEmpty()) {
                            emptyView.showEmpty();
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The footer fails on any error. A full-page error appears only when the
                        // first page failed and the list is empty, and its retry reloads the
                        // question, which then reloads the answers.
                        answerAdapter.loadMoreFail();
                        if ("0".equals(lastId) && answerAdapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadQuestionDetail();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAfter(BaseResponse<QuestionAnswerListEntity> response, Exception
                            e) {
                        super.onAfter(response, e);
                        // Built only after a first-page request and only once; later reloads of
                        // page "0" keep the first shareData.
                        if ("0".equals(lastId) && shareData == null) {
                            String title = "";
                            if (questionText.getText() != null) {
                                title = questionText.getText().toString();
                                // A 45-character question becomes its first 30 characters plus
                                // "...".
                                if (title.length() > 30) {
                                    title = title.substring(0, 30) + "...";
                                }
                            }
                            String content = answerAdapter.getPreviewContent();
                            String imgUrl = "";
                            // Left empty when the question has no images; setImgResPath below
                            // gives a local placeholder.
                            if (imageGrid.getImageInfo() != null && !imageGrid.getImageInfo()
                                    .isEmpty()) {
                                imgUrl = imageGrid.getImageInfo().get(0).getThumbnailUrl();
                            }
                            shareData = new ShareData();
                            shareData.setTitle(title);
                            shareData.setContent(content);
                            shareData.setImgPath(imgUrl);
                            shareData.setUrl(shareUrl);
                            shareData.setImgResPath(R.mipmap.placehold_fisthouse);
                        }

                        // When an answerId was passed in, the list scrolls to that answer. This
                        // only happens on a first-page load, and only if the answer is on that
                        // page. The list index is offset by answerAdapter.getHeaderLayoutCount(), and a first-page
                        // reload after answering scrolls there again.
                        String answerId = getIntent().getStringExtra("answerId");
                        if ("0".equals(lastId) && !TextUtils.isEmpty(answerId)) {
                            for (QuestionAnswerListEntity.QuestionAnswerEntity entity : answerAdapter
                                    .getData()) {
                                if (answerId.equals(entity.getAnswerId())) {
                                    // The index of the matched entity is shifted by the header
                                    // count. With 2 headers, an answer at data index 3 scrolls
                                    // adapter position 5 to the top.
                                    int index = answerAdapter.getData().indexOf(entity);
                                    layoutManager.scrollToPositionWithOffset(index + answerAdapter
                                            .getHeaderLayoutCount(), 0);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends the like for one answer; the UI has already been updated by the click handler.
     */
    private void likeAnswer(String answerId) {
        OkGo.post(ApiConfig.answerAgreeUrl()).tag(this).params("answerId", answerId)
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call,
                                          Response rawResponse) {

                    }
                });
    }

    private void toggleCollect() {
        // A null tag, before the question has loaded, counts as not collected.
        final boolean collected = (tvCollect.getTag() == null) ? false : (boolean) tvCollect.getTag();
        // Only askId is sent, and the same URL is used both to collect and to uncollect. The local
        // collected value decides what the UI flips to on success.
        OkGo.post(ApiConfig.collectAskUrl()).tag(this).params("askId", askId)
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(final BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        // On success the icon, text and tag all switch to the opposite of
                        // collected, and the server's tips text is shown as a toast.
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(collected ?
                                        ContextCompat.getDrawable(QuestionDetailActivity.this, R.mipmap
                                                .qa_icon_footbar_fav) :
                                        ContextCompat.getDrawable(QuestionDetailActivity.this, R.mipmap
                                                .qa_icon_footbar_faved),
                                null, null, null);
                        showToast(response.tips);
                        tvCollect.setText(collected ? "收藏问题" : "已收藏");
                        tvCollect.setTag(!collected);
                    }

                    @Override
                    public void onAfter(BaseResponse<ResultEntity> response, Exception e) {
                        super.onAfter(response, e);
                        // The parent of tvCollect is disabled in onBefore and enabled again here,
                        // which blocks repeat taps while the request is in flight.
                        View parent = (View) tvCollect.getParent();
                        parent.setEnabled(true);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        View parent = (View) tvCollect.getParent();
                        parent.setEnabled(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        List<QuestionAnswerListEntity.QuestionAnswerEntity> data = answerAdapter.getData();
        // The last loaded answer's id becomes the cursor for the next page.
        String lastId = data.get(data.size() - 1).getAnswerId();
        loadAnswers(lastId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads the first page. That replaces the list and
        // repeats the scroll to an answerId extra.
        if (resultCode == RESULT_OK) {
            loadAnswers("0");
        }
    }
}
