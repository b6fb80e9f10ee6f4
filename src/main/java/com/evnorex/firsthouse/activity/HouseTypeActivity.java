/*
 * Shows floor-plan images in a swipeable pager, on top of an image-detail base activity whose
 * viewPager, progressActivity and title and description views it fills in. loadData reads the
 * intent extras and either parses an image list passed in as JSON or, if none is passed, posts the
 * village id to the server and waits for the reply. Both paths flatten the grouped results into
 * imageList through addImageEntities, which builds the pager only when at least one image arrived.
 * currentPosition tracks the visible page so that getImageUrl and getImageName describe the image
 * on screen.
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
import com.evnorex.firsthouse.entity.HouseImgListEntity;
import com.evnorex.firsthouse.fragment.ImagePageFragment;
import com.evnorex.firsthouse.util.StringUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 户型图
 */

public class HouseTypeActivity extends HouseImageDetailActivity {
    /**
     * Flat list built from every group's entries; the pager adapter holds this same list object,
     * so its indices match the adapter's positions.
     */
    private List<HouseImgListEntity.ListEntity> imageList = new ArrayList<>();
    /**
     * Index of the visible page: set first from imgId, then updated on every page change.
     */
    private int currentPosition = 0;
    private String imgId;
    private String villageId;

    /**
     * Returns null while no image has loaded, so callers must cope with that before one arrives.
     */
    @Override
    public String getImageUrl() {
        return imageList.size() > 0 ? imageList.get(currentPosition).getPic_thumb() : null;
    }

    /**
     * Builds a file name from the current image's description followed by its title plus ".jpg";
     * with no images it returns an empty string.
     */
    @Override
    public String getImageName() {
        return imageList.size() > 0 ? imageList.get(currentPosition).getPic_desc() + imageList.get(currentPosition).getTitle() + ".jpg" : "";
    }

    /**
     * Does nothing if the intent has no extras. An "imgList" extra takes priority, and then
     * "villageid" is never read and no request is made.
     */
    @Override
    public void loadData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            //选中当前图片
            if (bundle.containsKey("imgId")) {
                imgId = bundle.getString("imgId");
            }
            if (bundle.containsKey("imgList")) {
                // The extra is expected to be a JSON array of image groups, which Gson turns into
                // the group list.
                String img = bundle.getString("imgList");
                Gson gson = new Gson();
                List<HouseImgListEntity> groups = gson.fromJson(img, new TypeToken<ArrayList<HouseImgListEntity>>() {
                }.getType());
                addImageEntities(groups);
            } else {

                // Without a village id, villageId stays null and initViews reports the missing id
                // instead of making a request.
                if (bundle.containsKey("villageid")) {
                    villageId = bundle.getString("villageid");
                }
                initViews();
            }
        }
    }


    /**
     * Also used as the retry action after a failed request, so it reads villageId again each time
     * it runs.
     */
    private void initViews() {
        if (StringUtils2.isBlank(villageId)) {
            showMessage("没有获取到小区ID");
        } else {
            //请求数据
            OkGo.post(ApiConfig.villageHsizeUrl())
                    .tag(this)
                    .params("villageid", villageId)
                    .execute(new ApiCallback() {
                        // The callback body is cast to a response wrapping a list of image groups,
                        // so the server reply must have that shape.
                        @Override
                        public void onSuccess(Object body, Call call, Response response) {
                            handleHouseImages((BaseResponse<List<HouseImgListEntity>>) body, call, response);
                        }

                        public void handleHouseImages(BaseResponse<List<HouseImgListEntity>> response, Call call, Response rawResponse) {
                            List<HouseImgListEntity> houseList = response.data;
                            // A null or empty list shows the empty-state view, and the pager is
                            // never built.
                            if (houseList != null && houseList.size() > 0) {
                                addImageEntities(houseList);
                                progressActivity.showContent();
                            } else {
                                progressActivity.showEmpty(ContextCompat.getDrawable(HouseTypeActivity.this, R.mipmap.search_icon_empty), "抱歉！没有相关信息", "");
                            }
                        }

                        // On failure the base callback runs first, then an error view is shown
                        // whose button calls initViews to post the same request again.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            progressActivity.showError(ContextCompat.getDrawable(HouseTypeActivity.this,
                                    R.mipmap.empty_wifi_black), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initViews();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Adds to imageList rather than replacing it, so every group's entries end up in one flat list
     * in group order.
     */
    private void addImageEntities(List<HouseImgListEntity> groups) {
        //将获取到的数据添加到列表中去
        for (HouseImgListEntity entity : groups) {
            imageList.addAll(entity.getList());
        }
        // Skipping setupViewPager on an empty list keeps it from reading
        // imageList.get(currentPosition) when there is no image.
        if (imageList.size() > 0) {
            setupViewPager();
        }
    }

    /**
     * Finds the requested image, attaches the adapter and page listener, then shows the starting
     * page and its labels.
     */
    private void setupViewPager() {
        if (!TextUtils.isEmpty(imgId)) {
            // The loop has no break, so if several entries share imgId the last one wins; if none
            // match, currentPosition keeps its earlier value, 0 on first load. For example, ids
            // [a, b, c] with imgId b give position 1 and the label "2/3".
            for (int i = 0; i < imageList.size(); i++) {
                if (imgId.equals(imageList.get(i).getId())) {
                    currentPosition = i;
                }
            }
        }
        // Adapter and activity share one list, so the adapter's getCount always equals
        // imageList.size().
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageList);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping currentPosition in step here is what makes getImageUrl and getImageName
                // follow the page the user swipes to.
                currentPosition = position;
                tvTitle.setText(imageList.get(position).getTitle());
                tvImgDesc.setText(imageList.get(position).getPic_desc());
                tvImgPosition.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When currentPosition is 0 the pager is already on that page and does not report a page
        // selection, so the three labels are set directly below instead of relying on
        // onPageSelected.
        viewPager.setCurrentItem(currentPosition);
        tvTitle.setText(imageList.get(currentPosition).getTitle());
        tvImgDesc.setText(imageList.get(currentPosition).getPic_desc());
        tvImgPosition.setText((currentPosition + 1) + "/" + imageList.size());
    }

    /**
     * A state-saving adapter can destroy fragments for pages that scroll off screen and recreate
     * them on return.
     */
    private class ImagePagerAdapter extends
            FragmentStatePagerAdapter {
        private List<HouseImgListEntity.ListEntity> imageList;

        private ImagePagerAdapter(FragmentManager supportFragmentManager,
                                  List<HouseImgListEntity.ListEntity> imageList) {
            super(supportFragmentManager);
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built only from the image's thumbnail URL; title and
            // description are shown by the activity, not the page.
            return ImagePageFragment.newInstance(imageList.get(position).getPic_thumb());
        }
    }
}
