/*
 * Shows a house's photos full-screen in a swipeable pager. loadData reads the request type,
 * request id and an optional starting image id from the intent extras, then initViews posts to one
 * of two image-list endpoints. A non-empty reply is stored in housePics and drives setupViewPager,
 * which builds one fragment per photo and keeps currentIndex in step with the visible page.
 * getImageUrl and getImageName read housePics at currentIndex, so once the list has loaded they
 * describe whichever photo is on screen.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HousePicEntity;
import com.evnorex.firsthouse.fragment.ImagePageFragment;
import com.evnorex.firsthouse.util.StringUtils2;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 房源大图浏览
 */
public class HousePicActivity extends HouseImageDetailActivity {
    public static final String KEY_REQUEST_TYPE = "request_type";
    public static final String KEY_REQUEST_ID = "request_id";

    /**
     * Used both to choose the endpoint and as the name of the id parameter; it stays "esfid"
     * unless the extras supply another value.
     */
    private String requestType = "esfid";
    private String requestId;
    private List<HousePicEntity> housePics;
    /**
     * Index into housePics of the photo on screen; set from imgId in setupViewPager and afterwards
     * by page changes.
     */
    private int currentIndex = 0;//第一个
    private String imgId;

    @Override
    public String getImageUrl() {
        return housePics.size() > 0 ? housePics.get(currentIndex).getAddress() : null;
    }

    @Override
    public String getImageName() {
        // Builds the file name from the current photo's title and image id, e.g. title "客厅" and
        // imgid "12" give "客厅12.jpg"; an empty list gives an empty name.
        return housePics.size() > 0 ? housePics.get(currentIndex).getTitle() + housePics.get(currentIndex).getImgid() + ".jpg" : "";
    }

    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(KEY_REQUEST_TYPE))
                requestType = bundle.getString(KEY_REQUEST_TYPE);
            if (bundle.containsKey(KEY_REQUEST_ID))
                requestId = bundle.getString(KEY_REQUEST_ID);
            if (bundle.containsKey("imgId"))
                imgId = bundle.getString("imgId");
        }
        initViews();
    }

    private void initViews() {
        // Without an id there is nothing to request, so a toast is shown and the loading state is
        // never entered.
        if (StringUtils2.isBlank(requestId)) {
            showToast("没有获取到ID");
            return;
        }

        progressActivity.showLoading();

        String url = null;
        // Any type other than "esfid" goes to the village picture endpoint.
        if (requestType.equals("esfid")) {
            url = ApiConfig.esfImgsUrl();
        } else {
            url = ApiConfig.villagePicUrl();
        }
        // The parameter name is the request type itself, so one value both picks the URL and names
        // the id that is sent.
        OkGo.<BaseResponse<List<HousePicEntity>>>post(url)
                .tag(this)
                .params(requestType, requestId)
                .execute(new ApiCallback<BaseResponse<List<HousePicEntity>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<HousePicEntity>> response, Call call, Response rawResponse) {
                        HousePicActivity.this.housePics = response.data;
                        // A null or empty data list shows the empty state instead of building a
                        // pager with no pages.
                        if (housePics != null && housePics.size() > 0) {
                            progressActivity.showContent();
                            setupViewPager();
                        } else {
                            progressActivity.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressActivity.showError(ContextCompat.getDrawable(HousePicActivity.this, R.mipmap.empty_wifi_black),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retrying reruns the whole request, including the id
                                        // check and the loading state.
                                        initViews();
                                    }
                                });
                    }
                });
    }

    private void setupViewPager() {
        if (!TextUtils.isEmpty(imgId)) {
            // The loop does not stop at a match, so if several photos share imgId the last one
            // wins; with no match currentIndex keeps its prior value.
            for (int i = 0; i < housePics.size(); i++)
                if (imgId.equals(housePics.get(i).getImgid()))
                    currentIndex = i;
        }
        HousePicPagerAdapter adapter = new HousePicPagerAdapter(getSupportFragmentManager(), housePics);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Title, description and an "n/total" counter follow the selected page; position 2
                // of 5 photos shows "3/5".
                tvTitle.setText(housePics.get(position).getType());
                tvImgDesc.setText(housePics.get(position).getTitle());
                tvImgPosition.setText((position + 1) + "/" + housePics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setCurrentItem(currentIndex);

        // Labels are set directly because ViewPager does not report a selection when the requested
        // item is already the current one, as with index 0.
        tvTitle.setText(housePics.get(currentIndex).getType());
        tvImgDesc.setText(housePics.get(currentIndex).getTitle());
        tvImgPosition.setText((currentIndex + 1) + "/" + housePics.size());
    }

    private static class HousePicPagerAdapter extends FragmentStatePagerAdapter {
        private List<HousePicEntity> pics;

        private HousePicPagerAdapter(FragmentManager fm, List<HousePicEntity> housePics) {
            super(fm);
            this.pics = housePics;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets only the photo's address; FragmentStatePagerAdapter may destroy
            // off-screen fragments and recreate them through this method.
            return ImagePageFragment.newInstance(pics.get(position).getAddress());
        }
    }
}
