/*
 * Renders the user's order list. Each row shows the order number, a status text colored by status
 * code, a picture, the project name, the amount due, an optional red packet deduction and a
 * two-color paid amount. Pay, close and refund buttons appear depending on the status. Button taps
 * go to the public clickListener with the row position and the button id. Every bind resets the
 * buttons and colors, so recycled rows never keep another order's state.
 */
package com.evnorex.firsthouse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseListAdapter;
import com.evnorex.firsthouse.entity.MyOrderListEntity;

/**
 * 我的订单列表
 */
public class MyOrderListAdapter extends BaseListAdapter<MyOrderListEntity.PageListEntity> {

    public MyOrderListAdapter(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        MyOrderListEntity.PageListEntity item = getItem(position);
        holder.tvOrderNumber.setText(String.format("订单号：%s",
                item.getOrder_no()));
        holder.tvStatus.setText(item.getOrder_status_text());

        // Statuses "1" and "5" share one color, "2", "3" and "4" each get their own, and any other
        // value, including null, falls through to the last default; calling equals on the literal
        // keeps a null status from throwing.
        holder.tvStatus.setTextColor(
                "1".equals(item.getOrder_status()) ? Color.parseColor("#ff3636") :
                        "2".equals(item.getOrder_status()) ? Color.parseColor("#73c850") :
                                "3".equals(item.getOrder_status()) ? Color.parseColor("#ffb950") :
                                        "4".equals(item.getOrder_status()) ? Color.parseColor("#333333") :
                                                "5".equals(item.getOrder_status()) ? Color.parseColor("#ff3636") :
                                                        Color.parseColor("#999999")
        );

        com.evnorex.firsthouse.util.ImageLoader.load(holder.ivPic, item.getPic());
        holder.tvProjectName.setText(item.getHouse_name());
        holder.tvAmountMoney.setText(String.format("应付金额：￥%s",
                item.getAll_money()));

        String hongbaoMoney = item.getHongbao_money();
        // The checks short-circuit: an empty or null value stops before parsing, and commas are
        // stripped before parsing, so "0,000" and "0.00" also hide the row, while "1,200.50"
        // parses to 1200.5 and is shown with its original text.
        if (TextUtils.isEmpty(hongbaoMoney) || hongbaoMoney.equals("0") || Float.valueOf(hongbaoMoney.replaceAll(",", "")) == 0f) {
            holder.tvRedPacketMoney.setVisibility(View.GONE);
        } else {
            holder.tvRedPacketMoney.setVisibility(View.VISIBLE);
            holder.tvRedPacketMoney.setText(String.format("红包金额：-￥%s",
                    hongbaoMoney));
        }

        // The prefix 实付款： is four characters, so the first span covers indexes 0 to 4 and the
        // second starts at ￥; for an amount of 100 the text has length 8 and the second span
        // covers 4 to 8.
        SpannableString spanText = new SpannableString("实付款：￥" + item.getReally_money());
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Status "9" shows the amount in the same color as the prefix; every other status uses the
        // other color.
        spanText.setSpan(new ForegroundColorSpan("9".equals(item.getOrder_status()) ? Color.parseColor("#999999") : Color.parseColor("#ff3636")), 4, spanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvPayMoney.setText(spanText);
        // All buttons are hidden first so a recycled row does not keep buttons from its previous
        // order; status "1" then shows pay and close, and status "2" shows refund.
        holder.btnPay.setVisibility(View.GONE);
        holder.btnClose.setVisibility(View.GONE);
        holder.btnRefund.setVisibility(View.GONE);

        if ("1".equals(item.getOrder_status())) {
            holder.btnPay.setVisibility(View.VISIBLE);
            holder.btnClose.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getOrder_status())) {
            holder.btnRefund.setVisibility(View.VISIBLE);
        }
        // Listeners are reattached on every bind and capture the final position, so a tap reports
        // the row this view was last bound to; a null clickListener makes taps do nothing.
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position, R.id.btn_pay);
                }
            }
        });
        holder.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position, R.id.btn_close);
                }
            }
        });
        holder.btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position, R.id.btn_refund);
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_amount_money)
        TextView tvAmountMoney;
        @BindView(R.id.tv_red_packet_money)
        TextView tvRedPacketMoney;
        @BindView(R.id.tv_pay_money)
        TextView tvPayMoney;
        @BindView(R.id.btn_close)
        Button btnClose;
        @BindView(R.id.btn_refund)
        Button btnRefund;
        @BindView(R.id.btn_pay)
        Button btnPay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnOrderActionListener {
        /**
         * @param position
         * @param viewId   btn_pay 支付 R.id.btn_close 关闭 R.id.btn_refund  退款
         */
        void onClick(int position, int viewId);
    }

    /**
     * A public field checked for null at tap time, so it can be set or replaced after rows are
     * bound.
     */
    public OnOrderActionListener clickListener;

}
