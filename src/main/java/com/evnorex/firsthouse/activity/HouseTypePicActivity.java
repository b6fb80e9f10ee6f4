/*
 * Shows the pictures of one house in groups, with one tab per group and a zoomable pager for the
 * selected group's pictures. loadImgDetails fetches the groups for the houseId, imgId and imgType
 * extras. buildTabs then fills the tab strip and calls showType, which swaps the pager to a group,
 * sets up the description panel and, after a delay, highlights and centers that group's tab.
 * Dragging past either end of a group moves to the neighbouring group; the page-change listener
 * decides this using the touch direction that dispatchTouchEvent records. The panel also switches
 * between the "hxt" and "pmt" groups, opens the loan calculator and saves the current picture to
 * storage.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.ImgDetailEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.MediaFileHelper;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.ThreadPoolHelper;
import com.evnorex.firsthouse.views.ExtendedViewPager;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.TouchImageView;
import com.example.administrator.loancalculate.util.StatusBarUtils;
import com.example.administrator.loancalculate.util.StringUtils2;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;

public class HouseTypePicActivity extends BaseActivity {


    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.hScorollview_house_type)
    HorizontalScrollView hScorollviewHouseType;
    @BindView(R.id.view_pager)
    ExtendedViewPager viewPager;
    @BindView(R.id.ly_house_type)
    LinearLayout lyHouseType;
    @BindView(R.id.ry_title_view)
    RelativeLayout ryTitleView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressActivity;
    @BindView(R.id.ivBtn_back)
    ImageButton ivBtnBack;
    @BindView(R.id.img_desc_area)
    TextView imgDescArea;
    @BindView(R.id.img_desc_sell_status)
    TextView imgDescSellStatus;
    @BindView(R.id.img_desc_price)
    TextView imgDescPrice;
    @BindView(R.id.tv_img_desc_loan)
    TextView tvImgDescLoan;
    @BindView(R.id.rl_img_desc_content)
    RelativeLayout rlImgDescContent;
    @BindView(R.id.rl_img_desc_parent)
    RelativeLayout rlImgDescParent;
    @BindView(R.id.tv_img_desc_type)
    TextView tvImgDescType;
    @BindView(R.id.tv_img_desc_prototype)
    TextView tvImgDescPrototype;
    @BindView(R.id.rl_img_desc_type)
    RelativeLayout rlImgDescType;

    private PicPagerAdapter pagerAdapter;
    private List<ImgDetailEntity> imgDetails;
    /**
     * Cleared when a drag starts and set again on settle or idle. A group jump is therefore
     * considered only at the first idle after a drag with no settle in between.
     */
    private Boolean pageJumping;
    private String houseId;
    private String imgId;
    private String imgType;

    /**
     * Indexed like imgDetails: entry i is the tab of group i, and that tab's view id is also i.
     */
    private TextView[] tabTitleViews;
    private View[] tabViews;
    /**
     * Lazily cached from SeeHouseApplication. 0 means not yet read, so a width of zero is read
     * again on every call.
     */
    private int screenWidth = 0;
    private int centerOffset = 0;
    /**
     * The group shown in the pager. It starts at 0, so the first group is used when no group's
     * type matches imgType.
     */
    private int selectedTypeIndex = 0;
    /**
     * Indices of the groups typed "hxt" and "pmt", or -1 when no such group exists.
     */
    private int hxtTypeIndex = -1;
    private int pmtTypeIndex = -1;
    /**
     * Static so that the static PicFragment can read the pictures of the group now shown. showType
     * replaces it on every group switch.
     */
    private static List<ImgDetailEntity.ImglistEntity> currentImages;
    /**
     * Position in currentImages of the picture shown. It is -1 until a group is first shown, and
     * saveCurrentImage checks for that.
     */
    private int currentImgIndex = -1;
    private float touchDownX;
    private boolean touchMovedRight;

    @Override
    protected void setupWindow() {
        super.setupWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_type_pic;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records where the touch went down and, on each move, whether the finger is now to the
        // right of that point. The event is always passed on unchanged.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.getRawX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            touchMovedRight = ev.getRawX() > touchDownX;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
    }

    private void readIntentExtras() {
        // Draws the title bar above its sibling views in the same parent.
        ryTitleView.bringToFront();

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.clearDarkStatusBarText(this);

        Bundle args = getIntent().getExtras();

        // Each key is optional; a missing key leaves its field null.
        if (args.containsKey("houseId")) {
            houseId = args.getString("houseId");
        }

        if (args.containsKey("imgId")) {
            imgId = args.getString("imgId");
        }

        if (args.containsKey("imgType")) {
            imgType = args.getString("imgType");
        }

        loadImgDetails();
    }

    private void loadImgDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("imgId", imgId);
        params.put("houseId", houseId);
        params.put("imgType", imgType);

        OkGo.<BaseResponse<List<ImgDetailEntity>>>post(ApiConfig.imgDetailUrl())
                .tag(this)
                .params(params)
                .execute(new LoadingCallback<BaseResponse<List<ImgDetailEntity>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ImgDetailEntity>> response, Call call, okhttp3.Response rawResponse) {
                        handleResponse(response, call, rawResponse);
                    }

                    public void handleResponse(BaseResponse<List<ImgDetailEntity>> response, Call call, okhttp3.Response rawResponse) {
                        // An empty list shows the empty state. Otherwise the tabs are built, which
                        // also shows the first selected group.
                        imgDetails = response.data;
                        if (imgDetails.isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                            buildTabs();
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // Retry reruns the same request with the same extras.
                        progressActivity.showError(ContextCompat.getDrawable(HouseTypePicActivity.this,
                                R.mipmap.empty_wifi_black), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadImgDetails();
                            }
                        });
                    }
                });
    }

    /**
     * 制作类型导航条
     */
    private void buildTabs() {
        // Inflates one tab per group, in response order. Each tab's view id is its group index,
        // which tabClickListener passes to showType.
        int tabCount = imgDetails.size();
        tabTitleViews = new TextView[tabCount];
        tabViews = new View[tabCount];

        for (int i = 0; i < tabCount; i++) {
            ImgDetailEntity entity = imgDetails.get(i);

            View v = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
            v.setId(i);
            v.setOnClickListener(tabClickListener);
            TextView titleView = (TextView) v.findViewById(R.id.tab_title);
            titleView.setText(entity.getName());
            lyHouseType.addView(v);
            tabTitleViews[i] = titleView;
            tabViews[i] = v;

            // Later groups win: if several groups share a type, the last of them becomes the
            // selected, hxt or pmt index.
            String typeTitle = entity.getType();
            if (typeTitle.equals(imgType)) {
                selectedTypeIndex = i;
            }

            if (typeTitle.equals("hxt")) {
                hxtTypeIndex = i;
            }

            if (typeTitle.equals("pmt")) {
                pmtTypeIndex = i;
            }
        }

        // Only this first display matches imgId, so the pager opens on the picture that was
        // tapped.
        showType(selectedTypeIndex, true, false);
    }

    /**
     * 显示类型
     */
    private void showType(final int index, boolean matchImgId, boolean selectLast) {
        // Out-of-range indices are ignored. So -1 from a missing hxt or pmt group, or a step
        // before the first or past the last group, changes nothing.
        if (index >= imgDetails.size() || index < 0) {
            return;
        }

        selectedTypeIndex = index;

        currentImages = imgDetails.get(index).getImglist();

        // The start picture is the first one, or the last one when arriving from the following
        // group. With matchImgId, the last picture whose id equals imgId overrides both.
        currentImgIndex = 0;

        if (selectLast == true) {
            currentImgIndex = currentImages.size() - 1;
        }

        if (matchImgId) {
            for (int i = 0; i < currentImages.size(); i++) {
                ImgDetailEntity.ImglistEntity imglistEntity = currentImages.get(i);
                if (imgId.equals(imglistEntity.getId())) {
                    currentImgIndex = i;
                }
            }
        }

        //显示图片详情
        rlImgDescType.setVisibility(View.GONE);
        tvImgDescLoan.setVisibility(View.INVISIBLE);
        // The hxt group shows the price panel and loan button, plus a switch to pmt if that group
        // exists. The pmt group hides the panel but keeps its space, and shows the switch back to
        // hxt. Any other group removes the panel.
        if (hxtTypeIndex == index) {
            rlImgDescParent.setVisibility(View.VISIBLE);

            //显示原型按钮
            if (pmtTypeIndex == -1) {
                tvImgDescPrototype.setVisibility(View.GONE);
            } else {
                tvImgDescPrototype.setVisibility(View.VISIBLE);
            }

            tvImgDescLoan.setVisibility(View.VISIBLE);
            // This must come after rlImgDescParent is made visible, because showImgDesc fills the
            // price fields only while the panel is visible.
            showImgDesc(currentImgIndex);
        } else if (pmtTypeIndex == index) {
            //显示切换到户型按钮
            if (hxtTypeIndex == -1) {
                tvImgDescType.setVisibility(View.GONE);
            } else {
                tvImgDescType.setVisibility(View.VISIBLE);
            }
            rlImgDescParent.setVisibility(View.INVISIBLE);
            rlImgDescType.setVisibility(View.VISIBLE);
        } else {
            rlImgDescParent.setVisibility(View.GONE);
        }

        // A new adapter sized to this group replaces the old one, so the pager gets fragments for
        // the new currentImages.
        pagerAdapter = new PicPagerAdapter(getSupportFragmentManager(), currentImages.size());
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentImgIndex);

        tvNumber.setText(currentImages.get(currentImgIndex).getPic_desc());
        // Positions are shown 1-based. Index 2 in a group of 5 reads "3/5", because the int sum is
        // computed before the string join.
        tvPosition.setText(currentImgIndex + 1 + "/" + currentImages.size());

        // 延时高亮并滚动到选中的类型
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay gives newly added tabs time to be laid out, since scrollTabIntoView
                // reads their left edge and width. The first display waits 500 ms, and later
                // switches wait 100 ms.
                highlightTab(index);
                scrollTabIntoView(index);
            }
        }, matchImgId ? 500 : 100);
    }

    /**
     * 高亮类型名称
     */
    private void highlightTab(int position) {
        // Every tab except the selected one is reset to white, so only one tab is highlighted at a
        // time.
        for (int i = 0; i < tabTitleViews.length; i++) {
            if (i != position) {
                tabTitleViews[i].setTextColor(ContextCompat.getColor(this, R.color.text_white));
            }
        }

        // 切换按钮的文本颜色
        tabTitleViews[position].setTextColor(ContextCompat.getColor(this, R.color.color_accent));
    }

    /**
     * Scroll the tab bar so that the selected tab is centered on screen
     */
    private void scrollTabIntoView(int position) {
        for (int i = 0; i < tabTitleViews.length; i++) {
            if (i == position) {
                View itemView = lyHouseType.getChildAt(i);  // 按钮当前的布局信息
                int selectedItemWidth = itemView.getWidth();

                // This is the scroll x that puts the tab's center at the screen center. On a 1080
                // px screen the offset is 540, so a tab at left 600 with width 200 gives 600 - 540
                // + 100 = 160, and its center at 700 lands at 700 - 160 = 540.
                int left = itemView.getLeft() - getCenterOffset() + selectedItemWidth / 2;
                hScorollviewHouseType.smoothScrollTo(left, 0);
            }
        }
    }

    /**
     * 点击导航条后，切换到对应的类型
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showType(v.getId(), false, false);
        }
    };

    private int getCenterOffset() {
        // Half the screen width, computed once. It stays 0, and is recomputed on each call, while
        // the width is 0.
        if (centerOffset == 0) {
            centerOffset = getScreenWidth() / 2;
        }
        return centerOffset;
    }

    private int getScreenWidth() {
        if (screenWidth == 0) {
            screenWidth = SeeHouseApplication.screenWidth;
        }
        return screenWidth;
    }

    /**
     * 展示图片描述
     */
    private void showImgDesc(int index) {
        // Keeps currentImgIndex in step with the pager, because the loan and save actions read it.
        currentImgIndex = index;

        tvNumber.setText(currentImages.get(index).getPic_desc());
        tvPosition.setText(index + 1 + "/" + currentImages.size());

        if (rlImgDescParent.getVisibility() == View.VISIBLE) {
            ImgDetailEntity.ImglistEntity entity = currentImages.get(index);

            this.imgDescPrice.setText(entity.getXx_sumprice());
            this.imgDescArea.setText(entity.getPingmi());
            // A null or empty sell status is shown as "未知".
            if (TextUtils.isEmpty(entity.getSell())) {
                this.imgDescSellStatus.setText("未知");
            } else {
                this.imgDescSellStatus.setText(entity.getSell());
            }
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // The drag direction comes from the touch itself (see dispatchTouchEvent), because a
        // one-page group never changes position.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Each page change updates the caption and counter, and also the price panel when the hxt
        // group is shown.
        @Override
        public void onPageSelected(int position) {
            showImgDesc(position);
        }

        @Override
        public void onPageScrollStateChanged(int newState) {

            switch (newState) {
                // Scrolling is stopped, see if need to jump to another type
                case ViewPager.SCROLL_STATE_IDLE:  //停止滑动
                    // One-page group: the page never moves, so the recorded touch direction
                    // decides. A rightward drag goes to the previous group's last picture, any
                    // other to the next group's first. There is no wrap, because showType ignores
                    // -1 and size.
                    if (viewPager.getAdapter().getCount() == 1 && !pageJumping) {
                        if (touchMovedRight) {
                            showType(selectedTypeIndex - 1, false, true);
                        } else {
                            showType(selectedTypeIndex + 1, false, false);
                        }
                        pageJumping = true;
                    } else if (viewPager.getCurrentItem() == 0 && !pageJumping) {
                        // On the first picture, go to the previous group's last picture, wrapping
                        // from group 0 to the last group; with 3 groups, group 0 goes to group 2.
                        if (selectedTypeIndex == 0) {
                            showType(imgDetails.size() - 1, false, true);
                        } else {
                            showType(selectedTypeIndex - 1, false, true);
                        }
                        pageJumping = true;
                    } else if (viewPager.getCurrentItem() == currentImages.size() - 1 && !pageJumping) {
                        // On the last picture, go on to the next group's first picture, wrapping
                        // from the last group to group 0.
                        if (selectedTypeIndex == imgDetails.size() - 1) {
                            showType(0, false, false);
                        } else {
                            showType(selectedTypeIndex + 1, false, false);
                        }
                    }

                    // Set after every idle, so a later idle without a new drag causes no jump.
                    pageJumping = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:  //手指拖动
                    // A new drag re-arms the idle-time jump check.
                    pageJumping = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    pageJumping = true;
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.tv_img_desc_toWeixin)
    public void onClick() {
        // saveCurrentImage blocks for up to 10 seconds on the download, so it is handed to
        // ThreadPoolHelper instead of running inside the click.
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                saveCurrentImage();
            }
        });
    }

    /**
     * 保存当前图片
     */
    private void saveCurrentImage() {
        // There is nothing to save before a group has been shown.
        if (currentImages == null || currentImgIndex < 0) {
            return;
        }

        // The file name is the caption plus the id, so caption "A" with id "12" gives "A12.jpg",
        // saved under AppConfig.imageDir.
        String imgName = currentImages.get(currentImgIndex).getPic_desc()
                + currentImages.get(currentImgIndex).getId() + ".jpg";

        String imgUrl = currentImages.get(currentImgIndex).getPic_url();

        if (StringUtils2.isEmpty(imgUrl)) {
            return;
        }

        com.bumptech.glide.request.FutureTarget downloadTask = Glide.with(this)
                .load(imgUrl)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

        try {
            // Waits at most 10 seconds. A timeout, interruption or failure is logged and shows a
            // failure toast.
            File file = (File) downloadTask.get(10, TimeUnit.SECONDS);

            // The UI step below treats a result of 0 as success; any other value shows the failure
            // toast.
            int result = MediaFileHelper.copyFile(file.getAbsolutePath(), AppConfig.imageDir + imgName);

            // The toast and broadcast go through the UI thread because this method runs on the
            // worker started by onClick.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        showToast("图片已保存到" + AppConfig.imageDir + "目录下!");
                        // Asks the media scanner to index the new file so that gallery apps can
                        // find it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(AppConfig.imageDir
                                + imgName));
                        intent.setData(uri);
                        sendBroadcast(intent);
                    } else {
                        showToast("图片保存失败！");
                    }
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
            SnackbarUtils.showToastOnUiThread(this, "图片保存失败！");
        } catch (ExecutionException e) {
            e.printStackTrace();
            SnackbarUtils.showToastOnUiThread(this, "图片保存失败！");
        } catch (TimeoutException e) {
            e.printStackTrace();
            SnackbarUtils.showToastOnUiThread(this, "图片保存失败！");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ivBtn_back:
                finish();
                break;
            case R.id.tv_img_desc_loan:
                //到房贷计算
                if (currentImages == null || currentImages.isEmpty()) {
                    showToast("请稍后再试");
                    return;
                }
                // Passes the sumprice of the picture now shown. The check above stops this before
                // any group has loaded.
                AppNavigationUtils.openLoanCalculator(
                        HouseTypePicActivity.this, currentImages.get(currentImgIndex).getSumprice());
                break;
            // hxtTypeIndex and pmtTypeIndex are -1 only when that group is missing. In that case
            // showType does nothing, and showType also hides the matching button.
            case R.id.tv_img_desc_type:
                //切换到户型图
                showType(hxtTypeIndex, false, false);
                break;
            case R.id.tv_img_desc_prototype:
                //切换到原型图
                showType(pmtTypeIndex, false, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity, so their callbacks do not update its
        // views after destroy.
        OkGo.getInstance().cancelTag(this);
        System.gc();
        super.onDestroy();
    }

    /**
     * A fragment showing one zoomable picture.
     */
    public static class PicFragment extends Fragment {
        /**
         * Argument key for the page index. Keeping the index in the arguments lets a recreated
         * fragment read it back.
         */
        private static final String EXTRA_RES_ID = "resId";

        public PicFragment() {
        }

        public static PicFragment newInstance(int pageIndex) {
            PicFragment fragment = new PicFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_RES_ID, pageIndex);
            fragment.setArguments(args);
            return fragment;
        }

        private int pageIndex;
        private TouchImageView touchImageView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // pageIndex indexes currentImages, or is -1 when no arguments were set.
            pageIndex = getArguments() != null ? getArguments().getInt(EXTRA_RES_ID) : -1;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            touchImageView = new TouchImageView(getActivity());
            touchImageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            return touchImageView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Reads the static currentImages at this point, so the fragment shows picture
            // pageIndex of whichever group is current when its activity is created.
            ImageLoader.loadWithPlaceholder(touchImageView,
                    currentImages.get(pageIndex).getPic_url(),
                    R.mipmap.placehold_fisthouse_large_black
            );
        }
    }

    private class PicPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed when the adapter is made; showType builds a new adapter on every group switch
         * instead of changing this.
         */
        private final int count;

        public PicPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int index) {
            // Each position gets a new PicFragment that carries only its index; the fragment looks
            // up the picture URL later from currentImages.
            return PicFragment.newInstance(index);
        }
    }

}
