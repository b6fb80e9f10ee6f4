/*
 * Holds view helpers for the house detail screen. updateTitleAlpha fades the title bar in as the
 * page scrolls and switches its icons at a threshold. setupBanner feeds image URLs, or a default
 * image, into MyAdGallery. getStatusColor maps a trade-state code to a color resource.
 * showPriceTrend builds a line chart, a custom legend and a marker from a list of monthly prices.
 * The methods share no state; each works only on the views passed to it.
 */
package com.evnorex.firsthouse.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.BannerData;
import com.evnorex.firsthouse.entity.PriceData;
import com.evnorex.firsthouse.entity.PriceTrendData;
import com.evnorex.firsthouse.views.DrawableCenterTextView;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;
import com.evnorex.firsthouse.views.LinePriceMarkerView;
import com.evnorex.firsthouse.views.MyAdGallery;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 房源详情 View的部分不规则改变放这里
 */

public class HouseViewUtil {

    /**
     * 详情头部图片透明度变化
     *
     * @param currentOffset  滑动当前距离
     * @param offsetTitle    设置在滑动多少距离的时候标题栏完全显示，alpha到达1
     * @param container      标题栏
     * @param favorIcon      标题文字
     * @param collectIcon    收藏图标
     * @param blackIconId    黑色图标
     * @param orangeIconId   橙色图标
     */
    public static void updateTitleAlpha(Context context, int currentOffset, float offsetTitle, RelativeLayout
            container, TextView favorIcon, ImageView collectIcon, ImageView shareIcon,
                                        View titleShadow, int blackIconId, int orangeIconId, int blackShareIconId, int orangeShareIconId) {
        // alpha is clamped to the range 0 to 1. For example, with offsetTitle 200 and
        // currentOffset 50, alpha is 0.25 and the background alpha is (int)(255 × 0.25) = 63. A
        // negative offset gives 0, and any offset at or past offsetTitle gives 1.
        float alpha;
        if (currentOffset >= offsetTitle) {
            alpha = 1.0f;
        } else if (currentOffset < 0) {
            alpha = 0.0f;
        } else {
            alpha = currentOffset / offsetTitle;
        }
        //防止透明度超出范围
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        //透明度 0.0f-1.0f => 0-255
        container.setBackgroundColor(Color.argb((int) (255.0f * alpha), 255, 255, 255));
        //设置文字颜色 0.0f-1.0f => 0-255  0x33 51为R,G,B
        favorIcon.setTextColor(Color.argb((int) (255.0f * alpha), 0x33, 0x33, 0x33));
        // Each icon's tag records the resource id it last showed, so setImageResource runs only
        // when the icon actually has to change, not on every scroll event. A missing or
        // non-Integer tag counts as 0.
        Object iconTag = collectIcon.getTag();
        Object shareTag = shareIcon != null ? shareIcon.getTag() : null;
        int iconTagValue = iconTag != null && iconTag instanceof Integer ? (int) iconTag : 0;
        int shareValue = shareTag != null && shareTag instanceof Integer ? (int) shareTag : 0;
        //切换图标
        if (alpha >= 0.85) {
            titleShadow.setVisibility(View.VISIBLE);
            if (iconTagValue != orangeIconId) {
                collectIcon.setImageResource(orangeIconId);
                collectIcon.setTag(orangeIconId);
            }
            if (shareIcon != null && shareValue != orangeShareIconId) {
                shareIcon.setImageResource(orangeShareIconId);
                shareIcon.setTag(orangeShareIconId);
            }
        } else {
            titleShadow.setVisibility(View.GONE);
            if (iconTagValue != blackIconId) {
                collectIcon.setImageResource(blackIconId);
                collectIcon.setTag(blackIconId);
            }
            if (shareIcon != null && shareValue != blackShareIconId) {
                shareIcon.setImageResource(blackShareIconId);
                shareIcon.setTag(blackShareIconId);
            }
        }
    }

    /**
     * banner设置
     *
     * @param context         上下文
     * @param llindicatorGoup banner底部装点的linearLayout
     * @param imgs            banner图片List
     * @param gallery         banner
     * @param type            banner类型
     * @param listener        块banner点击监听
     */
    public static String setupBanner(final Context context, LinearLayout llindicatorGoup, MyAdGallery gallery, String type,
                                     List<BannerData> imgs, MyAdGallery.ItemClickListener listener) {
        // Stays empty unless some entry's imgType equals type.
        String defaultImage = "";
        if (imgs != null && imgs.size() > 0) {
            int length = imgs.size();
            String[] imgArr = new String[length];
            for (int i = 0; i < imgArr.length; i++) {
                BannerData data = imgs.get(i);
                imgArr[i] = data.getImgUrl();
                String imgType = data.getImgType();
                // type must not be null. The loop never breaks, so the last matching entry wins.
                if (type.equals(imgType)) {
                    defaultImage = data.getImgUrl();
                }

            }
            // The URL array fills the first image argument here. The empty branch below passes a
            // resource-id array instead.
            gallery.setup(context, imgArr, null, 4000, llindicatorGoup, R.drawable.adfallery_dot_focused,
                    R.drawable.adfallery_dot_normal, null, null, true, 3);
            // The click listener is attached only when real banner images exist.
            gallery.setMyOnItemClickListener(listener);
        } else {
            // 适用于判空时banner的初始化(默认图)
            gallery.setup(context, null, new int[]{R.mipmap.placehold_fisthouse_large}, 4000, llindicatorGoup,
                    R.drawable.adfallery_dot_focused, R.drawable.adfallery_dot_normal, null, null, true, 2);
        }
        // Returns the URL of the last entry whose imgType matches type, or "" when nothing matches
        // or the list is empty or null.
        return defaultImage;
    }

    /**
     * 字体颜色
     *
     * @param tradeState
     * @return
     */
    public static int getStatusColor(int tradeState) {
        // Returns a color resource id, not an ARGB value. Any code not listed below, such as 1 or
        // 5, falls back to status_sale.
        int color = R.color.status_sale;
        switch (tradeState) {
            case 6:
                color = R.color.status_place;
                break;
            case 9:
                color = R.color.status_sale_out;
                break;
            case 3:
                color = R.color.status_not_open;
                break;
            case 4:
                color = R.color.status_end;
                break;
            case 7:
                color = R.color.status_rent;
                break;
        }
        return color;
    }

    /**
     * priceList must not be null, because size() is called before the empty check. For new houses
     * (isResale false), every entry also needs non-null area and city data. mainColor, areaColor
     * and cityColor become the dataset labels, and the legend shows them as text.
     */
    public static void showPriceTrend(final Context context, LinearLayout llPriceTrend, TextView tvPriceTrend, LinearLayout
            llLineChartLegend, MyLineChart lineChart, List<PriceTrendData> priceList, final boolean isResale,
                                      OnChartValueSelectedListener chartSelectListener, String mainColor, String areaColor, String cityColor) {
        //X 轴数据个数
        int xCount = priceList.size();
        // An empty list hides the whole price-trend block and leaves the chart untouched.
        if (!priceList.isEmpty()) {
            if (llPriceTrend != null) {
                llPriceTrend.setVisibility(View.VISIBLE);
            }
            // The first and last entries set the date range shown in the title.
            String sd = DateUtils2.formatWithPattern(priceList.get(0).getDate(), "yyyy.MM");
            String ed = DateUtils2.formatWithPattern(priceList.get(priceList.size() - 1)
                    .getDate(), "yyyy.MM");
            String titleWithTime = "<font  color=\"#333333\">价格走势</font><font color=\"#999999\">" +
                    "\u3000" + sd + "~" + ed + "</font>";
            tvPriceTrend.setText(TextStyleUtil.fromHtml(titleWithTime));

            final List<String> xVals = new ArrayList<>();
            List<String> dateTotal = new ArrayList<>();
            List<Entry> entriesRatio = new ArrayList<>();
            List<Entry> entriesArea = new ArrayList<>();
            List<Entry> entriesCity = new ArrayList<>();

            // Each list index becomes the x value of its point. dateTotal holds the short month
            // labels for the axis, and xVals holds the full year-month strings for the marker.
            for (int i = 0; i < xCount; i++) {
                //计算均价
                PriceTrendData entry = priceList.get(i);
                float ratioPrice = StringUtils2.parseFloatOrZero(entry.getHouse().getPrice());
                entriesRatio.add(new Entry(i, ratioPrice));
                if (!isResale) {
                    PriceData entryArea = entry.getArea();
                    PriceData entryCity = entry.getCity();
                    float priceArea = StringUtils2.parseFloatOrZero(entryArea.getPrice());
                    float priceCity = StringUtils2.parseFloatOrZero(entryCity.getPrice());
                    entriesArea.add(new Entry(i, priceArea));
                    entriesCity.add(new Entry(i, priceCity));
                }
                dateTotal.add(DateUtils2.formatWithPattern(entry.getDate(), "MM月"));
                xVals.add(DateUtils2.formatWithPattern(entry.getDate(), "yyyy年MM月"));
            }

            //自身均价是否全部为0
            boolean scaleFlag = true;

            // scaleFlag stays true only when every house price parses to 0. It is used only to
            // skip the first legend label.
            for (PriceTrendData data : priceList
                    ) {
                if (StringUtils2.parseFloatOrZero(data.getHouse().getPrice()) != 0) {
                    scaleFlag = false;
                    break;
                }
            }

            //设置折线的数据集
            LineDataSet mLineDataSetRatio, mLineDataArea, mLineDataCity;


            //自身均价
            mLineDataSetRatio = new LineDataSet(entriesRatio, mainColor);
            // This dataset is always at index 0 of dataSets.
            mLineDataSetRatio.setLineWidth(1.5f);
            //设置折线转弯处是否是圆滑的
            mLineDataSetRatio.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            mLineDataSetRatio.setCircleColor(Color.parseColor("#ff5050"));
            mLineDataSetRatio.setColor(Color.parseColor("#ff5050"));
            mLineDataSetRatio.setCircleColorHole(Color.WHITE);
            mLineDataSetRatio.setCircleRadius(1.5f);
            mLineDataSetRatio.setDrawValues(false);
            mLineDataSetRatio.setHighLightColor(Color.parseColor("#ff5050"));
            mLineDataSetRatio.setDrawHorizontalHighlightIndicator(false);
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(mLineDataSetRatio);

            // Resale charts get the single house line. Otherwise area and city are added at
            // indices 1 and 2. The legend switch below depends on this order.
            if (!isResale) {
                //区域均价
                mLineDataArea = new LineDataSet(entriesArea, areaColor);
                mLineDataArea.setLineWidth(1f);
                mLineDataArea.setCircleColor(Color.parseColor("#999999"));
                mLineDataArea.setColor(Color.parseColor("#999999"));
                mLineDataArea.setCircleColorHole(Color.WHITE);
                mLineDataArea.setDrawValues(false);
                mLineDataArea.setCircleRadius(1f);
                mLineDataArea.setHighLightColor(Color.parseColor("#999999"));
                mLineDataArea.setDrawHorizontalHighlightIndicator(false);
                // 设置折线转弯处是否是圆滑的
                mLineDataArea.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                //城市均价
                mLineDataCity = new LineDataSet(entriesCity, cityColor);
                mLineDataCity.setLineWidth(1f);
                mLineDataCity.setCircleColor(Color.parseColor("#cccccc"));
                mLineDataCity.setColor(Color.parseColor("#cccccc"));
                mLineDataCity.setCircleColorHole(Color.WHITE);
                mLineDataCity.setCircleRadius(1f);
                mLineDataCity.setDrawValues(false);
                mLineDataCity.setHighLightColor(Color.parseColor("#cccccc"));
                mLineDataCity.setDrawHorizontalHighlightIndicator(false);
                // 设置折线转弯处是否是圆滑的
                mLineDataCity.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                dataSets.add(mLineDataArea);
                dataSets.add(mLineDataCity);
            }
            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            //是否可以缩放
            boolean scaleEnable = false;

//            禁止显示描述信息
            lineChart.getDescription().setEnabled(false);

            //   //不启用自动最大最小值
            lineChart.setAutoScaleMinMaxEnabled(false);
            //不显示背景网格
            lineChart.setDrawGridBackground(false);

            //不能缩放
            lineChart.setScaleEnabled(scaleEnable);
            // 不允许y缩放
            lineChart.setScaleYEnabled(false);
            //允许拖拽
            lineChart.setDragEnabled(true);

            // 背景色
            lineChart.setBackgroundColor(Color.WHITE);

            //Legend 图例
            Legend lineChartLegend = lineChart.getLegend();
            lineChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//设置显示的位置
            lineChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            lineChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            lineChartLegend.setDrawInside(false);
            lineChartLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            lineChartLegend.setForm(Legend.LegendForm.CIRCLE);//修改设置点类型
            lineChartLegend.setTextSize(12f);//文字大小
            lineChartLegend.setYOffset(44f);//距离底部的距离
            lineChartLegend.setWordWrapEnabled(true);//文字自动换行
            lineChartLegend.setTextColor(Color.parseColor("#aaaaaa"));//设置字体颜色
            // The chart's built-in legend is turned off. A custom legend is built in
            // llLineChartLegend instead.
            lineChartLegend.setEnabled(false);

            if (llLineChartLegend != null) {
                llLineChartLegend.removeAllViews();
                // For a resale chart with all-zero prices, startIndex is 1 and dataSets holds only
                // one set, so no labels are added.
                int startIndex = scaleFlag ? 1 : 0;//无自身均价曲线时，不绘制第一项
                for (int i = startIndex; i < dataSets.size(); i++) {
                    LineDataSet dataSet = (LineDataSet) dataSets.get(i);
                    DrawableCenterTextView tvLegendLabel = new DrawableCenterTextView(context);
                    tvLegendLabel.setText(dataSet.getLabel());
                    // getColor returns the dataset's first color, which is the line color set
                    // above.
                    tvLegendLabel.setTextColor(dataSet.getColor());
                    tvLegendLabel.setTextSize(12);
                    tvLegendLabel.setMaxLines(1);
                    tvLegendLabel.setGravity(Gravity.CENTER_VERTICAL);
                    tvLegendLabel.setEllipsize(TextUtils.TruncateAt.END);
                    Drawable drawable = null;
                    // The dot drawable is chosen by dataset index, matching the red, dark grey and
                    // light grey lines.
                    switch (i) {
                        case 0:
                            //红色标识点
                            drawable = ContextCompat.getDrawable(context, R.drawable.oval_bg_fb5959);
                            break;
                        case 1:
                            //深灰色标识点
                            drawable = ContextCompat.getDrawable(context, R.drawable.oval_bg_999999);
                            break;
                        case 2:
                            //浅灰色标识点
                            drawable = ContextCompat.getDrawable(context, R.drawable.oval_bg_cccccc);
                            break;
                    }
                    tvLegendLabel.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5f));
                    tvLegendLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvLegendLabel.setPadding(0, 0, DensityUtil.dpToPx(context, 30f), 0);
                    llLineChartLegend.addView(tvLegendLabel);
                }
            }
            //设置Mark
            LinePriceMarkerView mv = new LinePriceMarkerView(context, isResale ? R.layout.line_price_marker_view : R
                    .layout.line_price_new_house_marker_view, dataSets, xVals, isResale);
            // The marker gets the datasets and the full date strings, so it can show every series
            // for the selected month.
            lineChart.setMarker(mv);
            //  设置监听
            lineChart.setOnChartValueSelectedListener(chartSelectListener);

            //------------------------------------X轴-----------------------------------
            // 设置x轴
            XAxis xl = lineChart.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setTextColor(Color.parseColor("#aaaaaa"));
            xl.setAxisLineColor(Color.parseColor("#eeeeee"));
            xl.setDrawGridLines(true);
            xl.setDrawAxisLine(true);
            xl.setGridColor(Color.parseColor("#eeeeee"));
            xl.setGranularity(1f);
            xl.setLabelCount(xCount);
            //自定义x轴数据显示形式
            int finalXCount = xCount;
            xl.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Negative positions get no label. Larger indices wrap with the modulo: with 6
                    // points, value 7 shows dateTotal[1]. With a single point, every label except
                    // index 0 is blanked.
                    int index = (int) value;
                    if (index < 0) {
                        return "";
                    }
                    //做隐藏处理
                    return finalXCount == 1 && index != 0 ? "" : dateTotal.get((int) (value % dateTotal.size()));
                }
            });

            //------------------------------------Y轴-----------------------------------
            // 设置y轴
            YAxis yl = lineChart.getAxisLeft();
            // Forces exactly 5 evenly spaced labels, starting from the minimum of 0.
            yl.setLabelCount(5, true);
            yl.setDrawZeroLine(false);
            yl.setDrawAxisLine(false);
            yl.setDrawGridLines(false);
            yl.setAxisMinimum(0f);
            yl.setGranularityEnabled(true);
            yl.setTextColor(Color.parseColor("#aaaaaa"));
            yl.setGridColor(Color.parseColor("#eeeeee"));
            yl.setAxisLineColor(Color.parseColor("#eeeeee"));
            yl.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Values are shown in units of 10,000 with one decimal. For example, 25000
                    // becomes "2.5万".
                    DecimalFormat df = new DecimalFormat("##0.0");
                    return df.format(value / 10000) + "万";
                }
            });

            //隐藏右侧Y轴
            YAxis yl_right = lineChart.getAxisRight();
            yl_right.setEnabled(false);

            // Data is set before the viewport calls below, so they act on the loaded x range.
            lineChart.setData(data);

            //动画显示时长
            lineChart.animateXY(750, 1500);

            //设置X轴可见数量
            lineChart.setVisibleXRangeMaximum(5);
            // Setting both maximum and minimum to 5 fixes the visible window at 5 x-units.
            // moveViewToX(xCount) then scrolls to the right end, so the latest months show first.
            lineChart.setVisibleXRangeMinimum(5);
            lineChart.setExtraOffsets(14f, 24f, 20f, 10f);
            lineChart.moveViewToX(xCount);
        } else {
            if (llPriceTrend != null) {
                llPriceTrend.setVisibility(View.GONE);
            }
        }
    }
}
