/*
 * Lets the user pick areas and trading areas for a subscription from a config cached on disk,
 * pre-selecting the ids passed in as extras. loadAreas builds two lists: the full area list shown
 * by the adapter, and areaItems, one entry per area carrying only its selected children, handed
 * over through setAreas. Confirming from the menu posts areaItems on RxBus as a ChooseAreaEvent
 * and closes the screen.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.SubscriptionChooseAreaAdapter;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.entity.SearchAreaItem;
import com.evnorex.firsthouse.entity.SearchTradeItem;
import com.evnorex.firsthouse.entity.SubscriptionConfigEntity;
import com.evnorex.firsthouse.entity.event.ChooseAreaEvent;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.RxBus;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionChooseAreaActivity extends BaseActivity {
    private SubscriptionChooseAreaAdapter adapter;
    @BindView(R.id.list_view_choose_area)
    ListView listViewChooseArea;
    /**
     * Selection model with one entry per cached area, in the same order; each entry's sonlist
     * holds only selected items, the same objects as in the display list.
     */
    private List<SearchAreaItem> areaItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_subscription_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.choose_area));
        loadAreas();
    }

    private void loadAreas() {
        List<String> areaIds = new ArrayList<>();
        List<String> tradingIds = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Both id lists are read only when areaIds is present; without it, nothing is
        // pre-selected.
        if (bundle != null && bundle.containsKey("areaIds")) {
            areaIds.addAll(bundle.getStringArrayList("areaIds"));
            tradingIds.addAll(bundle.getStringArrayList("tradingIds"));
        }

        adapter = new SubscriptionChooseAreaAdapter(this);
        listViewChooseArea.setAdapter(adapter);
        try {
            DiskCache cache = new DiskCache(this);
            String gson = cache.get(CacheKeys.subscriptionConfigKey);
            if (!TextUtils.isEmpty(gson)) {
                // Runs only when the cache entry is non-empty; otherwise the list stays blank and
                // areaItems stays null.
                List<SearchAreaItem> areaList = new Gson().fromJson(gson, SubscriptionConfigEntity.class).getConfigarealist();
                areaItems = new ArrayList<>();
                for (int i = 0; i < areaList.size(); i++) {
                    SearchAreaItem item = new SearchAreaItem(areaList.get(i).getAreaid(), areaList.get(i).getAreaname(), false);
                    item.setSonlist(new ArrayList<SearchTradeItem>());
                    // A leading 不限 entry with an empty trading id. It is marked selected and added
                    // to the selection once per matching id in areaIds, so a duplicate id adds it
                    // twice.
                    SearchTradeItem t = new SearchTradeItem("", "不限", false);
                    for (int j = 0; j < areaIds.size(); j++) {
                        if (areaIds.get(j).equals(areaList.get(i).getAreaid())) {
                            t.setSelect(true);
                            item.getSonlist().add(t);
                        }
                    }
                    // Inserted at index 0 of the area's own children, which is why the trade loop
                    // starts at 1.
                    areaList.get(i).getSonlist().add(0, t);
                    for (int j = 1; j < areaList.get(i).getSonlist().size(); j++) {
                        // Each real trade is reset, then re-selected and copied into the selection
                        // if its tradingid is in tradingIds. With areaIds [5], tradingIds [12] and
                        // area 5 holding trades 12 and 13, the display shows 不限 and 12 selected
                        // and 13 not, and the selection holds 不限 and 12.
                        areaList.get(i).getSonlist().get(j).setSelect(false);
                        for (int k = 0; k < tradingIds.size(); k++) {
                            if (tradingIds.get(k).equals(areaList.get(i).getSonlist().get(j).getTradingid())) {
                                areaList.get(i).getSonlist().get(j).setSelect(true);
                                item.getSonlist().add(areaList.get(i).getSonlist().get(j));
                            }
                        }
                    }
                    areaItems.add(item);
                }
                adapter.setAreas(areaItems);
                adapter.replaceItems(areaList);
            }

        } catch (IOException e) {
            // An IOException from DiskCache leaves the adapter empty and areaItems null.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_query, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_query:
                // areaItems is set whenever a cached config was parsed, even with nothing
                // selected, so the toast appears only when no config was loaded.
                if (areaItems != null) {
                    RxBus.getInstance().post(new ChooseAreaEvent(areaItems));
                    finish();
                } else {
                    showToast("请至少选中一个区域");
                }
                break;
        }

        return super.onMenuItemClick(item);
    }
}
