// Stand-in for IndexableRecyclerView 1.3 (not served): the main data of an IndexableLayout, shown as title rows and
// content rows. Entries that carry no index of their own are listed under "#", in their given order.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T> {

    static final String DEFAULT_INDEX = "#";

    private final List<EntityWrapper<T>> wrappers = new ArrayList<>();
    private IndexableLayout layout;
    OnItemContentClickListener<T> contentClickListener;
    OnItemTitleClickListener titleClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        wrappers.clear();
        if (datas != null) {
            // Unlike the library, which sorts entries into letter groups by the pinyin of their
            // index field, every entry here goes under "#" in list order.
            for (int i = 0; i < datas.size(); i++) wrappers.add(new EntityWrapper<T>(datas.get(i), DEFAULT_INDEX, i));
        }
        if (layout != null) layout.onDataChanged();
        if (callback != null) callback.onFinished(new ArrayList<>(wrappers));
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    void attach(IndexableLayout layout) {
        this.layout = layout;
    }

    List<EntityWrapper<T>> getWrappers() {
        return wrappers;
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }
}
