// Stand-in for the ymex Banner 1.6 (not served): a pager of pages made by a CreateViewCallBack, filled by a BindViewCallBack,
// with taps reported to an OnClickBannerListener.
package cn.ymex.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCaller;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private CreateViewCallBack createViewCallBack = CreateViewCaller.build();
    private BindViewCallBack bindViewCallBack;
    private OnClickBannerListener onClickBannerListener;
    private final List<Object> data = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner createView(CreateViewCallBack callBack) {
        this.createViewCallBack = callBack;
        return this;
    }

    public Banner bindView(BindViewCallBack callBack) {
        this.bindViewCallBack = callBack;
        return this;
    }

    public Banner setOnClickBannerListener(OnClickBannerListener listener) {
        this.onClickBannerListener = listener;
        return this;
    }

    public Banner execute(List<?> datas) {
        data.clear();
        if (datas != null) data.addAll(datas);
        viewPager.setAdapter(new BannerAdapter());
        return this;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = createViewCallBack.createView(container.getContext(), container, 0);
            final Object item = data.get(position);
            if (bindViewCallBack != null) bindViewCallBack.bindView(view, item, position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBannerListener != null) onClickBannerListener.onClickBanner(view, item, position);
                }
            });
            container.addView(view, new ViewPager.LayoutParams());
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
