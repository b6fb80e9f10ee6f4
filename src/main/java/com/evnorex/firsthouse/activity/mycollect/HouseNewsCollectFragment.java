/*
 * Shows the user's collected news as a paged list with pull-to-refresh, load-more, tap-to-open and
 * long-press removal. Every full reload goes through the refresh layout: loadData, the error retry
 * and a RESULT_OK return all call autoRefresh, which fires onRefresh and loadList("0"). The
 * adapter's footer calls onLoadMoreRequested for later pages. The adapter's data list is the
 * shared state that every response handler reads to choose between the list, the empty view and
 * the error view. Video playback through GSYVideoManager is paused when the page is hidden or
 * paused, and released on destroy.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.adapter.HouseNewsAdapter2;
import com.evnorex.firsthouse.app.ActivityStack;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseLazyFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNewsList;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;


import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers itself as both the adapter's load-more listener and the refresh layout's refresh
 * listener, so both paging entry points end in loadList.
 */
public class HouseNewsCollectFragment extends BaseLazyFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.progressActivity)
  ProgressActivity progressActivity;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  /**
   * Created once in initAdapter; its data list holds every loaded page, and cancelCollect and
   * loadList inspect it to decide whether the empty state applies.
   */
  private HouseNewsAdapter2 adapter;

  public static HouseNewsCollectFragment newInstance() {
    return new HouseNewsCollectFragment();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_house_news, container, false);
    // Views must be bound before initViews, which uses recyclerView and refreshLayout right away.
    ButterKnife.bind(this, view);
    initViews();
    return view;
  }

  @Override
  protected void loadData() {

    // autoRefresh(0) starts the refresh without delay and calls onRefresh, so the first page loads
    // through the same path as a pull-down.
    refreshLayout.autoRefresh(0);
  }

  /** 初始化界面 */
  private void initViews() {

    // onRefresh is the only place that requests the first page, so this listener must be set
    // before loadData calls autoRefresh.
    refreshLayout.setOnRefreshListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(
        new DividerItemDecoration.Builder(getActivity())
            .color(ContextCompat.getColor(getActivity(), R.color.bg_f8f8f8))
            .sizeResId(R.dimen.divider_height)
            .marginResId(R.dimen.margin15, R.dimen.margin15)
            .build());
    initAdapter();
  }

  /**
   * 取消收藏
   *
   * @param item
   */
  private void cancelCollect(final HouseNewsEntity item) {

    // Sends only the item's newsId. The row is removed locally only when the server reports a true
    // result; otherwise the list stays as it was.
    OkGo.post(ApiConfig.collectNewsUrl())
        .tag(this)
        .params("newsId", item.getNewsId())
        .execute(
            new LoadingCallback<BaseResponse<ResultEntity>>(getActivity()) {
              @Override
              public void onSuccess(
                  BaseResponse<ResultEntity> response, Call call, Response okResponse) {
                if (response.data.isResult()) {
                  // The item is looked up again instead of reusing the long-pressed position,
                  // because a refresh or page load can shift positions while the dialog and
                  // request are pending; -1 means it is no longer listed and nothing is removed.
                  int index = adapter.getData().indexOf(item);
                  if (index >= 0) {
                    adapter.remove(index);
                  }
                  // If getData() is empty after the removal, the empty state is shown with the same
                  // action as in loadList.
                  if (adapter.getData().isEmpty()) {
                    progressActivity.showEmpty(
                        ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav),
                        "您还没有收藏任何内容",
                        null,
                        "推荐",
                        new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {

                            ActivityStack.getInstance().finishAllActivities();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isSecondLoad", true);
                            startActivity2(MainActivity.class, bundle);
                          }
                        });
                  }
                }
              }

              @Override
              public void onError(Call call, Response response, Exception e) {

                super.onError(call, response, e);
                // On failure nothing is removed, and the exception message is shown as a toast
                // after the parent callback's own error handling.
                showToast(e.getMessage());
              }
            });
  }

  /** 初始化adapter */
  private void initAdapter() {

    adapter = new HouseNewsAdapter2(-1, "");
    // Passing recyclerView lets the adapter call onLoadMoreRequested when the footer scrolls into
    // view.
    adapter.setOnLoadMoreListener(this, recyclerView);
    adapter.setLoadMoreView(new LoadMoreFooter());
    adapter.setOnItemLongClickListener(
        new BaseQuickAdapter.OnItemLongClickListener() {
          @Override
          public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
            // The listener's adapter parameter shadows the field, so the field is named
            // explicitly. The item is captured before the dialog opens, so confirming acts on the
            // row that was pressed.
            final HouseNewsEntity item = HouseNewsCollectFragment.this.adapter.getItem(position);

            loadingDialog.show(
                getActivity(),
                null,
                "取消该收藏？",
                true,
                false,
                new MyDialog.OnButtonClickListener() {
                  @Override
                  public void onClick(View view, int which) {

                    loadingDialog.dismissDialog();
                    // Only which == 1 calls cancelCollect; -1 and any other value leave the list
                    // as is, and the dialog is dismissed either way.
                    switch (which) {
                      case 1:
                        cancelCollect(item);
                        break;
                      case -1:
                        break;
                    }
                  }
                });
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
          }
        });
    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            HouseNewsEntity entity = HouseNewsCollectFragment.this.adapter.getItem(position);
            // The read flag is set in memory and the row is redrawn at once; addReadId records the
            // id so that loadList marks the same news as read when it loads again.
            entity.setRead(true);
            HouseNewsCollectFragment.this.adapter.notifyItemChanged(position);
            addReadId(entity.getNewsId()); // 保存已读新闻id
            Bundle bundle = new Bundle();
            bundle.putString("newsId", entity.getNewsId());
            AppNavigationUtils.openNewsDetail(getActivity(), entity);
          }
        });
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onVisibilityChanged(boolean isVisibleToUser) {

    // Pauses playback whenever the page becomes hidden; becoming visible again does not resume it.
    if (!isVisibleToUser) {
      GSYVideoManager.onPause();
    }
  }

  @Override
  public void onPause() {

    super.onPause();
    GSYVideoManager.onPause();
  }

  @Override
  public void onResume() {

    super.onResume();
  }

  @Override
  public void onDestroy() {

    GSYVideoPlayer.releaseAllVideos();
    super.onDestroy();
  }

  @Override
  public String getPageTitle2() {

    return null;
  }

  /**
   * 请求收藏的资讯列表
   *
   * @param lastId
   */
  public void loadList(final String lastId) {

    // A lastId of "0" requests the first page; any other value is the collectId of the last loaded
    // item and requests the page after it.
    OkGo.post(ApiConfig.myCollectNewsUrl())
        .tag(this)
        .params("lastId", lastId)
        .execute(
            new ApiCallback<BaseResponse<HouseNewsList>>() {
              @Override
              public void onSuccess(
                  BaseResponse<HouseNewsList> response, Call call, Response okResponse) {
                // Entries whose newsId is in getReadIds() are flagged as read before they reach
                // the adapter, so rows opened earlier show as read.
                for (HouseNewsEntity entity : response.data.getPageList())
                  if (getReadIds().contains(entity.getNewsId())) entity.setRead(true);
                // The first page goes to setNewData(List); later pages go to addData.
                if (lastId.equals("0")) adapter.setNewData(response.data.getPageList());
                else adapter.addData(response.data.getPageList());
                // A pageMore of 0 calls loadMoreEnd, so the footer stops asking for pages; any
                // other value, such as 1, calls loadMoreComplete, so the next scroll to the end
                // requests another page.
                if (response.data.getPageMore() == 0) adapter.loadMoreEnd();
                else adapter.loadMoreComplete();
                // The list and the empty state are chosen from getData() after this page has been handed
                // over.
                if (adapter.getData().isEmpty()) {
                  progressActivity.showEmpty(
                      ContextCompat.getDrawable(getActivity(), R.mipmap.empty_fav),
                      "您还没有收藏任何内容",
                      null,
                      "推荐",
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                          ActivityStack.getInstance().finishAllActivities();
                          Bundle bundle = new Bundle();
                          bundle.putBoolean("isSecondLoad", true);
                          startActivity2(MainActivity.class, bundle);
                        }
                      });
                } else {
                  progressActivity.showContent();
                }
              }

              @Override
              public void onError(Call call, Response response, Exception e) {

                super.onError(call, response, e);
                // With getData() empty, a full-page error is shown, and its retry restarts loading the
                // same way lazyLoad does. Otherwise the items already shown stay visible and loadMoreFail()
                // is called.
                if (adapter.getData().isEmpty()) progressActivity.showError(
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {

                        // Retry goes through onRefresh and requests page "0" again.
                        refreshLayout.autoRefresh(0);
                      }
                    });
                else {
                  progressActivity.showContent();
                  // The last item is unchanged, so a further load-more attempt sends the same
                  // lastId.
                  adapter.loadMoreFail();
                }
              }

              @Override
              public void onAfter(BaseResponse<HouseNewsList> response, Exception e) {

                super.onAfter(response, e);
                // onAfter runs after both success and error, so finishRefresh() is reached on every outcome.
                refreshLayout.finishRefresh();
              }
            });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK from a started activity reloads from page "0"; other result codes leave the
    // list untouched.
    if (resultCode == getActivity().RESULT_OK) refreshLayout.autoRefresh(0);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {

    // Scrolls to the top because the first page replaces every loaded item.
    recyclerView.scrollToPosition(0);
    loadList("0");
  }

  /**
   * With 20 items loaded, the collectId of item 19 becomes lastId; since it is not "0", loadList
   * appends the response.
   */
  @Override
  public void onLoadMoreRequested() {

    // The next page is requested with the collectId, not the newsId, of the item at index
    // getData().size() - 1.
    loadList(adapter.getItem(adapter.getData().size() - 1).getCollectId());
  }
}
