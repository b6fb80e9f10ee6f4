/*
 * Shows a dialog with a price trend chart and the city, area and building average prices for one
 * house. A trend list passed to newInstance is drawn at once. When that list is empty, a request
 * by house_id fetches the list, draws it and posts it as a PriceEvent on RxBus. The summary rows
 * start from the last entry and switch to whichever chart point is selected. Requests tagged with
 * the fragment are cancelled in onDestroyView.
 */
package com.evnorex.firsthouse.activity.mycollect;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.PriceData;
import com.evnorex.firsthouse.entity.PriceEvent;
import com.evnorex.firsthouse.entity.PriceTrendData;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.HouseViewUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.LineChart.MyLineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 楼房价格走势
 */
public class HousePriceFragment extends DialogFragment {

  @BindView(R.id.tv_price_date)
  TextView tvPriceDate;
  @BindView(R.id.lineChart)
  MyLineChart lineChart;
  @BindView(R.id.tv_price_city)
  TextView tvPriceCity;
  @BindView(R.id.tv_price_ratio_city)
  TextView tvPriceRatioCity;
  @BindView(R.id.tv_price_area)
  TextView tvPriceArea;
  @BindView(R.id.tv_price_ratio_area)
  TextView tvPriceRatioArea;
  @BindView(R.id.tv_price_house)
  TextView tvPriceHouse;
  @BindView(R.id.tv_price_ratio_house)
  TextView tvPriceRatioHouse;
  @BindView(R.id.view_flag_city)
  View viewFlagCity;
  @BindView(R.id.text_price_city)
  TextView textPriceCity;
  @BindView(R.id.view_flag_area)
  View viewFlagArea;
  @BindView(R.id.text_price_area)
  TextView textPriceArea;
  @BindView(R.id.view_flag)
  View viewFlag;
  @BindView(R.id.text_price_house)
  TextView textPriceHouse;
  /**
   * Set only from the arguments read in onCreate; either field stays null when its argument is
   * missing.
   */
  private String houseId;
  private List<PriceTrendData> priceTrendList; // 价格走势数据集合

  /**
   * trendList must be an ArrayList at runtime because of the cast, though null is allowed. houseId
   * may be empty only when trendList has entries, because loadData has nothing else to request
   * with.
   */
  public static HousePriceFragment newInstance(String houseId, List<PriceTrendData> trendList) {

    HousePriceFragment fragment = new HousePriceFragment();
    Bundle bundle = new Bundle();
    bundle.putString("house_id", houseId);
    bundle.putParcelableArrayList("PriceTrendDataList", (ArrayList) trendList);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      houseId = bundle.getString("house_id", null);
      priceTrendList = bundle.getParcelableArrayList("PriceTrendDataList");
    }
  }

  @Override
  public void onStart() {

    super.onStart();
    Window window = getDialog().getWindow();
    // The fully transparent background leaves only the inflated layout visible. The width is 95%
    // of the screen width, so 1080 px gives 1026 px.
    window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    window.setLayout((int) (SeeHouseApplication.screenWidth * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_house_price, container, false);
    // Requested before DialogFragment gives its dialog the content view, so the dialog has no
    // title bar.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    ButterKnife.bind(this, view);
    // Loading runs right after binding because showTrend writes into the bound views.
    loadData();
    return view;
  }

  /** 加载数据 */
  private void loadData() {
    // 价格走势图
    if (priceTrendList != null && priceTrendList.size() > 0) { // 如果为空，则请求接口
      showTrend(priceTrendList);
    } else if (TextUtils.isEmpty(houseId)) {
      // With neither a list nor an id there is nothing to request, so a toast is shown and the
      // chart and rows stay empty.
      SnackbarUtils.showToast("没有获取到houseId");
    } else {

      OkGo.post(ApiConfig.priceUrl())
          .tag(this)
          .params("house_id", houseId)
          .execute(
              new ApiCallback<BaseResponse<List<PriceTrendData>>>() {
                @Override
                public void onSuccess(
                    BaseResponse<List<PriceTrendData>> response, Call call, Response okResponse) {
                  // The fetched list is drawn first and then posted together with houseId to RxBus
                  // subscribers.
                  showTrend(response.data);
                  // 发送价格事件
                  RxBus.getInstance().post(new PriceEvent(houseId, response.data));
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                  // Errors only show the exception message; nothing is drawn.
                  SnackbarUtils.showToast(e.getMessage());
                }
              });
    }
  }

  /**
   * 展示走势信息
   *
   * @param trendList
   */
  public void showTrend(final List<PriceTrendData> trendList) {
    // Null or empty data is ignored. The summary rows start from the last entry in the list.
    if (null != trendList && !trendList.isEmpty()) {
      showRegionPrices(trendList.get(trendList.size() - 1));
      // The three strings passed last are the building, area and city average labels, in that
      // order.
      HouseViewUtil.showPriceTrend(
          getActivity(),
          null,
          tvPriceDate,
          null,
          lineChart,
          trendList,
          false,
          new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
              // The float from e.getX() is truncated and used as the index into trendList, so 3.0
              // selects entry 3.
              int x = (int) e.getX();
              showRegionPrices(trendList.get(x));
            }

            @Override
            public void onNothingSelected() {}
          },
          "楼盘均价",
          "区域均价",
          "城市均价");
    }
  }

  /**
   * 显示城市、区域、楼盘的均价
   *
   * @param data
   */
  private void showRegionPrices(PriceTrendData data) {
    // Each of the three rows is filled the same way from its own PriceData part of the entry.
    showPriceItem(data.getCity(), tvPriceCity, tvPriceRatioCity);
    showPriceItem(data.getArea(), tvPriceArea, tvPriceRatioArea);
    showPriceItem(data.getHouse(), tvPriceHouse, tvPriceRatioHouse);
  }

  private void showPriceItem(PriceData priceData, TextView tvPrice, TextView tvRatio) {
    // An empty price gives empty text instead of a bare unit; for example, "12000" is shown as
    // "12000元/㎡".
    tvPrice.setText(TextUtils.isEmpty(priceData.getPrice()) ? "" : priceData.getPrice() + "元/㎡");
    String arrow;
    // getUp() picks the arrow and colour. "2" puts "↑" before getBi() in text_ffb950, "3" puts "↓"
    // before it in text_73c850, and any other value shows " --" in text_999999 without the ratio.
    switch (priceData.getUp()) {
      case "2": // 涨
        arrow = "↑" + priceData.getBi();
        tvRatio.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_ffb950));
        break;
      case "3": // 跌
        arrow = "↓" + priceData.getBi();
        tvRatio.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_73c850));
        break;
      default: // 持平
        arrow = " --";
        tvRatio.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_999999));
        break;
    }
    tvRatio.setText(arrow);
  }

  @Override
  public void onDestroyView() {

    // Cancels every request tagged with this fragment before its views are destroyed, so a late
    // response does not write into views that are gone.
    OkGo.getInstance().cancelTag(this);
    super.onDestroyView();
  }
}
