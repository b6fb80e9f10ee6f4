/*
 * House autocomplete search page built on NewHouseSearchFragment. loadSearchConnect posts the
 * keyword to the second-hand house autocomplete endpoint and puts the results in the suggestion
 * adapter. Picking a suggestion or a subway station builds a bundle and routes it by the inherited
 * type field: type 1 opens SecondHandHouseListActivity with request code 2, and any other type
 * ends the page with RESULT_OK and the bundle. History is loaded, saved and cleared through the
 * presenter's house-history slot.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.evnorex.firsthouse.activity.SecondHandHouseListActivity;
import com.evnorex.firsthouse.adapter.SearchHouseListAdaper;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SearchHistoryEntity;
import com.evnorex.firsthouse.entity.SearchHouseItemEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchHouseFragment extends NewHouseSearchFragment {

    public static SearchHouseFragment newInstance(int type) {
        Bundle args = new Bundle();
        // newInstance stores the type under the key "type" in the arguments.
        args.putInt("type", type);
        SearchHouseFragment fragment = new SearchHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseListAdapter createConnectAdapter() {
        return new SearchHouseListAdaper(getActivity());
    }

    @Override
    public void searchStation(String keyword, String subwayid, String stationid) {

        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("subwayid", subwayid);
        bundle.putString("stationid", stationid);
        // The type travels in the bundle on both routes, so the receiver can tell which kind of
        // search produced it.
        bundle.putInt("type",this.type);
        if (this.type == 1) {
            startActivityForResult2(SecondHandHouseListActivity.class, 2, bundle);
        } else {
            finishWithResult(Activity.RESULT_OK, bundle);
        }
    }

    @Override
    public void searchAtPosition(int position) {
        // The cast relies on the adapter holding SearchHouseItemEntity objects, which
        // createConnectAdapter and loadSearchConnect supply.
        SearchHouseItemEntity entity = (SearchHouseItemEntity) connectAdapter.getItem(position);
        SearchHistoryEntity.SearchHistory history = new SearchHistoryEntity.SearchHistory(entity.getVillageid(),
                entity.getVillagename(), entity.getSubwayid(), entity.getStationid(), entity.getType());
        // History is recorded before navigation, using the village name, its ids and the entity's
        // type.
        addHistory(history);

        Bundle bundle = new Bundle();
        bundle.putString("subwayid", entity.getSubwayid());
        bundle.putString("stationid", entity.getStationid());
        bundle.putString("keyword", entity.getVillagename());
        bundle.putString("villageid", entity.getVillageid());
        bundle.putInt("type", type);
        if (type == 1) {
            startActivityForResult2(SecondHandHouseListActivity.class, 2, bundle);
        } else {
            finishWithResult(Activity.RESULT_OK, bundle);
        }
    }

    @Override
    public void loadHistory() {
        // If the presenter has no stored history, historyList is left as it was.
        if (presenter.getHouseSearchHistory() != null) {
            historyList = presenter.getHouseSearchHistory().getSearchHistoryList();
        }
    }

    @Override
    public void saveHistory() {
        // Wraps the whole current list in a new entity, replacing what the presenter held.
        SearchHistoryEntity item = new SearchHistoryEntity();
        item.setSearchHistoryList(historyList);
        presenter.setHouseSearchHistory(item);
    }

    @Override
    public void clearHistory() {
        presenter.clearHouseSearchHistory();
    }

    @Override
    public String getRequestType() {
        return "2";
    }

    @Override
    public void loadSearchConnect(final String keyword) {
        OkGo.post(ApiConfig.esfAutocompleteUrl())
                .tag(this)
                .params("keyword", keyword)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((BaseResponse) o, call, response);
                    }

                    public void handleResponse(BaseResponse<List<SearchHouseItemEntity>> response, Call call, Response rawResponse) {
                        // Drops stale replies: after typing "ab" then "abc", a late reply for "ab"
                        // is ignored because the field now holds "abc".
                        if (!keyword.equals(SearchHouseFragment.this.keyword)) {
                            return;
                        }
                        // Suggestions are replaced, not appended, so each reply shows only its own
                        // keyword's results.
                        connectAdapter.replaceItems(response.data);
                        ((SearchHouseListAdaper) connectAdapter).setKeyword(keyword);
                        if (connectAdapter.getItems().size() > 0) {

                        }
                    }

                });
    }
}
