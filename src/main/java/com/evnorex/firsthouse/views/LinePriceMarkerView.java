/*
 * Chart marker for a price line chart. When a point is highlighted, refreshContent uses the
 * entry's x value as an index into the dates list and the data sets, and getOffset places the
 * marker up and to the left of the point. In compact mode it shows only the highlighted entry's y
 * value. Otherwise it lists the values at that index from the first three data sets, leaving out
 * any whose integer part is 0.
 */
package com.evnorex.firsthouse.views;

import android.content.Context;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.DensityUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class LinePriceMarkerView extends MarkerView {
    private TextView contentView;
    private TextView timeView;
    private int offsetPadding = 10;
    private List<String> dates = new ArrayList<String>();
    private boolean compactMode;
    private List<ILineDataSet> datasets = new ArrayList<>();

    public LinePriceMarkerView(Context context, int layoutResource,List<ILineDataSet> lineDataSets, List<String> dates, boolean compactMode) {
        super(context, layoutResource);
        this.datasets = lineDataSets;
        this.compactMode = compactMode;

        // 8 dp through DensityUtil.dpToPx replaces the starting value of 10.
        offsetPadding = DensityUtil.dpToPx(context, 8);

        contentView = (TextView) findViewById(R.id.tvContent);
        this.timeView = (TextView) findViewById(R.id.tvTime);
        this.dates = dates;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x must be a whole-number index that is valid for dates and, outside compact mode, for
        // each of the three data sets; the cast drops any fraction.
        int index = (int) e.getX();
        timeView.setText(dates.get(index));
        if (compactMode) {
            contentView.setText(e.getY() + "元/㎡");
        } else {
            float pricePerSquareMeter = datasets.get(0).getEntryForIndex(index).getY();
            float pricePerSquareMeterRegion = datasets.get(1).getEntryForIndex(index).getY();
            float pricePerSquareMeterCity = datasets.get(2).getEntryForIndex(index).getY();

            StringBuilder sb = new StringBuilder();
            // Example: values 12000.5, 0 and 9800 give two lines, 楼盘均价 and 市均价, and the region
            // line is left out.
            if((int)pricePerSquareMeter != 0 ) {
                sb.append("楼盘均价：").append((int) pricePerSquareMeter == 0 ? "暂无数据" : pricePerSquareMeter + "元/㎡").append("\n");
            }
            if((int)pricePerSquareMeterRegion != 0 ) {
                sb.append("区域均价：").append((int) pricePerSquareMeterRegion == 0 ? "暂无数据" : pricePerSquareMeterRegion + "元/㎡").append("\n");
            }
            if((int)pricePerSquareMeterCity != 0 ) {
                sb.append("　市均价：").append((int) pricePerSquareMeterCity == 0 ? "暂无数据" : pricePerSquareMeterCity + "元/㎡");
            }
        contentView.setText(sb.toString());
        }
    }

    @Override
    public MPPointF getOffset() {
        // MPAndroidChart adds this offset to the highlighted point, so subtracting the full width
        // and height plus padding puts the marker's bottom-right corner offsetPadding above and to
        // the left of the point.
        return new MPPointF(-getWidth() - offsetPadding,
                -getHeight() - offsetPadding);
    }
}
