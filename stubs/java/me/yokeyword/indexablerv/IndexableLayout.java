// Stand-in for IndexableRecyclerView 1.3 (not served): a RecyclerView listing the header sections, then the adapter's
// data grouped under index title rows; content and title taps go to the adapter's listeners.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView recyclerView;
    private final List<IndexableHeaderAdapter> headerAdapters = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>();
    private final RealAdapter realAdapter = new RealAdapter();
    private IndexableAdapter indexableAdapter;
    private int compareMode;
    private boolean stickyEnable = true;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Stored but never read; nothing is sorted here, so the mode has no effect, unlike the
     * library.
     */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
    }

    /**
     * Empty, unlike the library: no side index bar or centred letter overlay is drawn.
     */
    public void setOverlayStyle_Center() {
    }

    /**
     * Stored but never read; no title row sticks at the top while scrolling, unlike the library.
     */
    public void setStickyEnable(boolean enable) {
        this.stickyEnable = enable;
    }

    public <T> void setAdapter(IndexableAdapter<T> adapter) {
        this.indexableAdapter = adapter;
        adapter.attach(this);
        recyclerView.setAdapter(realAdapter);
        onDataChanged();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        headerAdapters.add(adapter);
        adapter.layout = this;
        onDataChanged();
    }

    void onDataChanged() {
        rows.clear();
        for (IndexableHeaderAdapter header : headerAdapters) {
            if (header.indexTitle != null) rows.add(new Object[]{TYPE_TITLE, header.indexTitle, null});
            for (Object item : header.datas) rows.add(new Object[]{header.getItemViewType(), item, header});
        }
        if (indexableAdapter != null) {
            String title = null;
            for (Object o : indexableAdapter.getWrappers()) {
                EntityWrapper wrapper = (EntityWrapper) o;
                if (!wrapper.getIndexTitle().equals(title)) {
                    title = wrapper.getIndexTitle();
                    rows.add(new Object[]{TYPE_TITLE, title, null});
                }
                rows.add(new Object[]{TYPE_CONTENT, wrapper, null});
            }
        }
        realAdapter.notifyDataSetChanged();
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (Integer) rows.get(position)[0];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return indexableAdapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) return indexableAdapter.onCreateContentViewHolder(parent);
            for (IndexableHeaderAdapter header : headerAdapters) {
                if (header.getItemViewType() == viewType) return header.onCreateContentViewHolder(parent);
            }
            throw new IllegalStateException("no view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Object[] row = rows.get(position);
            int type = (Integer) row[0];
            if (type == TYPE_TITLE) {
                final String title = (String) row[1];
                indexableAdapter.onBindTitleViewHolder(holder, title);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (indexableAdapter.titleClickListener != null) {
                            indexableAdapter.titleClickListener.onItemClick(v, holder.getAdapterPosition(), title);
                        }
                    }
                });
            } else if (type == TYPE_CONTENT) {
                final EntityWrapper wrapper = (EntityWrapper) row[1];
                indexableAdapter.onBindContentViewHolder(holder, wrapper.getData());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (indexableAdapter.contentClickListener != null) {
                            indexableAdapter.contentClickListener.onItemClick(v, wrapper.getOriginalPosition(),
                                    holder.getAdapterPosition(), wrapper.getData());
                        }
                    }
                });
            } else {
                ((IndexableHeaderAdapter) row[2]).onBindContentViewHolder(holder, row[1]);
            }
        }
    }
}
