/*
 * Drives the new-house detail screen. showToast posts the house ID to the house-info endpoint and
 * passes the result to the view callback, then keeps the name, red-packet amount, area, average
 * price and mobile URL in fields. showMessage posts an add or cancel collect request and reports
 * the outcome to the view. getShareData builds share text from those kept fields, so the text has
 * real values only after a detail load has succeeded; imgPath comes only from its setter.
 * onDestroy clears the subscription set and cancels requests tagged with this presenter.
 */
package com.evnorex.firsthouse.activity.newhousedetail;

import android.view.View;

import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResult;
import com.evnorex.firsthouse.entity.NewHouseDetailData;
import com.evnorex.firsthouse.entity.ShareData;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.RequestUtil;
import com.evnorex.firsthouse.util.StringUtils2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：新房主view层逻辑处理
 */

public class NewHouseDetailPresenter implements NewHouseDetailContract.NewHouseDetailView{

    private NewHouseDetailContract.NewHouseDetailCallback        view;    //视图层接口
    /**
     * Cleared in onDestroy together with cancelling tagged requests.
     */
    private CompositeSubscription                  model;
    /**
     * These five fields are written by fillFields after a successful detail load and read by
     * getShareData; they stay null until then.
     */
    private String houseName;
    private String redPacketMoney;
    private String cityArea;
    private String averagePrice;
    private String url3g;
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public NewHouseDetailPresenter(NewHouseDetailContract.NewHouseDetailCallback view){
        this.view = view;
        this.model = new CompositeSubscription();
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void showToast(final String houseId) {
        // A blank ID is reported through showError and no request is sent.
        if(StringUtils2.isBlank(houseId)){
            view.showError("没有获取到楼盘ID");
        }
        else{
            Map<String, String> params = new HashMap<>();
            params.put("houseId",houseId);
            // Tagging the request with this presenter lets onDestroy cancel it through
            // cancelTag(this).
            OkGo.post(ApiConfig.houseInfoUrl())
                    .tag(this)
                    .params(params)
                    .execute(new ApiCallback<BaseResponse<NewHouseDetailData>>() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            view.showLoading();
                        }

                        @Override
                        public void onSuccess(BaseResponse<NewHouseDetailData> response, Call call, Response rawResponse) {
                            NewHouseDetailData data = response.data;
                            // A null payload is shown as the empty state instead of the detail;
                            // the share fields then keep their old values.
                            if (data != null) {
                                view.showHouseDetail(data);
                                view.hideLoading();
                                // Runs after the view is updated, so the share text reflects the
                                // detail that was just shown.
                                fillFields(data);
                            }else{
                                view.showEmpty();
                            }

                        }

                        //这里可以统一处理错误信息
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // The retry listener reissues the same request with the captured
                            // houseId, which is why that parameter is final.
                            view.showRetry(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showToast(houseId);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void showMessage(String houseId, final boolean cancel) {
        // cancel true sends "cancel", otherwise "add". On success the view gets
        // setLoading(!cancel), so adding passes true and cancelling passes false; on failure the
        // result message is shown.
        String type = "add";
        if (cancel) {
            type = "cancel";
        }
        RequestUtil.postCollect("3", houseId, type,
                new Action1<CollectResult>() {
                    @Override
                    public void call(CollectResult result) {
                        if (result.isSuccess())
                            view.setLoading(!cancel);
                        else
                            view.showError(result.getResultMsg());
                    }
                });
    }

    private void fillFields(NewHouseDetailData data) {
        houseName = data.getHouseName();
        redPacketMoney = data.getRedPacket().getMoney();
        cityArea = data.getCityArea();
        averagePrice= data.getAveragePrice();
        url3g = data.getUrl_3g();
    }

    @Override
    public ShareData getShareData(int type, int which) {
        // type 1 is the ordinary share and type 2 the red-packet share; any other type returns
        // null. For type 1, which 1 gives just area and price, while other values prefix the house
        // name. For type 2 both branches use the same text and fixed URL, but only which 1 sets a
        // title. An image path is attached only when it is not blank.
        ShareData data = null;
        switch (type) {
            case 1:
                //普通的分享
                if(which == 1){
                    data = new ShareData();
                    data.setContent("所在区域：" + cityArea + "  价格 " + averagePrice);
                    data.setUrl(url3g);
                    data.setTitle(houseName);
                    if(!StringUtils2.isBlank(imgPath)) {
                        data.setImgPath(imgPath);
                    }
                }
                else{
                    data = new ShareData();
                    data.setContent("这个楼盘挺不错的：" +
                            houseName + "，所在区域：" + cityArea + "  价格 " + averagePrice);
                    data.setUrl(url3g);
                    data.setTitle(houseName);
                    if(!StringUtils2.isBlank(imgPath)) {
                        data.setImgPath(imgPath);
                    }
                }
                break;
            case 2:
                //红包的分享
                if(which == 1){
                    data = new ShareData();
                    data.setContent("刚刚用第一楼市抢到了一个" + redPacketMoney +
                            "元的" + houseName + "购房红包！手快有！手慢无！");
                    data.setUrl("http://app.house.example/dyls/3g/");
                    data.setTitle("房价飙升不要慌，安居红包帮你忙！");
                    if(!StringUtils2.isBlank(imgPath)) {
                        data.setImgPath(imgPath);
                    }
                }
                else{
                    data = new ShareData();
                    data.setContent("刚刚用第一楼市抢到了一个" + redPacketMoney +
                            "元的" + houseName + "购房红包！手快有！手慢无！");
                    data.setUrl("http://app.house.example/dyls/3g/");
                    if(!StringUtils2.isBlank(imgPath)) {
                        data.setImgPath(imgPath);
                    }
                }
                break;
            default:
        }
        return data;
    }

    @Override
    public void onDestroy() {
        // Together with cancelTag, this stops pending work before the view goes away.
        model.clear();
        OkGo.getInstance().cancelTag(this);
    }
}
