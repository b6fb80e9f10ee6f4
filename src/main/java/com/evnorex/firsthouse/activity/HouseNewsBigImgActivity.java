/*
 * Shows a swipeable full-screen pager of news images and tracks which one is on screen. loadData
 * hides the download icon, reads the URL list and the tapped URL from the intent extras, then
 * calls initViews. initViews opens the pager at that URL's index and keeps the "n/total" label and
 * currentIndex in step with page changes. getImageUrl reads currentIndex, so it reports the image
 * shown at the time of the call.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.fragment.ImagePageFragment;
import com.evnorex.firsthouse.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseNewsBigImgActivity extends HouseImageDetailActivity {
    @BindView(R.id.iv_down_load_pic)
    ImageView ivDownLoadPic;

    private List<String> imageList=new ArrayList<>();
    private String imgUrl;
    /**
     * Zero-based index of the page on screen; initViews and the page listener overwrite it, and
     * getImageUrl reads it.
     */
    private int currentIndex=1;
    @Override
    public String getImageUrl() {
        // With an empty list there is no current image, so null is returned rather than indexing
        // into the list.
        if(imageList.size()>0){
            return imageList.get(currentIndex);
        }
        return null;
    }

    @Override
    public String getImageName() {
        return "";
    }

    @Override
    public void loadData() {
        ivDownLoadPic.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imgUrl = bundle.getString("imgUrl");
            imageList = bundle.getStringArrayList("imgList");
            LogUtil.logInfo(imgUrl);
            LogUtil.logInfo(imageList.toString());
        }
        initViews();
    }

    private void initViews() {
        // The start page is the tapped URL's position in the list: for [a, b, c] with imgUrl b
        // this gives 1 and the label "2/3".
        currentIndex =imageList.indexOf(imgUrl);

        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageList);
        viewPager.setAdapter(adapter);
        // 更新下标
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                currentIndex = position;
                tvTitle.setText("");
                tvImgDesc.setText("");
                // position is zero-based and the label is one-based, so page 0 of 5 reads "1/5".
                tvImgPosition.setText((position + 1) + "/" + imageList.size());

            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                                       final int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });

        // The label for the starting page is written directly below in the same format the
        // listener uses.
        viewPager.setCurrentItem(currentIndex);
        tvTitle.setText("");
        tvImgDesc.setText("");
        tvImgPosition.setText((currentIndex + 1) + "/" + imageList.size());
    }

    /**
     * 图片Pager adapter
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keeps the same list reference the activity passed in, so getCount and getItem read the
         * activity's list.
         */
        private List<String> imageList;

        private ImagePagerAdapter(final FragmentManager fm,
                                  final List<String> imageList) {
            super(fm);
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Fragment getItem(final int position) {
            // FragmentStatePagerAdapter may destroy fragments for pages far from the current one,
            // so getItem can be called again for the same position and builds a new fragment each
            // time.
            return ImagePageFragment.newInstance(imageList.get(position));
        }

    }
}
