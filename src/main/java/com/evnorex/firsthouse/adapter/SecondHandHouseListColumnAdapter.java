/*
 * Shows SecondHandHouseColumnEntity rows with a 16:9 picture, price, area and size text, a call
 * button and a favorite toggle. getItemView reuses recycled rows through a tagged ViewHolder,
 * fills the views from the item, and wires listeners that capture that item. Toggling the favorite
 * posts a collect request, and the item's collect flag flips only after the server succeeds. On
 * failure the whole list is redrawn, so the box returns to the stored state. The picture height is
 * computed once in the constructor from the application's screen width.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.SecondHandHouseColumnEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.DrawableCenterCheckBox;
import com.evnorex.firsthouse.views.DrawableCenterTextView;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SecondHandHouseListColumnAdapter extends BaseListAdapter<SecondHandHouseColumnEntity> {

    /**
     * Target height in pixels for every row picture, fixed at construction.
     */
    private int imageHeight;

    /**
     * For a screen width of 1080 the height is 1080 * 9 / 16 = 607.5, which the int cast truncates
     * to 607.
     */
    public SecondHandHouseListColumnAdapter(Context mContext) {
        super(mContext);
        // 16:9 image height based on the screen width
        imageHeight = (int) (SeeHouseApplication.screenWidth * 9f / 16);
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row is built without the list's layout params.
            convertView = inflater.inflate(R.layout.list_item_secondhand_house_column, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SecondHandHouseColumnEntity item = getItem(position);
        // The layout height is written only when it differs, so a reused row that already has the
        // right height is left alone.
        if (holder.ivHouse.getLayoutParams().height != imageHeight) {
            holder.ivHouse.getLayoutParams().height = imageHeight;
        }
        ImageLoader.load(holder.ivHouse, item.getPic());
        holder.textHouseName.setText(item.getTitle());
        holder.textHousePrice.setText(item.getAllprice());
        // With a trading text the area reads as area, a dash, then trading, e.g. "A - B". An empty
        // or null trading text shows the area alone.
        if (TextUtils.isEmpty(item.getTrading_text())) {
            holder.textArea.setText(item.getArea_text());
        } else {
            holder.textArea.setText(item.getArea_text() + " - " + item.getTrading_text());
        }
        holder.textHouseType.setText(item.getEsfhsize());
        // Commas in buildarea become separators, so "80,2F" shows as " | 80 | 2F". An empty or
        // null buildarea clears the text so a reused row does not keep the previous value.
        if (TextUtils.isEmpty(item.getBuildarea())) {
            holder.textSpace.setText("");
        } else {
            holder.textSpace.setText(" | " + item.getBuildarea().replaceAll(",", " | "));
        }

        // The listener is removed before setChecked. Without this, restoring the stored state on a
        // reused row would fire the previous item's listener and send a request.
        holder.checkFavorite.setOnCheckedChangeListener(null);
        if (item.isCollect()) {
            holder.checkFavorite.setChecked(true);
            holder.checkFavorite.setText("已关注");
        } else {
            holder.checkFavorite.setChecked(false);
            holder.checkFavorite.setText(item.getCollectnumx() + "人关注");
        }
        // The listener captures this row's item. The box is disabled until the request answers,
        // which blocks a second toggle while one is pending.
        holder.checkFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton button, boolean isChecked) {
                button.setEnabled(false);
                if (isChecked) {
                    button.setText("已关注");
                } else {
                    button.setText(item.getCollectnumx() + "人关注");
                }

                Map<String, String> params = new HashMap<>();
                params.put("type", "2");
                params.put("collectid", item.getHouse_id());
                // The action follows the stored flag, not isChecked: a collected item sends
                // cancel, anything else sends add. The flag itself changes only in onSuccess.
                params.put("hand", item.isCollect() ? "cancel" : "add");
                OkGo.post(ApiConfig.collectUrl()).tag(this).params(params)
                        .execute(new ApiCallback<BaseResponse<BaseNoDataResponse>>() {
                            @Override
                            public void onSuccess(BaseResponse<BaseNoDataResponse> o, Call call, Response response) {
                                // Flipping the flag keeps the next toggle's add or cancel choice
                                // in step with the server.
                                item.setCollect(!item.isCollect());
                                button.setEnabled(true);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                SnackbarUtils.showToast(e.getMessage());
                                button.setEnabled(true);
                                // Redrawing rebinds the row from the unchanged flag, which resets
                                // the checkbox and its label to the stored state.
                                notifyDataSetChanged();
                            }
                        });
            }
        });

        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the phone number stored on the item bound to this row.
                AppNavigationUtils.callPhone(context, item.getPhone());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_house)
        ImageView ivHouse;
        @BindView(R.id.text_house_name)
        TextView textHouseName;
        @BindView(R.id.text_house_price)
        TextView textHousePrice;
        @BindView(R.id.text_area)
        TextView textArea;
        @BindView(R.id.text_house_type)
        TextView textHouseType;
        @BindView(R.id.text_space)
        TextView textSpace;
        @BindView(R.id.btn_call)
        DrawableCenterTextView btnCall;
        @BindView(R.id.check_favorite)
        DrawableCenterCheckBox checkFavorite;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
