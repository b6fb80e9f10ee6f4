/*
 * Lists image folders for a picker, with an extra first row that stands for all images together.
 * Row 0 is synthetic, so getCount adds one and getFolder shifts each later position down by one
 * into the folder list. The first row shows the summed image count and the first folder's cover.
 * Other rows bind their own folder, and selectedIndex decides which row shows the indicator.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.Folder;
import com.evnorex.firsthouse.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 1 and only the all-images row shows before setFolders runs.
     */
    private List<Folder> folders = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    int coverSize;
    /**
     * 0 selects the all-images row by default.
     */
    int selectedIndex = 0;

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    /**
     * A non-empty list becomes the adapter's own list, while null or empty clears the current list
     * instead; both paths redraw.
     */
    public void setFolders(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 folders give 4 rows, with row 0 for all images and rows 1 to 3 for folders 0
        // to 2.
        return folders.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_folder, parent, false);
            holder = new FolderViewHolder(convertView);
        } else {
            // The FolderViewHolder constructor sets itself as the view's tag, so recycled views
            // return it here.
            holder = (FolderViewHolder) convertView.getTag();
        }
        if (holder != null) {
            if(position == 0){
                holder.nameView.setText(R.string.folder_all);
                holder.pathView.setText("/sdcard");
                // The count comes from countAllImages and is followed by the unit string.
                holder.sizeView.setText(String.format("%s%s", countAllImages(),context.getResources().getString(R.string.photo_unit)));
                if (folders.size() > 0) {
                    Folder folder = folders.get(0);
                    ImageLoader.loadFile(holder.cover, new File(folder.cover.path));
                }
            }else {
                holder.bind(getFolder(position));
            }
            // Every bound row sets the indicator one way or the other, so recycled rows never keep
            // a stale mark.
            if (selectedIndex == position)
                holder.indicator.setVisibility(View.VISIBLE);
            else
                holder.indicator.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Adds up the images of each folder; with no folders it returns 0.
     */
    private int countAllImages(){
        int count = 0;
        if(folders != null &&  folders.size()  > 0){
            for (Folder folder : folders){
                count = count + folder.images.size();
            }
        }
        return count;
    }

    class FolderViewHolder {
        ImageView cover;
        TextView nameView;
        TextView pathView;
        TextView sizeView;
        ImageView indicator;

        FolderViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            nameView = (TextView) view.findViewById(R.id.name);
            pathView = (TextView) view.findViewById(R.id.path);
            sizeView = (TextView) view.findViewById(R.id.size);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }

        void bind(Folder folder) {
            if (folder != null) {
                nameView.setText(folder.name);
                pathView.setText(folder.path);
                if(folder.images!=null){
                    sizeView.setText(String.format("%s%s", folder.images.size(),context.getResources().getString(R.string.photo_unit)));
                }else {
                    // A folder without an image list shows "*" in place of a count.
                    sizeView.setText("*"+context.getResources().getString(R.string.photo_unit));
                }
                if (folder.cover != null) {
                    ImageLoader.loadFile(cover,new File(folder.cover.path));
                } else {
                    cover.setImageResource(R.mipmap.placehold_fisthouse_large);
                }
            }
        }
    }


    /**
     * Returns null for row 0 and folders.get(position - 1) otherwise; for example, row 3 maps to
     * folder 2.
     */
    public Folder getFolder(int position) {
        if (position == 0) {
            return null;
        } else {
            return folders.get(position-1);
        }
    }

    /**
     * Redraws only when the index actually changes.
     */
    public void setSelectedIndex(int index) {
        if (selectedIndex == index) {
            return;
        } else {
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

}
