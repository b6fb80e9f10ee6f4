/*
 * Contract for the new house detail screen. The view side shows messages and supplies share data.
 * The second interface, an MvpPresenter, receives loaded detail data and a loading flag.
 */
package com.evnorex.firsthouse.activity.newhousedetail;

import com.evnorex.firsthouse.base.mvp.MvpPresenter;
import com.evnorex.firsthouse.base.mvp.MvpView;
import com.evnorex.firsthouse.entity.NewHouseDetailData;
import com.evnorex.firsthouse.entity.ShareData;

public interface NewHouseDetailContract {

    interface NewHouseDetailView extends MvpView{
        //显示提示信息
        void showToast(String houseId);
        //获得分享信息
        ShareData getShareData(int type, int which);
        /**
         * Takes a second flag, cancel, beside the houseId string.
         */
        void showMessage(String houseId, boolean cancel);
    }


    interface NewHouseDetailCallback extends MvpPresenter {

        void showHouseDetail(NewHouseDetailData newHouseDetailData);

        void setLoading(boolean focused);
    }
}
