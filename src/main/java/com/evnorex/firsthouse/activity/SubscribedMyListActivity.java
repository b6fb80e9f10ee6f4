/*
 * Shows the user's subscription list in a pull-to-refresh ListView. A row can be expanded, opened
 * in SubscriptionSlideActivity or deleted by long press, and a footer button cancels the whole
 * subscription. Every load goes through onRefresh into loadSubscriptions, whose callback fills
 * subscribedList, the list shared with the adapter and with the expand and delete handlers. The
 * subscription status stored in userPreferences sets the menu title, the footer and the empty-view
 * text; cancelSubscription changes it to "3" and broadcasts it over RxBus. The swipe layout's
 * autoRefresh in onCreate starts the first load only after the adapter and listeners are in place.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SubscribedMyListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.base.BaseListViewActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SubscribedMyListEntity;
import com.evnorex.firsthouse.entity.SubscriptionEvent;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SubscribedMyListActivity extends BaseListViewActivity implements AdapterView.OnItemLongClickListener {
    /**
     * Request code for every MySubscriptionActivity launch from the menu; onActivityResult checks
     * only the result code, so this value is never compared on return.
     */
    public static int modifyRequestCode = 1011;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private SubscribedMyListAdapter adapter;
    /**
     * The same list object the adapter receives through replaceItems; handlers change its
     * showHouse flags and entries in place, then hand it back to the adapter. Null until the first
     * successful load.
     */
    private List<SubscribedMyListEntity.SubscribedListEntity> subscribedList;
    /**
     * Menu captured in onPrepareOptionsMenu so that onActivityResult can run that method again
     * with it.
     */
    private Menu menu;
    /**
     * Set from the "isOpen" extra. onAfter clears it once the first load finishes, so only that
     * load can open the detail screen.
     */
    private boolean shouldOpenDetail = false;
    /**
     * Footer holding the cancel button; kept so a reload can remove the previous one before adding
     * a new one, which leaves at most one footer.
     */
    private View footerView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribed_my_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("我的订阅");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the extra is absent.
            shouldOpenDetail = bundle.getBoolean("isOpen");
        }

        adapter = new SubscribedMyListAdapter(this);
        adapter.clickListener = new SubscribedMyListAdapter.ItemClickListener() {
            @Override
            public void onClick(int position, int id, String pushId) {
                switch (id) {
                    case R.id.tv_name:
                        // Records the previously selected row in expandedPosition before
                        // selectedPosition moves to the tapped row.
                        adapter.expandedPosition = adapter.selectedPosition;
                        adapter.selectedPosition = position;
                        // Accordion behaviour: the tapped row's showHouse flips and every other
                        // row's is cleared. Tapping an expanded row therefore collapses it and
                        // leaves none open; with row 0 expanded, tapping row 2 leaves only row 2
                        // expanded.
                        for (int i = 0; i < subscribedList.size(); i++) {
                            SubscribedMyListEntity.SubscribedListEntity subscribed = subscribedList.get(i);
                            if (i == position) {
                                adapter.selectedPosition = position;
                                subscribed.setShowHouse(!subscribed.getShowHouse());
                            } else {
                                subscribed.setShowHouse(false);
                            }
                        }
                        adapter.replaceItems(subscribedList);
                        break;
                    case R.id.iv_icon:
                        Bundle bundle = new Bundle();
                        bundle.putString("pushid", pushId);
                        bundle.putInt("position", position);
                        // Opens the detail screen with the row's push id and its position.
                        openActivity(SubscriptionSlideActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        };
        listView.setAdapter(adapter);

        commonSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        commonSwipeRefreshLayout.autoRefresh();
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_subscribed, menu);

        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_modify:
                String title = (String) item.getTitle();
                // Branches on the title set in onPrepareOptionsMenu: the 添加 title does nothing,
                // and every other title, including the resource default, opens
                // MySubscriptionActivity for a result.
                switch (title) {
                    case "重新订阅":
                        openActivityForResult(MySubscriptionActivity.class, modifyRequestCode);
                        break;
                    case "修改":
                        openActivityForResult(MySubscriptionActivity.class, modifyRequestCode);
                        break;
                    case "添加":
                        break;
                    default:
                        openActivityForResult(MySubscriptionActivity.class, modifyRequestCode);
                        break;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // Titles the action item from the stored status; for any value other than "1", "2" or "3",
        // the title from the menu resource stays.
        switch (userPreferences.getSubscribed()) {
            case "1":
                menu.findItem(R.id.action_modify).setTitle("添加");
                break;
            case "2":
                menu.findItem(R.id.action_modify).setTitle("修改");
                break;
            case "3":
                menu.findItem(R.id.action_modify).setTitle("重新订阅");
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from any launched screen re-titles the menu and reloads the list; other
        // results are ignored.
        switch (resultCode) {
            case RESULT_OK:
                onPrepareOptionsMenu(menu);
                onRefresh();
                break;
        }
    }

    public void loadSubscriptions() {
        // The loading view covers the list until onSuccess or onError replaces it.
        progressActivity.showLoading();
        PostRequest request = OkGo.post(ApiConfig.mySubscribePushListUrl())
                .tag(this);
        request.execute(new ApiCallback<BaseResponse<SubscribedMyListEntity>>() {
            @Override
            public void onSuccess(BaseResponse<SubscribedMyListEntity> entityBaseResponse, Call call, Response response) {
                // The response list replaces the field wholesale, so earlier expand state is
                // dropped.
                subscribedList = entityBaseResponse.data.getSubscribed_list();
                if (!subscribedList.isEmpty()) {
                    // A non-empty result starts with the first row expanded and both adapter
                    // positions at 0.
                    SubscribedMyListEntity.SubscribedListEntity subscribed = subscribedList.get(0);
                    subscribed.setShowHouse(true);
                    subscribedList.set(0, subscribed);

                    adapter.selectedPosition = 0;
                    adapter.expandedPosition = 0;
                    adapter.replaceItems(subscribedList);
                    // Runs only while shouldOpenDetail is still set and the first row's status is
                    // "1"; unlike the icon tap, no position extra is passed here.
                    if (shouldOpenDetail && subscribed.getStatus().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pushid", subscribed.getPushid());
                        openActivity(SubscriptionSlideActivity.class, bundle);
                    }
                    // Only status "2" gets a cancel footer, wired to this activity's onClick; each
                    // load inflates a fresh view in place of any earlier one.
                    if (userPreferences.getSubscribed().equals("2")) {
                        /**
                         * 添加底部布局
                         */
                        if (footerView != null) {
                            listView.removeFooterView(footerView);
                        }
                        footerView = LayoutInflater.from(SubscribedMyListActivity.this)
                                .inflate(R.layout.layout_subscribed_my_bootm, null);
                        footerView.findViewById(R.id.btn_cancel).setOnClickListener(SubscribedMyListActivity.this);
                        listView.addFooterView(footerView);
                    }
                } else {
                    adapter.replaceItems(subscribedList);
                }
                // Checked after replaceItems, so an empty response shows the status-specific text
                // from showEmptyView.
                if (adapter.isEmpty()) {
                    showEmptyView();
                } else {
                    progressActivity.showContent();
                }
            }

            @Override
            public void onAfter(BaseResponse<SubscribedMyListEntity> entityBaseResponse, Exception e) {
                super.onAfter(entityBaseResponse, e);
                // Runs after success and error alike, so the swipe spinner stops either way.
                commonSwipeRefreshLayout.setRefreshing(false);
                shouldOpenDetail = false;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A retry tap reloads only if nothing is listed yet; when rows are already shown,
                // it just restores them.
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.isEmpty()) {
                            onRefresh();
                            commonSwipeRefreshLayout.setRefreshing(true);
                        } else {
                            progressActivity.showContent();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onRefresh() {
        loadSubscriptions();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The footer row reports a position one past the data items; it is ignored so it never
        // indexes past the end of the list.
        if (position >= adapter.getItems().size()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pushid", adapter.getItems().get(position).getPushid());
        openActivity(SubscriptionSlideActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the footer's cancel button is handled here; other ids are left to the base
            // class call above.
            case R.id.btn_cancel:
                /**
                 * 取消订阅
                 */
                cancelSubscription();
                break;
        }
    }

    private void cancelSubscription() {
        PostRequest request = OkGo.post(ApiConfig.subscribeDelUrl())
                .tag(this);
        request.execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
            @Override
            public void onSuccess(BaseResponse<BaseNoDataResponse> baseNoDataResponseBaseResponse, Call call, Response response) {
                showToast("取消订阅成功，您将不再接收我们为您提供的订阅信息。");
                // Makes onPrepareOptionsMenu run again, so the action title follows the stored
                // status set to "3" below; removing the footer takes the cancel button away.
                invalidateOptionsMenu();
                listView.removeFooterView(footerView);
                userPreferences.setSubscribed("3");
                // Screens listening on RxBus receive the new status.
                RxBus.getInstance().post(new SubscriptionEvent(userPreferences.getSubscribed()));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
            }
        });
    }

    private void deleteSubscription(final int position) {

        PostRequest request = OkGo.post(ApiConfig.pushDelUrl())
                .tag(this)
                .params("pushid", subscribedList.get(position).getPushid());
        request.execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
            @Override
            public void onSuccess(BaseResponse<BaseNoDataResponse> entityBaseResponse, Call call, Response response) {
                // Checked before removal: a size of 1 means the list is about to become empty, so
                // the empty view is shown.
                if (subscribedList.size() == 1) {
                    showEmptyView();
                }
                subscribedList.remove(position);
                if (!subscribedList.isEmpty()) {
                    int pos = position;
                    // Keeps the selection on the same index, or on the new last row when the last
                    // row was deleted. With 3 rows, deleting index 2 leaves 2 rows and pos = 1;
                    // deleting index 0 keeps pos 0, now holding the old row 1.
                    if (position == subscribedList.size()) {
                        pos = position - 1;
                    }
                    adapter.selectedPosition = pos;
                    // All rows collapse, then only the row at pos is expanded.
                    for (int i = 0; i < subscribedList.size(); i++) {
                        subscribedList.get(i).setShowHouse(false);
                    }
                    SubscribedMyListEntity.SubscribedListEntity subscribed = subscribedList.get(pos);
                    subscribed.setShowHouse(true);
                    subscribedList.set(pos, subscribed);
                }
                adapter.replaceItems(subscribedList);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
            }
        });
    }

    private void showEmptyView() {
        // Stays null for statuses other than "1", "2" and "3", and the empty view is then shown
        // without a title.
        String title = null;
        switch (userPreferences.getSubscribed()) {
            case "1":
            case "2":
                title = "亲，请点击右上角按钮修改订阅吧";
                break;
            case "3":
                title = "亲，请点击右上角按钮重新订阅吧";
                break;
        }
        progressActivity.showEmpty(ContextCompat.getDrawable(this, R.mipmap.empty_icon_empty),
                title,
                null);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The footer row is skipped; returning false leaves the long press unconsumed.
        if (position >= adapter.getItems().size()) {
            return false;
        }
        confirmDialog.show(this, null, "确定要删除该订阅吗？", true, false, new MyDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v, int which) {
                confirmDialog.dismissDialog();
                // The dialog is dismissed before either branch; button 1 deletes, and button 2
                // only closes it.
                switch (which) {
                    case 1:
                        deleteSubscription(position);
                        break;
                    case 2:
                        break;
                }
            }
        });
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }
}
