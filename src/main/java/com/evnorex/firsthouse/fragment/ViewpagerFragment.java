/*
 * Shows one image album of a house in a swipeable pager, with a caption and a position counter.
 * Some album types also get a price panel whose buttons switch albums or open a loan calculator.
 * onCreateView binds the views, reads the album and two availability flags from the arguments,
 * builds one page per image, opens at the selected image and fills its captions. The host activity
 * must be a HouseImgDetailActivity that also implements OnTypeSelectedListener, which receives
 * "pmt" or "hxt" from the switch buttons. currentPosition is shared by the page-change listener,
 * the caption code and the loan button.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseImgDetailActivity;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.entity.ImgDetailEntity;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.DiskCache;
import com.evnorex.firsthouse.util.DurationScroller;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.ChildViewPager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ViewpagerFragment extends BaseFragment {
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.ry_title_img_detail_child)
    RelativeLayout ryTitleImgDetailChild;
    @BindView(R.id.childViewPager)
    ChildViewPager childViewPager;
    @BindView(R.id.img_desc_price)
    TextView imgDescPrice;
    @BindView(R.id.img_desc_sell_status)
    TextView imgDescStatus;
    @BindView(R.id.img_desc_area)
    TextView imgDescArea;
    @BindView(R.id.rl_img_desc_content)
    RelativeLayout rlImgDescContent;
    @BindView(R.id.tv_img_desc_prototype)
    TextView tvImgDescPrototype;
    @BindView(R.id.tv_img_desc_loan)
    TextView tvImgDescLoan;
    @BindView(R.id.tv_img_desc_type)
    TextView tvImgDescType;
    @BindView(R.id.rl_img_desc_parent)
    RelativeLayout rlImgDescParent;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    private HouseImgDetailActivity detailActivity;
    private View rootView;
    private ImgDetailEntity imgDetail;
    private DiskCache diskCache;
    private OnTypeSelectedListener listener;

    /**
     * Both start as true, but readArguments overwrites them with getBoolean whenever arguments
     * exist, which gives false for a missing key.
     */
    private boolean hasHxt = true;
    private boolean hasPmt = true;

    /**
     * Index of the shown image. It is set to the selected item while pages are built and then
     * updated by onPageSelected, so the loan button uses the price of the image on screen.
     */
    private int currentPosition = 0;
    /**
     * One inflated page per image, built up front in setupViews; pagerAdapter adds and removes
     * these same views rather than creating new ones.
     */
    private ArrayList<View> views;

    /**
     * Implemented by the host activity; receives the album type to switch to, "pmt" or "hxt".
     */
    public interface OnTypeSelectedListener {
        public void onTypeSelected(String type);

    }

    public ViewpagerFragment() {
        // Required empty public constructor
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host lacks the callback, so typeClickListener can call
        // listener without a null check.
        try {
            listener = (OnTypeSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_view_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // Requires the host to be a HouseImgDetailActivity; it serves as the context for inflating
        // pages, building the scroller and converting sizes.
        detailActivity = (HouseImgDetailActivity) getActivity();
        // If the disk cache cannot be opened, the error is printed, diskCache stays null and setup
        // continues.
        try {
            diskCache = new DiskCache(SeeHouseApplication.appContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        readArguments();
        setupViews();
        return rootView;
    }

    /**
     * 获取传递过来的参数数据
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments imgDetail stays null, and setupViews builds no pages.
        if (arguments != null) {
            imgDetail = arguments.getParcelable("imgList");
            hasHxt = arguments.getBoolean("hasHXT");
            hasPmt = arguments.getBoolean("hasPMT");
        }
    }

    /**
     * 初始化图集和ViewPager，定位到选中的图片
     */
    private void setupViews() {
        applyTopPadding(ryTitleImgDetailChild);
        // A null album or an empty image list leaves the pager without an adapter and the
        // description panel at its layout default.
        int size = imgDetail != null ? imgDetail.getImglist().size() : 0;
        if (imgDetail != null && size > 0) {
            updateDescVisibility();
            views = new ArrayList<>();
            // 将图集放入viewpager中
            for (int i = 0; i < size; i++) {
                ImgDetailEntity.ImglistEntity item = imgDetail.getImglist().get(i);
                View page = LayoutInflater.from(detailActivity).inflate(R.layout.item_child_view_pager, null);
                ImageLoader.load((ImageView) page.findViewById(R.id.iv_child_pager), item.getPic_url());
                views.add(page);
                // If several items are flagged as selected the last one wins; if none is, the
                // pager opens at index 0.
                if (item.isSelect()) {
                    currentPosition = i;
                }
            }
            Field scrollerField;
            try {
                // Replaces ViewPager's private mScroller field, using reflection, with a
                // DurationScroller that has an accelerating interpolator, which changes how page
                // switches animate. If the field cannot be found or set, the exception is printed
                // and the default scroller stays.
                scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                DurationScroller scroller = new DurationScroller(
                        detailActivity, new AccelerateInterpolator());
                scrollerField.set(childViewPager, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Puts a 10 dp gap between pages, converted to pixels for the screen density.
            childViewPager.setPageMargin(DensityUtil.dip2px(detailActivity, 10.0F));
            childViewPager.setAdapter(pagerAdapter);
            childViewPager.setOnPageChangeListener(new PageChangeListener());
            // showImageInfo is also called directly so the captions are filled for the starting
            // image.
            childViewPager.setCurrentItem(currentPosition);
            showImageInfo(currentPosition);
        }
    }

    /**
     * Picks what the description panel shows. An "hxt" album shows the panel with price details
     * and the loan button, plus the "pmt" switch only when hasPmt is set. A "pmt" album shows only
     * the "hxt" switch, and only when hasHxt is set. Any other type hides the whole panel.
     */
    private void updateDescVisibility() {
        tvImgDescPrototype.setOnClickListener(typeClickListener);
        tvImgDescLoan.setOnClickListener(typeClickListener);
        tvImgDescType.setOnClickListener(typeClickListener);
        switch (imgDetail.getType()) {
            case "hxt":
                rlImgDescParent.setVisibility(View.VISIBLE);
                rlImgDescContent.setVisibility(View.VISIBLE);

                if (hasPmt) {
                    tvImgDescPrototype.setVisibility(View.VISIBLE);
                } else {
                    tvImgDescPrototype.setVisibility(View.GONE);
                }
                tvImgDescLoan.setVisibility(View.VISIBLE);
                tvImgDescType.setVisibility(View.GONE);
                break;
            case "pmt":
                if (hasHxt) {
                    rlImgDescParent.setVisibility(View.VISIBLE);
                    rlImgDescContent.setVisibility(View.GONE);

                    tvImgDescPrototype.setVisibility(View.GONE);
                    tvImgDescLoan.setVisibility(View.GONE);
                    tvImgDescType.setVisibility(View.VISIBLE);
                } else {
                    rlImgDescParent.setVisibility(View.GONE);
                }
                break;
            default:
                rlImgDescParent.setVisibility(View.GONE);
                break;
        }
    }


    // viewpager的适配器
    PagerAdapter pagerAdapter = new PagerAdapter() {

        // Each page is its own View object, so instantiateItem returns the view it adds and
        // identity comparison matches it back.
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // views exists only once setupViews has found images, and the adapter is installed
            // only in that case.
            return views.size();
        }

        // Removes the cached view at this position from the pager; the same view object is added
        // again when the page comes back.
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
            Log.d("destroyItem", position + "");
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            Log.d("instantiateItem", position + "");
            return views.get(position);
        }
    };
    /**
     * Maps the three panel buttons to actions. The prototype button sends "pmt" and the type
     * button sends "hxt" to the host listener. The loan button opens the calculator with the total
     * price of the image at currentPosition.
     */
    private View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_img_desc_prototype:
                    listener.onTypeSelected("pmt");
                    break;
                case R.id.tv_img_desc_loan:
                    AppNavigationUtils.openLoanCalculator(getActivity(), imgDetail.getImglist().get(currentPosition).getSumprice());
                    break;
                case R.id.tv_img_desc_type:
                    listener.onTypeSelected("hxt");
                    break;
            }
        }
    };

    /**
     * 页面切换时更新当前位置和描述信息
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stored before the captions are refreshed, so the loan button and the captions refer
            // to the same image.
            currentPosition = position;
            showImageInfo(position);
        }

    }

    /**
     * Fills the caption and a one-based counter, so position 2 of 5 images shows "3/5". Price,
     * sale status and area are updated only for "hxt" albums; for other types those views keep
     * their current text.
     */
    private void showImageInfo(int position) {
        imgTitle.setText(imgDetail.getImglist().get(position).getPic_desc());
        tvPosition.setText((position + 1) + "/" + imgDetail.getImglist().size());
        if (imgDetail.getType().equals("hxt")) {
            ImgDetailEntity.ImglistEntity item = imgDetail.getImglist().get(position);
            imgDescPrice.setText(item.getXx_sumprice());

            imgDescStatus.setText(item.getSell());
            // Each of the three known sale states gets its own text colour; any other value keeps
            // the current colour.
            switch (item.getSell()) {
                case "在售":
                    imgDescStatus.setTextColor(getResources().getColor(R.color.text_5fd7ff));
                    break;
                case "待售":
                    imgDescStatus.setTextColor(getResources().getColor(R.color.text_73c850));
                    break;
                case "售罄":
                    imgDescStatus.setTextColor(getResources().getColor(R.color.text_999999));
                    break;
                default:
                    break;
            }
            imgDescArea.setText(item.getPingmi());
        }
    }

    @Override
    public void onDestroyView() {
        // Walks the whole root view tree before the base class tears the view down.
        recycleView(rootView);
        super.onDestroyView();
    }

    /**
     * Clears each background drawable's callback so the drawable no longer refers back to its
     * view, then recurses into children and empties each group.
     */
    private void recycleView(View v) {
        if (null != v.getBackground()) {
            v.getBackground().setCallback(null);
        }

        // AdapterView subclasses are skipped because their removeAllViews throws
        // UnsupportedOperationException.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleView(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }

    }

    /**
     * 为状态栏留出顶部间距
     */
    protected void applyTopPadding(View childView) {
        // Pads the title bar down by the status bar height, in pixels from DensityUtil; left,
        // right and bottom padding are set to 0.
        int statusBarHeight = DensityUtil.getStatusBarHeight(detailActivity);
        childView.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Called by the debounced click listener that ViewpagerFragment_ViewBinding attaches to the
     * iv_down_load view.
     */
    @OnClick(R.id.iv_down_load)
    public void onClick() {
    }
}
