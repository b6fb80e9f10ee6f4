/*
 * Fills each new-house row from a NewHouseColumnEntity: an image at a 16:9 height, optional
 * discount and school lines, name, sale status, price, area, a joined feature line, a follow
 * checkbox and a call button. getItemView reuses the holder tagged on a recycled view or inflates
 * a new one, then resets every view, so no state from a previous row survives. Toggling the
 * checkbox posts a collect request through OkGo. The entity's collect flag changes only when that
 * request succeeds, and an error calls notifyDataSetChanged so the rows are redrawn from the
 * unchanged flag.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.evnorex.firsthouse.entity.NewHouseColumnEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.DrawableCenterTextView;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NewHouseColumnListAdapter extends BaseListAdapter<NewHouseColumnEntity> {
    /**
     * Computed once per adapter from the static screen width at a 16:9 ratio. For example, a
     * 1080-pixel width gives 1080 × 9 / 16 = 607.5, which the int cast truncates to 607.
     */
    private int imageHeight = (int) (SeeHouseApplication.screenWidth * 9f / 16f);

    public NewHouseColumnListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_new_house_column, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final NewHouseColumnEntity entity = getItem(position);
        // The height is written into the existing layout params only when it differs, so rows
        // already sized are left alone; the change takes effect at the next layout pass.
        if (holder.ivHouse.getLayoutParams().height != imageHeight) {
            holder.ivHouse.getLayoutParams().height = imageHeight;
        }
        ImageLoader.load(holder.ivHouse, entity.getPic());
        // An empty or null discount hides the tips line with GONE, which also hides tips a
        // recycled row showed for an earlier entity.
        if (!TextUtils.isEmpty(entity.getDiscount())) {
            holder.textTips.setVisibility(View.VISIBLE);
            holder.textTips.setText(entity.getDiscount());
        } else {
            holder.textTips.setVisibility(View.GONE);
        }
        holder.textHouseName.setText(entity.getFangname());
        holder.textHouseStatus.setText(entity.getFangselltype());
        holder.textHousePrice.setText(entity.getPrice());
        // The school line follows the same rule: it is hidden when there is no school and shown
        // with the text otherwise.
        if (TextUtils.isEmpty(entity.getPrimaryschool())) {
            holder.textSchool.setVisibility(View.GONE);
        } else {
            holder.textSchool.setVisibility(View.VISIBLE);
            holder.textSchool.setText(entity.getPrimaryschool());
        }
        if (TextUtils.isEmpty(entity.getTradingname())) {
            holder.textArea.setText(entity.getAreaname());
        } else {
            holder.textArea.setText(entity.getAreaname());
        }
        // The feature line is rebuilt from empty on each bind. List entries are joined with " | ",
        // and commas inside an entry also become " | ", so ["a,b", "c"] shows "a | b | c". An
        // empty list leaves the line blank.
        holder.textDecoration.setText("");
        for (int i = 0; i < entity.getTs().size(); i++) {
            if (i > 0) {
                holder.textDecoration.append(" | ");
            }
            String t = entity.getTs().get(i);
            holder.textDecoration.append(t.replaceAll(",", " | "));
        }
        // The old listener is removed first so that restoring the checked state for this entity
        // does not fire the previous row's listener and send a request.
        holder.checkFavorite.setOnCheckedChangeListener(null);
        if (entity.isCollect()) {
            holder.checkFavorite.setChecked(true);
            holder.checkFavorite.setText("已关注");
        } else {
            holder.checkFavorite.setChecked(false);
            // The unchecked label puts the entity's follower count in front of a fixed suffix.
            holder.checkFavorite.setText(entity.getCollectnums() + "人关注");
        }
        // The listener captures this bind's entity, so a reply updates the entity the tap was made
        // on even if the row is reused meanwhile.
        holder.checkFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                // The box stays disabled until a reply arrives, which blocks a second request for
                // the same entity; the label changes at once, before the server answers.
                buttonView.setEnabled(false);
                if (isChecked) {
                    buttonView.setText("已关注");
                } else {
                    buttonView.setText(entity.getCollectnums() + "人关注");
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "3");
                params.put("collectid", entity.getFangid());
                // The action is taken from the stored flag and not from isChecked: a collected
                // entity sends cancel and any other sends add.
                params.put("hand", entity.isCollect() ? "cancel" : "add");
                OkGo.post(ApiConfig.collectUrl()).tag(this).params(params).execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSuccess((BaseResponse) o, call, response);
                    }

                    public void handleSuccess(BaseResponse<BaseNoDataResponse> t, Call call, Response response) {
                        // Only a successful reply flips the stored flag, which keeps it in line
                        // with the server for the next bind.
                        entity.setCollect(!entity.isCollect());
                        buttonView.setEnabled(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // After the error toast, notifyDataSetChanged rebinds the rows, so the
                        // checkbox and its label return to the unchanged stored flag; the box is
                        // re-enabled as well.
                        super.onError(call, response, e);
                        SnackbarUtils.showToast(e.getMessage());
                        buttonView.setEnabled(true);
                        notifyDataSetChanged();
                    }
                });

            }
        });
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main and short numbers are joined with a comma into one string before it is
                // handed to callPhone.
                AppNavigationUtils.callPhone(context, entity.getTel() + "," + entity.getTelshort());
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_house)
        ImageView ivHouse;
        @BindView(R.id.text_tips)
        TextView textTips;
        @BindView(R.id.text_house_name)
        TextView textHouseName;
        @BindView(R.id.text_house_status)
        TextView textHouseStatus;
        @BindView(R.id.text_house_price)
        TextView textHousePrice;
        @BindView(R.id.text_school)
        TextView textSchool;
        @BindView(R.id.text_area)
        TextView textArea;
        @BindView(R.id.text_decoration)
        TextView textDecoration;
        @BindView(R.id.btn_call)
        DrawableCenterTextView btnCall;
        @BindView(R.id.check_favorite)
        CheckBox checkFavorite;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
