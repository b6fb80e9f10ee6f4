/*
 * A search page shown inside CommonSearchActivity, with three parts: hot keywords fetched from the
 * server, suggestions fetched while the user types, and a history of recent searches persisted
 * through TokenHolder. Typed text arrives through onKeywordChanged, which requests suggestions. A
 * submitted keyword, a tapped suggestion, a history row and a hot keyword all end in search.
 * search records the history entry, pushes the keyword back into the activity and starts the
 * result screen with a tab position. History is written back in onPause, and the activity's
 * keyword is cleared when the result screen returns RESULT_OK. The number of cached header menus
 * shifts the tab positions used for types 2 and 3.
 */
package com.evnorex.firsthouse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.CommonSearchActivity;
import com.evnorex.firsthouse.activity.HouseNewsSearchResultActivity;
import com.evnorex.firsthouse.adapter.SearchConnectAdapter;
import com.evnorex.firsthouse.adapter.SearchHistoryAdapter;
import com.evnorex.firsthouse.adapter.SearchHotAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.entity.SearchConnectItem;
import com.evnorex.firsthouse.entity.SearchHistoryEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.GridViewToScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewHouseSearchFragment extends BaseFragment {


    @BindView(R.id.layout_hot_search)
    LinearLayout layoutHotSearch;

    @BindView(R.id.listview_search_history)
    ListView listviewSearchHistory;

    @BindView(R.id.listview_search_connect)
    ListView listviewSearchConnect;

    @BindView(R.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R.id.tv_search_empty)
    TextView tvSearchEmpty;

   @BindView(R.id.grid_hot)
   GridViewToScrollView gridHot;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;



    /**
     * Recent searches with the newest first. addHistory trims it to ten after each insert, and
     * loadHistory may replace it with the list held by TokenHolder.
     */
    public List<SearchHistoryEntity.SearchHistory> historyList = new ArrayList<SearchHistoryEntity.SearchHistory>();
    public SearchHistoryAdapter historyAdapter;
    private SearchHotAdapter hotAdapter;

    protected BaseListAdapter connectAdapter;
    protected String keyword;
    protected int type;
    /**
     * Count of header menu entries read from the disk cache in initViews. It stays 0 when nothing
     * is cached and is used as the offset for the tab positions that follow the menu tabs.
     */
    protected int menuCount = 0;


    /**
     * Host activity, cast in initViews, so this fragment has to be attached to a
     * CommonSearchActivity.
     */
    protected CommonSearchActivity searchActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_house_search, null);
        ButterKnife.bind(this, view);
        // type comes from the arguments bundle, so the fragment must be created through
        // newInstance or be given arguments under the same key.
        type = getArguments().getInt("type");
        initViews();
        return view;
    }

    public static NewHouseSearchFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        NewHouseSearchFragment fragment = new NewHouseSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * When isTabPos is false, type picks the tab. With menuCount 3, type 2 gives position 3, type
     * 3 gives 4, and other types keep the passed position. Request code 1011 is the one
     * onActivityResult matches.
     */
    public void search(final String keyword,
                       int position, boolean isTabPos) {
        if (!isTabPos) {
            switch (type) {
                case 2: {
                    position = menuCount;
                    break;
                }
                case 3: {
                    position = menuCount + 1;
                    break;
                }

                default:
                    break;

            }
        }
        addHistory(new SearchHistoryEntity.SearchHistory(keyword));
        searchActivity.setKeyword(keyword);
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("position", position);
        bundle.putString("keyType", "");
        startActivityForResult2(HouseNewsSearchResultActivity.class, 1011, bundle);
    }

    @OnClick({R.id.tv_search_empty})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search_empty: {
                // The stored history is cleared before updateHistoryVisibility runs, because that
                // method reloads historyList from the same store.
                clearHistory();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();
                break;
            }
        }
    }

    public void loadHistory() {
        // When TokenHolder holds nothing, historyList keeps whatever it already contains.
        if (TokenHolder.getSearchHistory() != null) {
            historyList = TokenHolder.getSearchHistory().getSearchHistoryList();
        }
    }

    private void updateHistoryVisibility() {
        loadHistory();
        // The history header, the clear button and the list are always shown or hidden together.
        if (historyList != null && historyList.size() > 0) {
            tvSearchHistory.setVisibility(View.VISIBLE);
            tvSearchEmpty.setVisibility(View.VISIBLE);
            listviewSearchHistory.setVisibility(View.VISIBLE);
        } else {
            tvSearchHistory.setVisibility(View.GONE);
            tvSearchEmpty.setVisibility(View.GONE);
            listviewSearchHistory.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        try {
            // A read failure is only logged and leaves menuCount at 0.
            DiskCache diskCache = new DiskCache(getActivity());
            String menuJson = diskCache.get(CacheKeys.houseNewsMenuConfigKey);
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<HouseNewsHeaderMenu>>() {
            }.getType();

            // A missing cached value makes fromJson return null, which also leaves menuCount at 0.
            ArrayList<HouseNewsHeaderMenu> menuArray = gson.fromJson(menuJson, listType);
            if (menuArray != null) {
                menuCount = menuArray.size();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        searchActivity = ((CommonSearchActivity) getActivity());
        // The hot-keyword request is asynchronous, and its callback fills gridHot later.
        loadHotSearch();
        updateHistoryVisibility();
        historyAdapter = new SearchHistoryAdapter(getActivity(), new SearchHistoryAdapter.ItemClickListener() {
            @Override
            public void onChildClick(int position, int itemType) {


                // Moves the tapped entry to the front of historyList before the adapter item at
                // the same position is read.
                SearchHistoryEntity.SearchHistory history = historyList.remove(position);
                historyList.add(0, history);

                SearchHistoryEntity.SearchHistory item = historyAdapter.getItem(position);
                searchActivity.setKeyword(item.getHouse_name());

            }
        });
        historyAdapter.appendItems(historyList);
        listviewSearchHistory.setAdapter(historyAdapter);
        listviewSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Moves the tapped entry to the front. searchStation then goes through search and
                // addHistory, which de-duplicates the entry and puts it first again.
                SearchHistoryEntity.SearchHistory history = historyList.remove(position);
                historyList.add(0, history);

                SearchHistoryEntity.SearchHistory item = historyAdapter.getItem(position);
                searchStation(item.getHouse_name(), item.getSubwayid(), item.getStationid());
            }
        });

        connectAdapter = createConnectAdapter();
        listviewSearchConnect.setAdapter(connectAdapter);
        listviewSearchConnect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // For type 4, suggestion rows map straight to tab positions. Otherwise row 0 maps
                // to 0, row 1 to menuCount and row 2 to menuCount + 1; with menuCount 3 that gives
                // 0, 3 and 4. Taps on later rows are ignored.
                if (type == 4) {
                    searchAtPosition(position);
                } else {
                    switch (position) {
                        case 0: {
                            searchAtPosition(position);
                            break;
                        }
                        case 1: {
                            searchAtPosition(menuCount);
                            break;
                        }
                        case 2: {
                            searchAtPosition(menuCount + 1);
                            break;
                        }
                        default:
                            break;

                    }
                }
            }
        });
    }

    /**
     * The keyword is stored before the request is sent so that handleConnectResponse can discard
     * replies for older text. Blank text hides the suggestion list instead of querying.
     */
    public void onKeywordChanged(String keyword) {
        this.keyword = keyword;
        if (!StringUtils2.isBlank(keyword)) {
            SnackbarUtils.showNetworkErrorIfOffline(rlRootView);
            loadSearchConnect(keyword);
        } else {
            // The null check covers calls that arrive before the views are bound.
            if (listviewSearchConnect != null) {
                listviewSearchConnect.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Passes position 0 with isTabPos false, so types 2 and 3 are remapped inside search.
     */
    public void searchKeyword(String keyword) {
        SnackbarUtils.showNetworkErrorIfOffline(rlRootView);
        this.keyword=keyword;
        search(keyword, 0, false);
    }

    /**
     * Uses the keyword last stored by onKeywordChanged or searchKeyword.
     */
    public void searchAtPosition(int position) {
        search(keyword, position, true);
    }

    /**
     * Removes every entry with the same house name, inserts the new one first, then drops the last
     * entry if more than ten remain. Example: with ten entries a to j, adding k yields k, a to i.
     * Adding c instead moves c to the front and drops nothing.
     */
    public void addHistory(SearchHistoryEntity.SearchHistory history) {

        if (!historyList.isEmpty()) {

            Iterator<SearchHistoryEntity.SearchHistory> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getHouse_name().equals(history.getHouse_name())) {
                    iterator.remove();
                }
            }
        }
        historyList.add(0, history);
        if (historyList.size() > 10) {
            historyList.remove(historyList.size() - 1);
        }
        // The adapter is refreshed with the whole list. The views are only made visible here,
        // since the list holds at least the new entry.
        historyAdapter.replaceItems(historyList);

        if (!historyList.isEmpty()) {
            tvSearchHistory.setVisibility(View.VISIBLE);
            tvSearchEmpty.setVisibility(View.VISIBLE);
            listviewSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also stores the adapter in connectAdapter, so the field is set even if the return value is
     * ignored.
     */
    public BaseListAdapter createConnectAdapter() {
        connectAdapter = new SearchConnectAdapter(getActivity());
        return connectAdapter;
    }

    /**
     * History and hot-keyword taps both run search with position 0 and isTabPos false.
     */
    public void searchStation(final String key,
                              final String subwayId,
                              final String stationId) {

        Bundle bundle = new Bundle();
        bundle.putString("subwayid", subwayId);
        bundle.putString("stationid", stationId);
        bundle.putString("keyword", key);
        bundle.putInt("type", type);

        search(key, 0, false);
    }

    /**
     * Wraps the current list in a new entity and hands it to TokenHolder. onPause calls this so
     * the list survives leaving the page.
     */
    public void saveHistory() {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setSearchHistoryList(historyList);
        TokenHolder.saveSearchHistory(entity);
    }

    public void clearHistory() {
        TokenHolder.clearSearchHistory();
    }

    /**
     * Sent as the "type" parameter of the hot-search request.
     */
    public String getRequestType() {
        return "1";
    }

    public void loadHotSearch() {
        String servicePath = ApiConfig.hotSearchKeyUrl();

        // The request is tagged with this fragment, so OkGo can identify it by that tag.
        PostRequest request = OkGo.post(servicePath).
                params("type", getRequestType()).
                tag(this);

        request.execute(new ApiCallback<BaseResponse<List<String>>>() {

            @Override
            public void onSuccess(BaseResponse<List<String>> response, Call call, Response rawResponse) {
                handleHotSearchResponse(response, call, rawResponse);
            }

            public void handleHotSearchResponse(BaseResponse<List<String>> response, Call call, Response rawResponse) {
                // The hot section is made visible only when the server returns at least one
                // keyword.
                if (!response.data.isEmpty()) {
                    hotAdapter = new SearchHotAdapter(SeeHouseApplication.appContext);
                    hotAdapter.appendItems(response.data);
                    gridHot.setAdapter(hotAdapter);
                    gridHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                            // A hot keyword carries no subway or station id, so empty strings are
                            // passed.
                            searchStation(hotAdapter.getItem(position), "", "");

                        }
                    });
                    layoutHotSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void loadSearchConnect(final String keyword) {

        PostRequest request = OkGo.post(ApiConfig.keyAssociateUrl()).
                tag(this).
                params("keyword", keyword);

        request.execute(new ApiCallback<BaseResponse<List<SearchConnectItem>>>() {

            @Override
            public void onSuccess(BaseResponse<List<SearchConnectItem>> response, Call call, Response rawResponse) {
                handleConnectResponse(response, call, rawResponse);
            }

            public void handleConnectResponse(BaseResponse<List<SearchConnectItem>> response, Call call, Response rawResponse) {
                // Drops stale replies. For example, if the user types "a" then "ab", a late reply
                // for "a" no longer matches the stored keyword and is ignored.
                if (!keyword.equals(NewHouseSearchFragment.this.keyword)) {
                    return;
                }
                connectAdapter.replaceItems(response.data);
                ((SearchConnectAdapter) connectAdapter).setKeyword(keyword);

                // The suggestion list is visible only while it has items.
                if (connectAdapter.getItems().size() > 0) {
                    listviewSearchConnect.setVisibility(View.VISIBLE);
                } else {
                    listviewSearchConnect.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        saveHistory();
    }

    @Override
    public String getPageTitle2() {
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1011:
                // Code 1011 is the result screen started by search. RESULT_OK empties the keyword
                // in the host activity.
                if (resultCode == getActivity().RESULT_OK) {//back from search result
                    searchActivity.setKeyword("");
                }
                break;
        }
    }

}
