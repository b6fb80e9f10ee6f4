/*
 * Keeps data items in step with the Baidu map markers held by a shared MapOverlayManager.
 * Subclasses supply each item's coordinates, its marker view and a checkMarker code that pairs a
 * marker with an item. setItems copies the data and calls refresh, which may reset or clip the
 * helper's markers and then updates, keeps or removes each existing marker against the items.
 * Items that no marker matched become new markers through an RxJava chain that renders each view
 * to an icon, and the listener is told when that chain ends.
 */
package com.evnorex.firsthouse.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.MapOverlayManager;
import com.evnorex.firsthouse.util.MediaFileHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter 用来适配百度地图marker
 */

public abstract class BaseMarkerAdapter<T> {

    /**
     * When true, refresh first drops the items and markers that fall outside the area tested by
     * isOnScreen.
     */
    protected boolean clipToScreen;
    protected int zIndex = 5;
    /**
     * With the horizontal anchor fixed at 0.5, the default 1 pins the bottom centre of the icon to
     * the coordinate.
     */
    protected float anchorY = 1f;
    private Context context;
    protected LayoutInflater inflater;

    /*需要展示的数据*/
    private List<T> items;
    protected MapOverlayManager mapHelper;
    private OnMarkersUpdatedListener listener;
    private Subscription refreshSubscription;
    /**
     * Compared with mapHelper.count at the start of each refresh.
     */
    int markerVersion;

    public BaseMarkerAdapter(Context context, MapOverlayManager mapHelper) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mapHelper = mapHelper;
    }

    public void setListener(OnMarkersUpdatedListener listener) {
        this.listener = listener;
    }

    /*对外提供数据源*/
    public List<T> getItems() {
        // With no data a fresh empty list is returned, so adding to it does not reach the adapter.
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public T getItem(int position) {
        // Null only when there is no data; an out-of-range position on a non-empty list still
        // throws.
        return getItemCount() != 0 ? items.get(position) : null;
    }

    /**
     * 获取marker地理位置
     * @param position 第position条数据
     */
    public abstract LatLng getItemPosition(int position);

    /**
     * 创建marker view
     * @param position 第position条数据
     */
    public abstract View createItemView(int position);

    /**
     * 设置新的数据源
     * @param items 新数据
     */
    public void setItems(List<T> items) {
        // The list is cleared and refilled in place, so the argument must be non-null or addAll
        // throws.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        refresh();
    }

    /**
     * 获取地图中所有marker，移除不在屏幕范围中的marker
     */
    public void removeInvisible() {
        // Runs backwards so removing entry i does not shift the entries still to be checked;
        // off-screen markers are then removed from both the map and the helper's list.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!isOnScreen(getItemPosition(i))) {
                items.remove(i);
            }
        }
        List<MapOverlayManager.MarkerItem> markers = mapHelper.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (!isOnScreen(markers.get(i).marker.getPosition())) {
                markers.get(i).marker.remove();
                markers.remove(i);
            }
        }
    }

    /*判断数据是否展示在地图上*/
    public boolean isOnScreen(LatLng position) {
        BaiduMap map = mapHelper.getMap();
        Projection projection = map.getProjection();
        Point screenPosition = projection.toScreenLocation(position);
        // The top 50dp is excluded; e.g. at 2 pixels per dp, a point projected to y = 80 px fails
        // the y >= 100 test.
        if (screenPosition.x >= 0 && screenPosition.x <= DensityUtil.getScreenWidth(context)
                && screenPosition.y >= DensityUtil.dipToPx(context, 50) && screenPosition.y <= DensityUtil.getScreenHeight(context))
            return true;
        else
            return false;
    }

    /**
     * 通过第index条数据，查找map中的marker。若map中不存在该marker，创建一个新的marker加入到map中；若map中存在，更新该marker
     * @param markerItem
     * @param index
     * @return 1: 新数据；2：删除该数据；
     * 3 :图标变动，更新icon；4：基本信息变动，更新信息marker
     */
    public abstract int checkMarker(MapOverlayManager.MarkerItem markerItem, int index);

    public void refresh() {
        // Stops the marker build of an earlier refresh so it cannot add its options on top of this
        // one.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        // On a mismatch all of the helper's markers are cleared and its count takes this version,
        // so the diff below starts from no markers.
        if (markerVersion != mapHelper.count) {
            mapHelper.clearMarkers();
            mapHelper.count = markerVersion;
        }

        if (clipToScreen) {
            removeInvisible();
        }

        List<MapOverlayManager.MarkerItem> markers = mapHelper.getMarkers();
        // Both loops run backwards so items.remove(j) and markers.remove(i) keep the indexes still
        // to visit valid; each matched item is removed, so only unmatched items reach the build
        // chain.
        for (int i = markers.size() - 1; i >= 0; i--) {
            boolean flag = true;
            for (int j = getItemCount() - 1; j >= 0; j--) {
                // Code 2 keeps the marker unchanged, 3 also redraws its icon and replaces its
                // extra info, and 4 replaces only the extra info; other codes leave the pair
                // unmatched. T must implement Parcelable or the casts throw.
                switch (checkMarker(markers.get(i), j)) {
                    case 2:
                        items.remove(j);
                        flag = false;
                        break;
                    case 3:
                        View markerView = createItemView(j);
                        markers.get(i).marker.setIcon(createIcon(markerView));
                        markers.get(i).marker.setExtraInfo(wrapExtraInfo((Parcelable) getItem(j)));
                        items.remove(j);
                        flag = false;
                        break;
                    case 4:
                        markers.get(i).marker.setExtraInfo(wrapExtraInfo((Parcelable) getItem(j)));
                        items.remove(j);
                        flag = false;
                        break;
                    default:
                        break;
                }
            }
            // A marker that no item matched with code 2, 3 or 4 leaves the map, has its icon
            // recycled and is dropped from the list.
            if (flag) {
                markers.get(i).marker.remove();
                markers.get(i).marker.getIcon().recycle();
                markers.remove(i);
            }
        }

        // Each remaining item becomes a view tagged with its index, then options built from that
        // index; indexOf returns the first equal item, so equal items share one position.
        refreshSubscription = Observable.from(items)
                .flatMap(new Func1<T, Observable<View>>() {
                    @Override
                    public Observable<View> call(T t) {
                        int position = items.indexOf(t);
                        View view = createItemView(position);
                        view.setTag(position);
                        return Observable.just(view);
                    }
                })
                .map(new Func1<View, MarkerOptions>() {
                    @Override
                    public MarkerOptions call(View v) {
                        int position = (int) v.getTag();
                        MarkerOptions option = new MarkerOptions()
                                .position(getItemPosition(position))
                                .zIndex(zIndex)
                                .anchor(0.5f, anchorY)
                                .icon(createIcon(v));
                        option.perspective(true);
                        option.extraInfo(wrapExtraInfo((Parcelable) getItem(position)));
                        return option;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<MarkerOptions>() {
                    @Override
                    public void onCompleted() {
                        // Fires once whether the build completes or errors, unless a later refresh
                        // unsubscribes first.
                        if (listener != null) listener.onMarkersUpdated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("BaseMarkerAdapter", "building markers failed", e);
                        if (listener != null) listener.onMarkersUpdated();
                    }

                    @Override
                    public void onNext(MarkerOptions options) {
                        mapHelper.addMarker(options);// add new marker into baidu map
                    }
                });
        // Empty hook for subclasses, called right after subscribing, so it cannot assume the new
        // markers are already on the map.
        onDataRefreshed();
    }

    /**
     * 创建marker绑定的bitmap
     * @param view 绑定view
     * @return BitmapDescriptor
     */
    public BitmapDescriptor createIcon(View view) {
        // Refresh uses this both for new markers and for code 3 icon updates; the captured bitmap
        // is recycled once the descriptor is built.
        Bitmap bitmap = MediaFileHelper.captureView(view);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        bitmap.recycle();
        return descriptor;
    }

    /* 创建marker扩展参数*/
    public Bundle wrapExtraInfo(Parcelable       data) {
        Bundle bundle = new Bundle();
        // Code that reads a marker's extra info must use the key "type".
        bundle.putParcelable("type", data);
        return bundle;
    }

    public void onDataRefreshed() {

    }

    public interface OnMarkersUpdatedListener {

        void onMarkersUpdated();

    }
}
