/*
 * School keyword search page built on NewHouseSearchFragment. Typing a keyword or picking a
 * station adds the keyword to history and posts it to the school keyword search endpoint. The
 * replies fill the suggestion list, which is shown only while it has items. Tapping a result
 * records the school name and opens SchoolDetailActivity with its schoolId. History uses the
 * presenter's school-history slot, kept apart from the house history.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.view.View;

import com.evnorex.firsthouse.activity.SchoolDetailActivity;
import com.evnorex.firsthouse.adapter.SearchSchoolListAdaper;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SearchHistoryEntity;
import com.evnorex.firsthouse.entity.SearchSchoolItemEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchSchoolFragment extends NewHouseSearchFragment {

    public static SearchSchoolFragment newInstance (int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SearchSchoolFragment searchSchoolFragment = new SearchSchoolFragment();
        searchSchoolFragment.setArguments(bundle);
        return searchSchoolFragment;
    }

    @Override
    public BaseListAdapter createConnectAdapter() {
        return new SearchSchoolListAdaper(getActivity());
    }

    @Override
    public void searchKeyword(String keyword) {
        // Unlike searchStation this does not set this.keyword, so the reply passes the staleness
        // check only if the field already equals the argument.
        addHistory(new SearchHistoryEntity.SearchHistory(keyword));
        loadSearchConnect(keyword);
    }

    @Override
    public void searchStation(String keyword, String subwayid, String stationid) {

        // The keyword field is set before loading so the reply check matches; the subway and
        // station ids are not used for schools.
        this.keyword = keyword;
        // searchActivity is updated so the visible search box shows the same keyword.
        searchActivity.setKeyword(keyword);
        addHistory(new SearchHistoryEntity.SearchHistory(keyword));
        loadSearchConnect(keyword);
    }


    @Override
    public void searchAtPosition(int position) {
        // The cast relies on the adapter holding SearchSchoolItemEntity objects from
        // createConnectAdapter and loadSearchConnect.
        SearchSchoolItemEntity entity = (SearchSchoolItemEntity) connectAdapter.getItem(position);
        addHistory(new SearchHistoryEntity.SearchHistory(entity.getSchoolName()));
        Bundle bundle = new Bundle();
        bundle.putString("schoolId", entity.getSchoolId());
        startActivity2(SchoolDetailActivity.class, bundle);
    }

    @Override
    public void loadHistory() {
        if (presenter.getSchoolSearchHistory() != null) {
            historyList = presenter.getSchoolSearchHistory().getSearchHistoryList();
        }
    }

    @Override
    public void loadSearchConnect(final String keyword) {
        OkGo.post(ApiConfig.schoolKeywordSearchListUrl())
                .tag(this)
                .params("keyword", keyword)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleResponse((BaseResponse) o, call, response);
                    }

                    public void handleResponse(BaseResponse<List<SearchSchoolItemEntity>> response, Call call, Response rawResponse) {
                        // Ignores a reply whose keyword no longer matches the current one, so a
                        // slow earlier request cannot overwrite newer suggestions.
                        if (!keyword.equals(SearchSchoolFragment.this.keyword)) {
                            return;
                        }
                        connectAdapter.replaceItems(response.data);
                        ((SearchSchoolListAdaper) connectAdapter).setKeyword(keyword);
                        // An empty reply hides the suggestion list instead of showing an empty
                        // one.
                        if (connectAdapter.getItems().size() > 0) {
                            listviewSearchConnect.setVisibility(View.VISIBLE);
                        } else {
                            listviewSearchConnect.setVisibility(View.GONE);
                        }
                    }

                });
    }

    @Override
    public void saveHistory() {
        // Stores the whole current list as a new entity in the school slot, replacing the earlier
        // one.
        SearchHistoryEntity item = new SearchHistoryEntity();
        item.setSearchHistoryList(historyList);
        presenter.setSchoolSearchHistory(item);
    }

    @Override
    public void clearHistory() {
        presenter.clearSchoolSearchHistory();
    }

    @Override
    public String getRequestType() {
        return "4";
    }

}
