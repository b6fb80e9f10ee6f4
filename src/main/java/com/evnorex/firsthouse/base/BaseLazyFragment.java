package com.evnorex.firsthouse.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.evnorex.firsthouse.util.DiskCache;

import java.io.IOException;

/**
 * A lazily loaded news list page: the disk cache of its lists and the ids of the items the user
 * has read, so the lists can grey them out.
 */
public abstract class BaseLazyFragment extends LazyFragment {

    private static final String KEY_READ_IDS = "read_ids";

    protected DiskCache cache;
    protected DiskCache newsCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            cache = new DiskCache(getActivity());
            newsCache = cache;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the tab of a page that is already shown is tapped again.
     */
    protected void onReselected() {
    }

    /**
     * The read ids joined with commas, "" when none.
     */
    public String getReadIds() {
        String ids = cache == null ? null : cache.get(KEY_READ_IDS);
        return ids == null ? "" : ids;
    }

    public void addReadId(String id) {
        if (cache == null || TextUtils.isEmpty(id)) {
            return;
        }
        String ids = getReadIds();
        if (!("," + ids + ",").contains("," + id + ",")) {
            cache.put(KEY_READ_IDS, ids.isEmpty() ? id : ids + "," + id);
        }
    }
}
