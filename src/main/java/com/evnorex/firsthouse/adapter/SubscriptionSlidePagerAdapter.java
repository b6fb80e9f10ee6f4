/*
 * Builds one card page per pushed listing for a ViewPager and keeps a position-indexed list of the
 * live CardViews, which getCardView returns. instantiateItem inflates a page, binds its views into
 * this adapter's own fields, fills them from the listing, stores the card at its position and
 * returns the page view as its key. destroyItem removes the page and empties that slot. Taps on
 * two views are passed to clickListener with the page position and the tapped view's id. The base
 * card elevation is read from the first page built.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.FeatureItem;
import com.evnorex.firsthouse.entity.SubscriptionSlideEntity;
import com.evnorex.firsthouse.util.TextStyleUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionSlidePagerAdapter extends PagerAdapter implements CardViewProvider {
    /**
     * These bound fields are overwritten by each instantiateItem call, so they always point at the
     * most recently built page.
     */
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_house_favorable)
    TextView tvHouseFavorable;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_yawp)
    TextView tvYawp;
    @BindView(R.id.btn_info)
    Button btnInfo;
    @BindView(R.id.cardView)
    CardView cardView;
    /**
     * Icons for tvYawp: this one is for any status other than "3", and the next is for status "3".
     */
    @BindDrawable(R.mipmap.subscribe_icon_bad)
    protected Drawable uncheckd;
    @BindDrawable(R.mipmap.subscribe_icon_bad_checked)
    protected Drawable checkd;

    private Context context;

    /**
     * One slot per listing. A slot is null while its page is not instantiated, so getCardView
     * returns null for those pages.
     */
    private List<CardView> cardViews = null;
    private List<SubscriptionSlideEntity.PushListEntity> pushList = null;
    /**
     * Stays zero until the first page is built.
     */
    private float cardElevation;

    public SubscriptionSlidePagerAdapter(Context context, List<SubscriptionSlideEntity.PushListEntity> pushList) {
        this.context = context;
        this.pushList = pushList;
        this.cardViews = new ArrayList<>();
        // Filling the list with nulls up to pushList's size lets set(position) work in any order.
        // It also fixes getCount to the listing count at construction time.
        for (int i = 0; i < pushList.size(); i++) {
            cardViews.add(null);
        }
    }

    @Override
    public float getCardElevation() {
        return cardElevation;
    }

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return cardViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the view is its own key.
        return view == object;
    }

    public interface OnPageClickListener {
        /**
         * clickType receives the tapped view's id, either tv_yawp or btn_info.
         */
        void onClick(int pos, int clickType);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_subscription_slide, container, false);
        // Binds into this adapter, not into a per-page holder.
        ButterKnife.bind(this,view);

        SubscriptionSlideEntity.PushListEntity pushListEntity = pushList.get(position);
        // Status "3" shows the checked icon with darker grey text. Any other status shows the
        // unchecked icon with a lighter color.
        if (pushListEntity.getStatus().equals("3")) {
            tvYawp.setTextColor(ContextCompat.getColor(context, R.color.text_999999));
            tvYawp.setCompoundDrawablesWithIntrinsicBounds(checkd, null, null, null);
        } else {
            tvYawp.setTextColor(ContextCompat.getColor(context, R.color.div_cccccc));
            tvYawp.setCompoundDrawablesWithIntrinsicBounds(uncheckd, null, null, null);
        }

        tvHouseName.setText(pushListEntity.getHouse_name());

        // The area line adds "-" and the trading text only when the trading text is non-empty.
        if (TextUtils.isEmpty(pushListEntity.getTrading_text())) {
            tvArea.setText(TextStyleUtil.fromHtml( "<font  color=\"#999999\">区　　域　</font><font color=\"#333333\">" + pushListEntity.getArea_text() + "</font>"));
        } else {
            tvArea.setText(TextStyleUtil.fromHtml( "<font  color=\"#999999\">区　　域　</font><font color=\"#333333\">" + pushListEntity.getArea_text() + "-" + pushListEntity.getTrading_text() + "</font>"));
        }

        // Type "1" gets the new-house label, discount, average price and school line. Any other
        // type gets the second-hand label, feature texts, total price and a layout-and-area line
        // in the same slot.
        if (pushListEntity.getType().equals("1")) {
            tvLable.setText("新房");
            tvLable.setBackgroundColor(Color.parseColor("#91d8f2"));
            tvHouseFavorable.setText(pushListEntity.getDiscount());

            tvPrice.setText(TextStyleUtil.fromHtml( "<font  color=\"#999999\">均　　价　</font><font color=\"#ff3636\">" + pushListEntity.getPrice() + "</font>"));

            String primary_school = pushListEntity.getPrimary_school();
            String middle_school = pushListEntity.getMiddle_school();

            // The middle school is added after a space only when it is non-empty.
            if (TextUtils.isEmpty(middle_school)) {
                tvSchool.setText( TextStyleUtil.fromHtml( "<font  color=\"#999999\">学　　区　</font><font color=\"#333333\">" + primary_school + "</font>"));
            } else {
                tvSchool.setText( TextStyleUtil.fromHtml( "<font  color=\"#999999\">学　　区　</font><font color=\"#333333\">" + primary_school + " " + middle_school + "</font>"));
            }

        } else {
            tvLable.setText("二手房");
            tvLable.setBackgroundColor(Color.parseColor("#b5e68a"));

            String favorable = "";
            // Each feature text is followed by a space, so features A and B give "A B ".
            for (FeatureItem featureItem : pushListEntity.getFeaturearray()) {
                favorable += featureItem.getFeaturetext() + " ";
            }
            tvHouseFavorable.setText(favorable);

            tvPrice.setText(TextStyleUtil.fromHtml( "<font  color=\"#999999\">总　　价　</font><font color=\"#ff3636\">" + pushListEntity.getAllprice() + "</font>"));

            tvSchool.setText(TextStyleUtil.fromHtml( "<font  color=\"#999999\">户　　型　</font><font color=\"#333333\">" + pushListEntity.getEsfhsize() + " " + pushListEntity.getBuildarea() + "</font>"));

        }

        // clickListener is read when the tap happens. The handlers use only the view id, which is
        // the same on every page.
        tvYawp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(position, tvYawp.getId());
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(position, btnInfo.getId());
            }
        });

        // Read once from the first card built; later pages reuse that value.
        if (cardElevation == 0) {
            cardElevation = cardView.getCardElevation();
        }

        // Reserves shadow room for elevation up to six times the base, e.g. 4 gives 24.
        cardView.setMaxCardElevation(cardElevation * 6);
        cardViews.set(position, cardView);
        container.addView(view);
        return view;
    }

    /**
     * Must be assigned before any tap on tvYawp or btnInfo.
     */
    public OnPageClickListener clickListener;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // Clearing the slot makes getCardView return null for this position until the page is
        // built again.
        cardViews.set(position, null);
    }

}
