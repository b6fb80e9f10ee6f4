/*
 * Lists the houses of one category, given by the cateid argument, in a ListView with
 * swipe-to-refresh. Each refresh posts cateid to the characteristic list URL and replaces the
 * adapter's items with the response. Afterwards it shows an empty view, the content, or an error
 * view whose retry runs the load again. A non-selectable footer opens the full new-house list, and
 * the page title comes from the name argument.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.NewHouseListActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.MainRelatedAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseListItem;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.AutoSwipeRefreshLayout;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CharacteristicHouseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.new_house_column_list)
    ListView listView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.common_swipe_refresh_layout)
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;

    MainRelatedAdapter adapter;

    @Override
    public String getPageTitle2() {
        // Depends on arguments set by newInstance; getArguments() returning null here would raise
        // a NullPointerException.
        return getArguments().getString("name");
    }

    public static CharacteristicHouseFragment newInstance(String cateid, String name) {
        CharacteristicHouseFragment characteristicHouseFragment = new CharacteristicHouseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateid", cateid);
        bundle.putString("name", name);
        characteristicHouseFragment.setArguments(bundle);
        return characteristicHouseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_newhouse_column, null);
        ButterKnife.bind(this, view);
        initListView();
        return view;
    }

    private void initListView() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.footer_new_house_column, null);
        view.findViewById(R.id.text_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity3(NewHouseListActivity.class);
            }
        });
        // Passing false makes the footer non-selectable, so item clicks come only from data rows;
        // its button handles its own click.
        listView.addFooterView(view, null, false);

        adapter = new MainRelatedAdapter(getActivity());

        listView.setAdapter(adapter);

        commonSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);

        commonSwipeRefreshLayout.setOnRefreshListener(this);
        commonSwipeRefreshLayout.autoRefresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // With no header view, position is the item's index in getItems().
                bundle.putString("houseId", adapter.getItems().get(position).getHouse_id());
                startActivity2(NewHouseDetailActivity.class, bundle);
            }
        });
    }

    /**
     * The category id is the only parameter, read again from arguments on each refresh.
     */
    private void loadHouses() {

        HashMap<String, String> params = new HashMap<>();
        params.put("cateid", getArguments().getString("cateid"));

        PostRequest request =
                OkGo.post(ApiConfig.characteristicListUrl()).tag(this)
                        .params(params);
        request.execute(new ApiCallback<BaseResponse<List<HouseListItem>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HouseListItem>> houses, Call call, Response response) {
                handleSuccess(houses, call, response);
            }

            private void handleSuccess(BaseResponse<List<HouseListItem>> houses, Call call, Response response) {
                // Stops the spinner before the items are replaced.
                commonSwipeRefreshLayout.setRefreshing(false);
                adapter.replaceItems(houses.data);

                // Checked after the replacement, so an empty response shows the empty view.
                if (adapter.getItems().isEmpty()) {
                    progressActivity.showEmpty();
                } else {
                    progressActivity.showContent();
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                commonSwipeRefreshLayout.setRefreshing(false);
                progressActivity.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The spinner is turned on here by hand because onRefresh is called
                        // directly and not by a swipe.
                        commonSwipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        loadHouses();
    }
}
