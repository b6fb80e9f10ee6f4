/*
 * Feeds developer entries to an indexable RecyclerView list, which asks this adapter for two kinds
 * of rows: letter title rows and developer rows. Title rows show the index string that the list
 * passes in. Developer rows show the name and load the logo from its URL through ImageLoader. Each
 * holder finds its views once in its constructor, and the bind methods cast the generic holder
 * back to the type created here.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.DeveloperLetterListEntity;
import com.evnorex.firsthouse.util.ImageLoader;

import me.yokeyword.indexablerv.IndexableAdapter;

public class DeveloperLetterAdapter extends IndexableAdapter<DeveloperLetterListEntity> {

    /**
     * Made once from the constructor's context and shared by both create methods.
     */
    private LayoutInflater inflater;

    public DeveloperLetterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View layout = inflater.inflate(R.layout.item_index_developers_title, parent, false);
        return new IndexTitleViewHolder(layout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View layout = inflater.inflate(R.layout.list_item_developers, parent, false);
        return new DeveloperViewHolder(layout);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because onCreateTitleViewHolder only returns IndexTitleViewHolder
        // instances.
        IndexTitleViewHolder viewHolder = (IndexTitleViewHolder) holder;
        viewHolder.indexText.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, DeveloperLetterListEntity developer) {
        // Content rows are likewise always DeveloperViewHolder instances from
        // onCreateContentViewHolder.
        DeveloperViewHolder viewHolder = (DeveloperViewHolder) holder;
        viewHolder.name.setText(developer.getName());
        ImageLoader.load(viewHolder.logo,developer.getLogoUrl());
    }

    private class IndexTitleViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        public IndexTitleViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class DeveloperViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        View divider;

        public DeveloperViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            divider  = itemView.findViewById(R.id.view_line);
        }
    }
}
