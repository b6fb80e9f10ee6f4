/*
 * Shows the user's orders as a paged list and lets them pay, close or refund an order from buttons
 * in each row, or open its details. A pull, or autoRefresh() on the SmartRefreshLayout, calls
 * onRefresh, which loads the first page with cursor "0". Scrolling to the end calls onLoadMore,
 * which passes the last item's order id as the cursor for the next page. loadOrders feeds both
 * into the shared adapter and updates the list footer and the progress view. Screens opened for a
 * result trigger a full reload when they return RESULT_OK, and clickedPosition carries the last
 * acted-on row across that reload.
 */
package com.evnorex.firsthouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.MyOrderListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseListViewActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.MyOrderListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Call;
import okhttp3.Response;

public class MyOrderListActivity extends BaseListViewActivity implements AutoLoadListView.OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.common_swipe_refresh_list_view)
    AutoLoadListView commonSwipeRefreshListView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyOrderListAdapter adapter;
    /**
     * Final fields with constant initialisers are constant variables in Java, which is what lets
     * onActivityResult use them as case labels.
     */
    public final int requestConfirmOrder = 1000;
    public final int requestOrderCreate = 1001;
    public final int requestRefund = 1003;
    public final int requestOrderUpdate = 1004;
    public final int requestOrderInfo = 1005;
    private int requestCode = requestConfirmOrder;
    /**
     * Row whose button was last pressed; a first-page reload scrolls the list back to it. Stays 0
     * until a row button is used.
     */
    private int clickedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("我的订单");
        adapter = new MyOrderListAdapter(this);
        // The adapter calls this with the row position and the id of the pressed button. The
        // bundle always carries orderId and houseName, and each case adds to it.
        adapter.clickListener = new MyOrderListAdapter.OnOrderActionListener() {
            @Override
            public void onClick(int position, int id) {
                final MyOrderListEntity.PageListEntity order = adapter.getItem(position);
                final Bundle bundle = new Bundle();
                bundle.putString("orderId", order.getOrder_id());
                bundle.putString("houseName", order.getHouse_name());
                clickedPosition = position;
                switch (id) {
                    case R.id.btn_pay:
                        // 支付
                        bundle.putString("allMoney", "￥" + order.getAll_money());
                        bundle.putString("redPacketMoney", "￥" + order.getHongbao_money());
                        bundle.putString("payMoney", "￥" + order.getReally_money());
                        openActivityForResult(ConfirmOrderActivity.class, requestConfirmOrder, bundle);
                        break;
                    case R.id.btn_close:
                        // 关闭
                        initDialog.show(MyOrderListActivity.this, null, "您确定要关闭该订单吗？", true, false, new MyDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(View view, int btnId) {
                                initDialog.dismissDialog();
                                if (btnId == 1) {
                                    closeOrder(order);
                                }
                            }
                        });
                        break;
                    case R.id.btn_refund:
                        // 退款
                        initDialog.show(MyOrderListActivity.this, null, "您确定要退款吗，这可能导致您无法在开盘日买到心爱的房子哦！", true, false, new MyDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(View view, int btnId) {
                                initDialog.dismissDialog();
                                if (btnId == 1) {
                                    openActivityForResult(RefundActivity.class, requestRefund, bundle);
                                }
                            }
                        });
                        break;
                }
            }
        };
        commonSwipeRefreshListView.setAdapter(adapter);
        // Turns off the refresh layout's own load-more, because paging comes from the list view's
        // OnLoadMoreListener instead.
        refreshLayout.setEnableLoadmore(false);
        // Registers this activity as the OnRefreshListener. Its onRefresh callback starts a full reload.
        refreshLayout.setOnRefreshListener(this);
        commonSwipeRefreshListView.setOnLoadMoreListener(this);
        commonSwipeRefreshListView.setOnItemClickListener(this);
        // Starts the first load through the refresh layout, so the pull indicator shows and
        // onRefresh fetches page "0".
        autoRefresh();
    }

    /**
     * Loads one page after the given cursor. "0" replaces the list with the first page; any other
     * value is the order id of the last shown item, and the next page is appended.
     */
    private void loadOrders(final String lastId) {
        // Resets the progress view to content before each request, so an earlier error or empty
        // state does not stay on screen.
        progressActivity.showContent();
        OkGo.<BaseResponse<MyOrderListEntity>>post(ApiConfig.myOrderUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<MyOrderListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<MyOrderListEntity> response, Call call, Response rawResponse) {
                        if (lastId.equals("0")) {
                            adapter.clearItems();
                        }
                        adapter.appendItems(response.data.getPageList());
                        if (lastId.equals("0")) {
                            // The scroll target is set after the items are cleared and replaced.
                            commonSwipeRefreshListView.setSelection(clickedPosition);
                        }
                        // A page-more flag of 0 marks the last page: the footer switches to TheEnd
                        // and stops asking for more. Otherwise Idle lets further scrolling load
                        // again.
                        if (response.data.getPageMore() == 0) {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.TheEnd);
                        } else {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        }
                        // Checked after appending, so the empty state appears only when the whole
                        // list is empty, not just this page.
                        if (adapter.isEmpty()) {
                            Drawable drawable = ContextCompat.getDrawable(MyOrderListActivity.this, R.mipmap.empty_order);
                            progressActivity.showEmpty(drawable, "您还没有下单呢！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The footer goes back to Idle so a later scroll can retry the load.
                        commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When nothing is shown, the retry restarts from the first page;
                                // otherwise it repeats the next-page request from the current last
                                // item.
                                if (adapter.isEmpty()) {
                                    progressActivity.showLoading();
                                    autoRefresh();
                                } else {
                                    onLoadMore();
                                }

                            }
                        });
                    }

                    @Override
                    public void onAfter(BaseResponse<MyOrderListEntity> response, Exception e) {
                        super.onAfter(response, e);
                        // Runs after both success and error, so the pull indicator stops after
                        // each request.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Uses the last item's order id as the paging cursor. The adapter must hold at least one
        // item here, since get(count - 1) has no item to return otherwise.
        MyOrderListEntity.PageListEntity order = adapter.getItems().get(adapter.getCount() - 1);
        loadOrders(order.getOrder_id());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Positions at or past the item count, such as an extra row after the items, are ignored.
        if (position >= adapter.getItems().size()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", adapter.getItems().get(position).getOrder_id());
        // Opens the detail screen for a result, so a RESULT_OK from it reloads the list.
        openActivityForResult(MyOrderInfoActivity.class, requestOrderInfo, bundle);
    }

    /**
     * 关闭订单
     */
    private void closeOrder(final MyOrderListEntity.PageListEntity order) {
        // Closes the order on the server and, on success, updates only this row locally instead of
        // reloading the list.
        OkGo.<BaseResponse<ResultEntity>>post(ApiConfig.closeOrderUrl())
                .tag(this)
                .params("orderId", order.getOrder_id())
                .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        ResultEntity resultEntity = response.data;
                        // The row changes only when the server reports a true result; a false or
                        // missing result leaves it unchanged and shows no message.
                        if (resultEntity != null && resultEntity.isResult()) {
                            // Status "8" and its text are written to the same entity the adapter
                            // holds, so notifyDataSetChanged redraws the row as closed.
                            order.setOrder_status("8");
                            order.setOrder_status_text("已关闭");
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the exception's message to the user after the base callback's
                        // onError has run.
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回成功时刷新列表
        switch (requestCode) {
            // Each request code handled here reloads from the first page on RESULT_OK; any other
            // result code, or a code not listed, changes nothing.
            case requestConfirmOrder:
                if (resultCode == Activity.RESULT_OK) {
                    autoRefresh();
                }
                break;
            case requestOrderCreate:
                if (resultCode == Activity.RESULT_OK) {
                    autoRefresh();
                }
                break;
            case requestRefund:
                if (resultCode == Activity.RESULT_OK) {
                    autoRefresh();
                }
                break;
            case requestOrderUpdate:
                if (resultCode == Activity.RESULT_OK) {
                    autoRefresh();
                }
                break;
            case requestOrderInfo:
                if (resultCode == Activity.RESULT_OK) {
                    autoRefresh();
                }
                break;
        }
    }

    // 调用刷新
    private void autoRefresh() {
        // Triggers the layout's refresh animation, which in turn calls onRefresh; loading is not
        // started directly from here.
        refreshLayout.autoRefresh();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout layout) {
        // Cursor "0" tells loadOrders to clear the adapter and scroll back to clickedPosition.
        loadOrders("0");
    }
}
