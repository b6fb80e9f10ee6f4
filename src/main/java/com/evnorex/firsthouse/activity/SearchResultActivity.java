/*
 * Shows house search results for a keyword passed in the intent. initViews sets up a main list
 * whose footer holds a second "other" list, with both lists backed by MainRelatedAdapter, and then
 * posts the keyword to the search endpoint. On success, loadSearchResults fills both adapters,
 * hides the other section when it is empty, and adds a no-data header when the main results are
 * empty. Tapping an item in either list opens the new-house detail screen with its house id, and
 * tapping the keyword text closes the screen.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.adapter.MainRelatedAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class SearchResultActivity extends BaseActivity {
  /**
   * Keyword from the "keyword" extra; it is null if the extra is absent and is sent to the server
   * as given.
   */
  String keyword;

  @BindView(R.id.listview_search_result) ListView listviewSearchResult;
  @BindView(R.id.progressActivity) ProgressActivity progressActivity;
  @BindView(R.id.text_keywords) TextView textKeywords;

  private MainRelatedAdapter searchAdapter;

  ListViewToScrollView otherListView;
  TextView otherListTypeText;
  private MainRelatedAdapter otherListAdapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_search_result;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initViews runs after super.onCreate, which is expected to have set the layout from
    // getLayoutId and bound the @BindView fields.
    initViews();
  }

  public void initViews() {
    startAction("");
    this.keyword = getIntent().getStringExtra("keyword");
    this.textKeywords.setText(this.keyword);

    // The footer is inflated without a parent and hosts the secondary list below the main results,
    // inside the same scrolling ListView.
    View footerView = getLayoutInflater().inflate(R.layout.footerview_search_result, null);
    listviewSearchResult.addFooterView(footerView);

    searchAdapter = new MainRelatedAdapter(this);
    listviewSearchResult.setAdapter(searchAdapter);
    listviewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //listviewSearchResult 会多一个HeaderView
        if (!searchAdapter.isEmpty() && position < searchAdapter.getItems().size()) {
          // Only data rows reach here. The size check rejects the footer row at position equal to
          // the item count, and the no-data header is added only when the adapter is empty, so
          // data positions are never shifted.
          openHouseDetail(searchAdapter.getItems().get(position).getHouse_id());
        }
      }
    });

    // The secondary list and its label sit inside the footer rather than the activity layout, so
    // they must be looked up on footerView.
    otherListView = (ListViewToScrollView) footerView.findViewById(R.id.listview_other);
    otherListTypeText = (TextView) footerView.findViewById(R.id.text_list_type);
    otherListAdapter = new MainRelatedAdapter(this);
    otherListView.setAdapter(otherListAdapter);
    otherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This list has no header or footer, so position indexes the data directly.
        openHouseDetail(otherListAdapter.getItems().get(position).getHouse_id());
      }
    });

    // The request starts only after both adapters exist, because onSuccess writes into them.
    this.loadSearchResults(keyword);
    //点击关键词返回上一个Activity
    this.textKeywords.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  public void openHouseDetail(String houseId) {
    Bundle bundle = new Bundle();
    bundle.putString("houseId", houseId);
    openActivity(NewHouseDetailActivity.class, bundle);
  }

  public void loadSearchResults(String keyword) {
    progressActivity.showLoading();
    // The request is tagged with the activity so it can be found or cancelled by that tag;
    // LoadingCallback receives the activity as its context.
    OkGo.post(ApiConfig.searchByKeywordUrl()).tag(this).params("keyword", keyword).execute(new LoadingCallback<BaseResponse<HouseEntity>>(this) {
      @Override public void onSuccess(BaseResponse<HouseEntity> response, Call call, Response rawResponse) {
        searchAdapter.replaceItems(response.data.getSearchResult());
        otherListAdapter.replaceItems(response.data.getOtherList());
        otherListTypeText.setText(response.data.getOtherType());
        // Checked after replaceItems so the count reflects the new response; this code never makes
        // the views visible again once hidden.
        if (otherListAdapter.getItems().size() == 0) {
          otherListView.setVisibility(View.GONE);
          otherListTypeText.setVisibility(View.GONE);
        }
        progressActivity.showContent();
        //视图逻辑适配，不能使用footerview
        if (searchAdapter.isEmpty()) {
          // The no-data view goes in as a header because the footer slot already holds the other
          // list, so the message appears above that list.
          listviewSearchResult.addHeaderView(getLayoutInflater().inflate(R.layout.layout_no_data, null));
        }
      }
    });
  }

  @Override
  public void applyExitAnimation(){
    // Fades the screen out on exit instead of using the default transition.
    overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);

  }
}
