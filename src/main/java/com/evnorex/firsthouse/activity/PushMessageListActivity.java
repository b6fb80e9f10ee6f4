/*
 * Shows the push-message list with pull-to-refresh and cursor-based paging. Both paths go through
 * loadMessages. A refresh passes "0", which clears the adapter and records the newest message id.
 * A load-more passes the id of the last loaded item. The response's pageMore flag sets the footer
 * to end or idle, an empty adapter switches the page to its empty view, and tapping an item opens
 * a house detail or a web page depending on its type.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.MessageListAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.base.BaseListViewActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.MessageItem;
import com.evnorex.firsthouse.entity.PushMessageEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.AutoLoadListView;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.loading.LoadingFooter;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class PushMessageListActivity extends BaseListViewActivity {

    @BindView(R.id.common_swipe_refresh_list_view)
    AutoLoadListView commonSwipeRefreshListView;
    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;

    private MessageListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews() {
        setToolbarTitle(getString(R.string.message_center));

        // The footer stays hidden until a response sets its state.
        commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Hide);

        adapter = new MessageListAdapter(this);
        commonSwipeRefreshListView.setAdapter(adapter);
        commonSwipeRefreshListView.setOnLoadMoreListener(this);

        commonSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        commonSwipeRefreshLayout.setOnRefreshListener(this);


        commonSwipeRefreshLayout.autoRefresh();

        commonSwipeRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageItem item = adapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // Type 1 carries a house id and type 3 a web URL in getData; tapping any other
                // type does nothing.
                switch (item.getType()){
                    case 1:
                        bundle.putString("houseId",item.getData());
                        openActivity(NewHouseDetailActivity.class,bundle);
                        break;
                    case 3:
                        bundle.putString(ParamKeys.webUrl,item.getData());
                        openActivity(WebViewActivity.class,bundle);
                        break;
                    default:break;
                }
            }
        });
    }

    /**
     * lastId is "0" for a refresh, or the id of the last shown item for the next page. It is final
     * so the callback can compare it after the request returns.
     */
    public void loadMessages(final String lastId) {
        OkGo.post(ApiConfig.msgListUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<PushMessageEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<PushMessageEntity> o, Call call, Response response) {
                        commonSwipeRefreshLayout.setRefreshing(false);
                        // On refresh, the first item's id is stored with setSysMsgId before the
                        // old rows are cleared. An empty first page stores nothing and ends in the
                        // empty view.
                        if (lastId.equals("0")) {
                            //刷新
                            if (!o.data.getPageList().isEmpty()) {
                                userManager.setSysMsgId(o.data.getPageList().get(0).getId());
                            }

                            adapter.clearData();
                        }
                        adapter.addData(o.data.getPageList());
                        // "0" means there is no further page, so the footer shows TheEnd. Any
                        // other value leaves it Idle for another load-more.
                        if (o.data.getPageMore().equals("0")) {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.TheEnd);
                        } else {
                            commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        }

                        if (adapter.isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        commonSwipeRefreshLayout.setRefreshing(false);
                        commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Idle);
                        // The retry click picks the same path that failed: with an empty list it
                        // shows the spinner and refreshes from "0", otherwise it requests the next
                        // page after the last item.
                        progressActivity.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (adapter.isEmpty()) {
                                    commonSwipeRefreshLayout.setRefreshing(true);
                                    onRefresh();
                                } else {
                                    onLoadMore();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadMessages("0");
    }

    @Override
    public void onLoadMore() {
        // The cursor is the id of the item at getCount() - 1, so the adapter must hold at least
        // one item. The footer is set to Loading after the request is sent, and the response
        // callbacks replace that state.
        loadMessages(adapter.getDataList().get(adapter.getCount() - 1).getId());
        commonSwipeRefreshListView.setState(LoadingFooter.FooterState.Loading);
    }
}
