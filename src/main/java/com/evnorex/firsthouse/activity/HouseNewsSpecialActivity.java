/*
 * Shows a special-topic news item through the detail screen it extends, replacing how the header,
 * article and related info are loaded. initHeaders builds the header view and its callbacks.
 * loadNewsDetail posts newsId and topicId, stores newsInfo and loads the article page into the
 * first header part, whose onContentLoaded callback then enables the comment controls and starts
 * comment loading. loadRelatedNews fills the title and share data from a second request, so
 * sharing is enabled only after it succeeds. Both requests are tagged with the activity, which
 * lets OkGo cancel them by that tag.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseNewsInfo;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.NewsRelatedInfo;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsDetailHeaderView;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsDetailHeaderView0;
import com.evnorex.firsthouse.views.NewsDetailWidgets.NewsDetailHeaderView3;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class HouseNewsSpecialActivity extends HouseNewsNormalDetailActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Adds no menu items; returning true still lets the empty options menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    @Override
    protected void initHeaders() {
        headerView = new NewsDetailHeaderView(this);
        // The header goes into the comment adapter, so it scrolls with the comment list above the
        // first comment.
        commentAdapter.addHeaderView(headerView);
        headerView.getHeader0().setCallback(new NewsDetailHeaderView0.ClickCallback() {
            @Override
            public void onAuthorClick() {
                Bundle extras = new Bundle();
                extras.putString("cooperationId",newsInfo.getCooperationInfo().getCooperationId());
                openActivity(HouseNumberProfileActivity.class,extras);
            }

            // Sends the inverse of the current state: for example, followed true requests an
            // unfollow. It runs only once LoginUtil reports a logged-in user.
            @Override
            public void onFollowClick(final boolean followed) {
                LoginUtil.requireLogin(headerView.getContext(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginRequired() {

                    }

                    @Override
                    public void onLoggedIn() {
                        followCooperation(newsInfo.getCooperationInfo().getCooperationId(),!followed);
                    }
                });
            }

            @Override
            public void onAdClick(NewsListAdEntity adEntity) {
                AppNavigationUtils.openNewsListAd(headerView.getContext(),adEntity);
            }

            @Override
            public void onContentLoaded() {
                // Comment entry is enabled from here, once the article body reports that it has
                // loaded.
                tvComment.setEnabled(true);
                ibComment.setEnabled(true);
                headerView.getHeader3().showLoading();
                int commentCount = newsInfo.getCommentCount();
                // The count is hidden at zero, so 0 comments gives GONE while 5 shows "5". The tag
                // stores the count on the view as an Integer.
                tvCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
                tvCommentCount.setText(String.valueOf(commentCount));
                tvCommentCount.setTag(commentCount);
                // Comments are requested only after the article content reports loaded.
                loadComments("0");
            }
        });
        // The second and third header parts get no click callbacks here.
        headerView.getHeader1().setCallback(null);
        headerView.getHeader2().setCallback(null);
        headerView.getHeader3().setCallback(new NewsDetailHeaderView3.CommentCallback() {
            @Override
            public void onEmptyClick() {
                // Tapping the empty-comments area opens the reply dialog with type 0.
                replyDialog.showWithType(0);
            }
        });
    }

    @Override
    protected void loadNewsDetail() {
        // Switches to the content state before the request, which also clears the error state when
        // a retry calls this again.
        progressActivity.showContent();
        OkGo.post(ApiConfig.newsInfoUrl()).tag(this)
                .params("newsId", newsId, new boolean[0])
                .params("topicId", topicId, new boolean[0]).execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                // The callback object is cast to BaseResponse and handled as one holding
                // HouseNewsInfo.
                handleNewsInfo((BaseResponse) o, call, response);
            }

            public void handleNewsInfo(BaseResponse<HouseNewsInfo> response, Call call, Response rawResponse) {
                newsInfo = response.data;
                HouseNumberEntity cooperationInfo = newsInfo.getCooperationInfo();
                // Author details are drawn only when the item carries cooperation info.
                if(cooperationInfo != null){
                    headerView.getHeader0().showAuthorInfo(cooperationInfo.getCooperationImg(),cooperationInfo.getCooperationName(),cooperationInfo.getAuthenticationType(),cooperationInfo.isFocus());
                }
                // Image lookup is turned off before the page URL is loaded, so the setting applies
                // to this load.
                headerView.getHeader0().setNeedFindImage(false);
                headerView.getHeader0().loadUrl2(newsInfo.getNewsUrl());

                ibCollect.setEnabled(true);
                // The collect button becomes usable only after the detail arrives, and shows the
                // filled icon when the item is already collected.
                ibCollect.setImageResource(newsInfo.isCollected() ? R.mipmap.footbar_icon_faved : R.mipmap.footbar_icon_fav);
            }

            @Override
            public void onError(final Call call, final Response response, final Exception e) {
                super.onError(call, response, e);
                // The retry handler shows the failure message as a toast, then repeats the whole
                // detail request.
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast(e.getMessage());
                        loadNewsDetail();
                    }
                });
            }
        });
    }

    @Override
    protected void loadRelatedNews() {
        // newsId is sent only when topicId is empty; when a topic is set, a fixed value is sent
        // instead, and topicId is sent in both cases.
        OkGo.post(ApiConfig.relatedInfoUrl()).tag(this)
                .params("newsId", TextUtils.isEmpty(topicId) ? newsId : "1", new boolean[0])
                .params("topicId", topicId, new boolean[0]).execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleRelatedInfo((BaseResponse) o, call, response);
            }

            public void handleRelatedInfo(BaseResponse<NewsRelatedInfo> response, Call call, Response rawResponse) {
                relatedInfo = response.data;
                // Title and share data come from the related-info response, so sharing is enabled
                // only here.
                setTitleText(relatedInfo.getNewsTitle());
                fillShareData();
                ibShare.setEnabled(true);
                // When the screen opens on comments, the header is collapsed once related info
                // arrives.
                if (showComments)
                    scrollListener.collapseHeader();

                headerView.getHeader0().hideAllViews();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request leaves sharing turned off.
                ibShare.setEnabled(false);
            }
        });
    }
}
