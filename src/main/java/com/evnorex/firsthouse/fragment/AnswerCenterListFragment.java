/*
 * Shows a paged list of questions in a pull-to-refresh RecyclerView, fetched from the ask-list
 * endpoint either as a plain feed (empty keyword) or as a keyword search. A pull or refreshData()
 * leads to loadPage("0"), which replaces the data and rebuilds the headers; in feed mode it also
 * saves the response as JSON under cacheKey so initView can show it on the next open. Load-more
 * calls loadPage with the last item's askId as a cursor and appends the result. Tapped items are
 * marked read and their ids are recorded, and each fetched page is checked against those ids.
 * Login-gated buttons open the question-posting or my-Q&A screens, and any RESULT_OK activity
 * result reloads the first page.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.activity.myqa.CommitQuestionsAnswersActivity;
import com.evnorex.firsthouse.activity.myqa.MyQAActivity;
import com.evnorex.firsthouse.activity.myqa.QuestionDetailActivity;
import com.evnorex.firsthouse.adapter.AnswerCenterAdapter2;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseLazyFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.AnswerCenterList;
import com.evnorex.firsthouse.entity.AnswerCenterListEntity;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.entity.event.HouseNewsRefreshEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Listens both for the adapter's load-more requests and for the refresh layout's pulls, so both
 * paging gestures end in loadPage.
 */
public class AnswerCenterListFragment extends BaseLazyFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {


   @BindView(R.id.recycler_view)
   RecyclerView recyclerView;
   @BindView(R.id.progressActivity)
   ProgressActivity progressActivity;
   @BindView(R.id.refreshLayout)
   SmartRefreshLayout refreshLayout;
   @BindView(R.id.btn_commit)
   Button btnCommit;

   private AnswerCenterAdapter2 adapter;

   /**
    * Menu header holding three buttons; the reference is kept so the previous copy can be removed
    * before a new one is added.
    */
   private View headView;
   private Bundle arguments;
   private boolean needMenu=false;
   /**
    * Sent as menuId when menuSonId is -1; also passed to the adapter and carried in each
    * HouseNewsRefreshEvent.
    */
   private int newsType;
   private int menuSonId;
   /**
    * Null or empty means feed mode; a value switches on the bottom commit bar, the result-count
    * header and the search empty view, and turns off caching.
    */
   private String keyword;
   private String keyType;
   /**
    * Assigned in initView and used both to read and to write the cached first page.
    */
   private String cacheKey;

   @BindView(R.id.ly_bottom_view)
   LinearLayout lyBottomView;
   /**
    * Result-count header shown only in search mode; kept so it can be removed before the next
    * first page adds a new one.
    */
   private TextView headerView;


   /**
    * pos is stored as newsType and beanId as menuSonId; onCreateView reads them back under the
    * same keys.
    */
   public static AnswerCenterListFragment newInstance(List<HouseNewsHeaderMenu.MenuSonListEntity> lists,
                                                      int pos, int beanId, String keyword, String keyType, boolean needMenu) {
      AnswerCenterListFragment answerCenterListFragment = new AnswerCenterListFragment();
      Bundle args = new Bundle();
      args.putSerializable("menuSonList", (Serializable) lists);
      args.putInt("newsType", pos);
      args.putString("keyword", keyword);
      args.putString("keyType", keyType);
      args.putBoolean("isNeedMenu", needMenu);
      args.putInt("menuSonId", beanId);
      answerCenterListFragment.setArguments(args);
      return answerCenterListFragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_answer_center_list, container, false);
      ButterKnife.bind(this, view);

      // Without arguments the fields keep their defaults (newsType and menuSonId 0, keyword null,
      // needMenu false), so the fragment runs in feed mode.
      if (getArguments() != null) {
         arguments = getArguments();
         newsType = arguments.getInt("newsType");
         menuSonId = arguments.getInt("menuSonId");
         keyword = arguments.getString("keyword");
         keyType = arguments.getString("keyType");
         needMenu = arguments.getBoolean("isNeedMenu");
      }

      // Must run after ButterKnife.bind and after keyword is read, because it touches bound views
      // and branches on keyword.
      initView();
      return view;
   }

   @Override
   protected void onVisibilityChanged(boolean isVisible) {
   }

   @Override
   protected void loadData() {
      //通知列表刷新
      refreshData();
   }

   private void initView() {
      // The bottom commit bar appears only when a search keyword is set.
      lyBottomView.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);

      refreshLayout.setOnRefreshListener(this);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.addItemDecoration(new DividerItemDecoration
              .Builder(getActivity())
              .color(ContextCompat.getColor(getActivity(), R.color.bg_f8f8f8))
              .sizeResId(R.dimen.divider_height)
              .marginResId(R.dimen.margin15, R.dimen.margin15)
              .build());
      adapter = new AnswerCenterAdapter2(newsType, keyword);
      adapter.setOnLoadMoreListener(this, recyclerView);
      adapter.setLoadMoreView(new LoadMoreFooter());
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position counts data items only, so getItem can use it directly, while
            // notifyItemChanged needs the adapter row; with one header, item 2 is row 3.
            AnswerCenterList item = AnswerCenterListFragment.this.adapter.getItem(position);
            item.setRead(true);
            addReadId(item.getAskId());
            //避免刷新header头
            int refreshPosition = AnswerCenterListFragment.this.adapter.getHeaderLayoutCount() + position;
            AnswerCenterListFragment.this.adapter.notifyItemChanged(refreshPosition);
            Bundle bundle = new Bundle();
            bundle.putString("askId", item.getAskId());
            bundle.putBoolean("isQuestion", false);
            // RESULT_OK from this screen reloads the first page through onActivityResult.
            startActivityForResult2(QuestionDetailActivity.class, 1012, bundle);
         }
      });
      recyclerView.setAdapter(adapter);
      cacheKey = CacheKeys.answerListKey + "";

      if (TextUtils.isEmpty(keyword)) {
         //只有在没有搜索时,才缓存
         String cache = newsCache.get(cacheKey);
         //首次进入列表且有缓存的时候,先加载缓存并且显示
         if (!TextUtils.isEmpty(cache) && adapter.getData().isEmpty()) {

            // Cached data is shown only while the adapter is still empty, and the first network
            // page replaces it through setNewData.
            AnswerCenterListEntity cacheBean = JsonUtils.fromJson(cache, AnswerCenterListEntity.class);
            adapter.setNewData(cacheBean.getPageList());
         }
      }
   }


   /**
    * Runs on every first-page load and only when needMenu is set. On the first call headView is
    * still null when passed to adapter.removeHeaderView.
    */
   private void addHeadView() {

      if (needMenu){
         adapter.removeHeaderView(headView);
         headView = getActivity()
                 .getLayoutInflater()
                 .inflate(R.layout.layout_answer_list_head_view, null, false);
         // These header buttons use this fragment as their listener, so their clicks reach the
         // switch in onClick.
         headView.findViewById(R.id.btn_commit_question).setOnClickListener(this);
         headView.findViewById(R.id.btn_my_answer).setOnClickListener(this);
         headView.findViewById(R.id.btn_my_question).setOnClickListener(this);

         adapter.addHeaderView(headView);
      }

   }

   @Override
   @OnClick({
           R.id.btn_commit,
   })
   public void onClick(View v) {
      super.onClick(v);
      switch (v.getId()) {
         case R.id.btn_commit:
            LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
               @Override
               public void onLoggedIn() {
                  // In feed mode the screen is started for a result (1011) so that a posted
                  // question reloads the list; in search mode it is started without waiting for a
                  // result.
                  if (TextUtils.isEmpty(keyword)) {
                     startActivityForResult3(CommitQuestionsAnswersActivity.class, 1011);
                  } else {
                     startActivity3(CommitQuestionsAnswersActivity.class);
                  }
               }

               @Override
               public void onLoginRequired() {
               }
            });
            break;

         case R.id.btn_commit_question:
            LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
               @Override
               public void onLoggedIn() {
                  startActivityForResult3(CommitQuestionsAnswersActivity.class, 1011);
               }

               @Override
               public void onLoginRequired() {
               }
            });
            break;


         case R.id.btn_my_question:
            LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
               @Override
               public void onLoggedIn() {
                  Bundle bundle = new Bundle();
                  bundle.putBoolean("isQuestion", true);
                  startActivity2(MyQAActivity.class, bundle);
               }

               @Override
               public void onLoginRequired() {
               }
            });
            break;

         case R.id.btn_my_answer:
            LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
               @Override
               public void onLoggedIn() {
                  Bundle bundle = new Bundle();
                  bundle.putBoolean("isQuestion", false);
                  startActivity2(MyQAActivity.class, bundle);
               }

               @Override
               public void onLoginRequired() {
               }
            });
            break;
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The request code is not checked, so a RESULT_OK from either 1011 or 1012 triggers
      // refreshData.
      if (resultCode == Activity.RESULT_OK) {
         refreshData();
      }
   }

   @Override
   public String getPageTitle2() {
      return null;
   }

   /**
    * Replaces any earlier count header (null on the first search) with a new TextView, full width
    * and 32dp high, whose count is highlighted. For example, count 12 highlights "12" in the text.
    */
   private void showSearchHeader(int count) {
      //添加查找到多少条数据的header
      adapter.removeHeaderView(headerView);
      headerView = (TextView) LayoutInflater.from(SeeHouseApplication.appContext).inflate(R.layout.layout_house_search_header_view, null);
      String text = "共为您找到" + count + "条相关数据";
      CharSequence builder = StringUtils2.highlightMatches(
              ContextCompat.getColor(SeeHouseApplication.appContext, R.color.text_333333), text, String.valueOf(count));
      headerView.setText(builder);
      headerView.setLayoutParams(new RecyclerView.LayoutParams(-1, DensityUtil.dp2px(SeeHouseApplication.appContext, 32f)));
      adapter.addHeaderView(headerView);
   }

   /**
    * lastId "0" requests the first page, and any other value is the askId of the last loaded item.
    * An empty lastId fails the load-more footer and returns without sending a request.
    */
   public void loadPage(final String lastId) {
      if (TextUtils.isEmpty(lastId)) {
         showToast("分页ID不能为空");
         adapter.loadMoreFail();
         return;
      }
      // menuId falls back to newsType when menuSonId is -1; for example, menuSonId -1 and newsType
      // 3 send menuId 3.
      PostRequest request = OkGo.post(ApiConfig.askListUrl())
              .tag(this).params("lastId", lastId)
              .params("menuId", (menuSonId == -1 ? newsType : menuSonId))
              .params("keyword", keyword);

      request.execute(new ApiCallback<BaseResponse<AnswerCenterListEntity>>() {
         @Override
         public void onAfter(BaseResponse<AnswerCenterListEntity> response, Exception e) {
            handleAfter(response, e);
         }

         @Override
         public void onSuccess(BaseResponse<AnswerCenterListEntity> response, Call call, okhttp3.Response rawResponse) {

            handleSuccess(response, call, rawResponse);
         }

         @Override
         public void onBefore(BaseRequest request) {
            super.onBefore(request);
         }

         private void handleSuccess(BaseResponse<AnswerCenterListEntity> response,
                                    Call call, okhttp3.Response rawResponse) {

            lyBottomView.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            //筛选已读的
            for (AnswerCenterList item : response.data.getPageList()) {
               // Restores the read flag on items tapped earlier, so they stay marked after a
               // reload.
               if (getReadIds().contains(item.getAskId())) {
                  item.setRead(true);
               }
            }

            // On the first page the menu header is rebuilt and the data replaced, and either the
            // cache is written or the count header is shown. Later pages are appended.
            if (lastId.equals("0")) {
               addHeadView();
               if (TextUtils.isEmpty(keyword)) {
                  //只有在不搜索的情况下,才缓存
                  newsCache.put(cacheKey, JsonUtils.toJson(response.data));
               } else {
                  showSearchHeader(response.data.getPageAll());
               }
               adapter.setNewData(response.data.getPageList());
            } else {
               adapter.addData(response.data.getPageList());
            }
            // pageMore 0 ends paging, so the footer stops asking for more; any other value keeps
            // load-more active.
            if (response.data.getPageMore() == 0) {
               adapter.loadMoreEnd();
            } else {
               adapter.loadMoreComplete();
            }


            //判断数据是否为空
            if (adapter.getData().isEmpty()) {
               // Feed mode shows the plain empty view. Search mode hides the bottom bar and shows
               // a search empty view whose button opens the posting screen after login.
               if (TextUtils.isEmpty(keyword)) {
                  progressActivity.showEmpty();
               } else {
                  lyBottomView.setVisibility(View.GONE);
                  progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_search), "没找到，搜搜其他的吧！",
                          null,
                          "去提问",
                          new View.OnClickListener() {
                             @Override public void onClick(View v) {
                                LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
                                   @Override
                                   public void onLoggedIn() {
                                      startActivity3(CommitQuestionsAnswersActivity.class);
                                   }

                                   @Override
                                   public void onLoginRequired() {
                                   }
                                });
                             }
                          }
                  );
               }
            } else {
               progressActivity.showContent();
            }

            refreshLayout.finishRefresh();

         }

         // Runs from onAfter for first-page requests only, posting HouseNewsRefreshEvent with this
         // newsType.
         private void handleAfter(BaseResponse<AnswerCenterListEntity> response, Exception e) {
            super.onAfter(response, e);
            if (lastId.equals("0")) {
               //通知News列表刷新
               RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
            }
         }

         @Override
         public void onError(Call call, okhttp3.Response response, Exception e) {
            super.onError(call, response, e);

            // The offline snackbar is skipped while AppConfig.networkConnected is set.
            if (!AppConfig.networkConnected) {
               SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
            }

            // With no data, the full error view appears and its retry calls refreshData. With
            // data, the content stays and load-more is marked failed so that the footer can retry.
            // Either way the refresh indicator is finished as failed.
            if (adapter.getData().isEmpty()) {
               progressActivity.showError(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     AnswerCenterListFragment.this.refreshData();
                  }
               });
            } else {
               progressActivity.showContent();
               adapter.loadMoreFail();
            }
            refreshLayout.finishRefresh(false);
         }
      });

   }

   /**
    * Only when the layout is bound, idle and enabled does it scroll to the top and call
    * autoRefresh(0), which ends in onRefresh and loadPage("0"). Otherwise, for example during a
    * refresh already in progress, it only posts the event.
    */
   public void refreshData() {
      if (refreshLayout != null && !refreshLayout.isRefreshing() && refreshLayout.isEnableRefresh()) {
         //回到顶部并直接开始刷新
         recyclerView.scrollToPosition(0);
         refreshLayout.autoRefresh(0);
      } else {
         //否则发送通知,由News列表刷新
         RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
      }
   }


   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      loadPage("0");
   }

   @Override
   public void onLoadMoreRequested() {

      // The last item's askId is the cursor; with 20 items loaded, index 19 supplies it.
      loadPage(adapter.getItem(adapter.getData().size() - 1).getAskId());
   }


   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
