/*
 * Generic ListView adapter that keeps its rows in one LinkedList and calls notifyDataSetChanged
 * after each change, except in setItemsSilently. Subclasses build rows in getItemView and can page
 * in more data from onReachEnd, which getView calls whenever the last row is bound.
 */
package com.evnorex.firsthouse.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Declared final, so the list returned by getItems stays the adapter's live list. Callers that
     * change it directly must call notifyDataSetChanged themselves.
     */
    public final List<T> items = new LinkedList<>();
    public LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * A null list is ignored and triggers no refresh; otherwise the elements are appended in
     * order.
     */
    public void appendItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Inserts the whole list before the current rows and keeps its order. With current rows [c],
     * prepending [a,b] gives [a,b,c].
     */
    public void prependItems(List<T> items) {
        if (items != null) {
            this.items.addAll(0, items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Always refreshes the list view, even when the new list is null or empty; in that case the
     * adapter ends up empty.
     */
    public void replaceItems(List<T> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Same as replaceItems but without the refresh. The caller is expected to call
     * notifyDataSetChanged before the list view lays out again.
     */
    public void setItemsSilently(List<T> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    public void removeItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size-1.
        this.items.remove(index);
        this.notifyDataSetChanged();
    }

    public void setItem(int index, T t) {
        this.items.set(index, t);
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end return null instead of throwing. With 3 items, position 3 gives
        // null.
        return position > items.size() - 1 ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fires every time the last row is bound, including rebinds while scrolling, so onReachEnd
        // can run more than once for the same data.
        if (position == (this.getCount() - 1)) {
            this.onReachEnd();
        }
        return this.getItemView(position, convertView, parent);
    }

    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Returns null here, and getView returns this result as is, so subclasses must override
        // it.
        return null;
    }

    /**
     * 最后一项时触发,可用来加载下一页数据
     */
    protected void onReachEnd() {


    }
}
