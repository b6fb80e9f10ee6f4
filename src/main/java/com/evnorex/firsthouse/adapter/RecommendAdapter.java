/*
 * Shows groups of recommended houses, each row with an add time, a title, an inner list of houses,
 * a satisfied or unsatisfied rating and a delete icon. getItemView gives each row a fresh
 * RecommendListAdapter. A tap on an inner item opens a detail screen, and a long press offers to
 * remove that house, while rating and deleting post to the server through OkGo. Local data changes
 * only in success callbacks: removeHouse drops one house from a group and deleteRecommend drops a
 * whole group, each followed by notifyDataSetChanged. Because taps cast the context to
 * BaseActivity, the context must be one.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.RecommendData;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.DrawableCenterRadio;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class RecommendAdapter extends BaseListAdapter<RecommendData> {
    /**
     * Read each time a row is bound and when an inner item is tapped. It stays null until
     * setResourceType is called, and while it is neither "1" nor "2" a tap opens nothing.
     */
    private String resourceType;
    /**
     * Asked to show its empty state when the last group has been deleted.
     */
    private ProgressActivity progressActivity;

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public RecommendAdapter(Context context, ProgressActivity progressActivity) {
        super(context);
        this.progressActivity = progressActivity;
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_recommend, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final RecommendData recommend = getItem(position);
        holder.textTitle.setText(recommend.getTitle());
        holder.textTime.setText(DateUtils2.formatWithPattern(recommend.getAddtime(), "yyyy-MM-dd HH:mm"));
        // A new inner adapter is built on every bind with the current resourceType, so a row bound
        // before setResourceType keeps the old value until it is bound again.
        final RecommendListAdapter adapter = new RecommendListAdapter(context, resourceType);
        holder.listView.setAdapter(adapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // "1" opens the new-house detail screen with the key houseId, and "2" opens the
                // resource detail screen with the key esfid; both pass the tapped house's id.
                if ("1".equals(resourceType)) {
                    bundle.putString("houseId", recommend.getRecomdata().get(position).getHouse_id());
                    ((BaseActivity) context).openActivity(NewHouseDetailActivity.class, bundle);
                } else if ("2".equals(resourceType)) {
                    bundle.putString("esfid", recommend.getRecomdata().get(position).getHouse_id());
                    ((BaseActivity) context).openActivity(HouseResourceDetailActivity.class, bundle);
                }
            }
        });
        // When the group has exactly one house, confirming deletes the whole group instead of that
        // house, so no empty group is left behind. Only a button value of 1 acts, and any other
        // button just closes the dialog. Returning true consumes the long press so the item click
        // does not also fire.
        holder.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final MyDialog dialog = new MyDialog(context);
                dialog.theme = DialogFactory.createDefaultDialogStyle();
                dialog.textConfig = DialogFactory.createYesNoDialog();
                dialog.themeStyle = R.style.dialog_common;
                dialog.show(context, "", String.format(context.getString(R.string.delete_house_tips), recommend.getRecomdata().get(position).getHouse_name()), true, false, new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        dialog.dismissDialog();
                        switch (which) {
                            case 1:
                                if (recommend.getRecomdata().size() == 1) {
                                    deleteRecommend(recommend);
                                } else {
                                    removeHouse(recommend, position);
                                }
                                break;
                        }
                    }
                });
                return true;
            }
        });
        // The inner adapter gets the group's own list, so a removal from recomdata shows up once
        // the rows are redrawn.
        adapter.setItems(recommend.getRecomdata());
        // Removing the listener first keeps the clearCheck or check calls below from sending a
        // rating request for a recycled row.
        holder.radioGroup.setOnCheckedChangeListener(null);
        switch (recommend.getIsfav()) {
            // A value of 1 means not yet rated: both buttons are enabled and cleared, and a
            // listener is attached. The values 2 and 3 show the stored choice with both buttons
            // locked.
            case 1:
                holder.checkSatisfy.setEnabled(true);
                holder.checkUnsatisfy.setEnabled(true);
                holder.radioGroup.clearCheck();
                holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, final int checkedId) {
                        // Every button in the group stays disabled during the request. On success
                        // the stored value becomes 2 or 3, which a later bind renders as locked
                        // too. On error, notifyDataSetChanged rebinds from the unchanged value 1,
                        // so the buttons are re-enabled and cleared.
                        for (int i = 0; i < group.getChildCount(); i++) {
                            group.getChildAt(i).setEnabled(false);
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("recomid", recommend.getRecomid());
                        // The satisfy button sends fav 2 and the other button sends 3, the same
                        // numbers that handleSuccess stores in isfav.
                        if (checkedId == R.id.check_satisfy) {
                            params.put("fav", "2");
                        } else {
                            params.put("fav", "3");
                        }
                        OkGo.post(ApiConfig.recomFavUrl()).params(params).tag(this).execute(new ApiCallback() {
                            @Override
                            public void onSuccess(Object o, Call call, Response response) {
                                handleSuccess((BaseResponse) o, call, response);
                            }

                            public void handleSuccess(BaseResponse<BaseNoDataResponse> t, Call call, Response response) {
                                if (checkedId == R.id.check_satisfy) {
                                    recommend.setIsfav(2);
                                } else {
                                    recommend.setIsfav(3);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                SnackbarUtils.showToast(e.getMessage());
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                break;
            case 2:
                holder.radioGroup.check(R.id.check_satisfy);
                holder.checkSatisfy.setEnabled(false);
                holder.checkUnsatisfy.setEnabled(false);
                break;
            case 3:
                holder.radioGroup.check(R.id.check_unsatisfy);
                holder.checkSatisfy.setEnabled(false);
                holder.checkUnsatisfy.setEnabled(false);
                break;
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog dialog = new MyDialog(context);
                dialog.theme = DialogFactory.createDefaultDialogStyle();
                dialog.textConfig = DialogFactory.createYesNoDialog();
                dialog.themeStyle = R.style.dialog_common;
                // The message is filled with one of two nouns, the first when resourceType is "1"
                // and the second for any other value.
                dialog.show(context, "", String.format(context.getString(R.string.delete_group_of_house), "1".equals(resourceType) ? "楼盘" : "房源"), true, false, new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        dialog.dismissDialog();
                        switch (which) {
                            case 1:
                                deleteRecommend(recommend);
                                break;
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * The group is sent by its recomid and the house by the house_id at the given position, and
     * that house is removed locally only after the server confirms.
     */
    private void removeHouse(final RecommendData recommend, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recomid", recommend.getRecomid());
        params.put("house_id", recommend.getRecomdata().get(position).getHouse_id());
        final Object house = recommend.getRecomdata().get(position);
        OkGo.post(ApiConfig.recomDataDelUrl()).tag(this).params(params).execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((BaseResponse) o, call, response);
            }

            public void handleSuccess(BaseResponse<BaseNoDataResponse> t, Call call, Response response) {
                // Removal is by object, so it takes the entry that was sent, wherever it now sits.
                recommend.getRecomdata().remove(house);
                // Redrawing rebinds each row with a new inner adapter built from its recomdata, so
                // the removed house disappears from its group.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                SnackbarUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * Deletes a whole group on the server and removes it from this adapter's items only on
     * success; a failure just shows the error message.
     */
    private void deleteRecommend(final RecommendData recommend) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recomid", recommend.getRecomid());
        OkGo.post(ApiConfig.recomDelUrl()).tag(this).params(params).execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((BaseResponse) o, call, response);
            }

            public void handleSuccess(BaseResponse<BaseNoDataResponse> t, Call call, Response response) {
                items.remove(recommend);
                notifyDataSetChanged();
                // Once the last group is gone, the surrounding ProgressActivity switches to its
                // empty view instead of showing a blank list.
                if (items.size() == 0) {
                    progressActivity.showEmpty();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                SnackbarUtils.showToast(e.getMessage());
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.list_view)
        ListViewToScrollView listView;
        @BindView(R.id.check_satisfy)
        DrawableCenterRadio checkSatisfy;
        @BindView(R.id.check_unsatisfy)
        DrawableCenterRadio checkUnsatisfy;
        @BindView(R.id.radio_group)
        RadioGroup radioGroup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
