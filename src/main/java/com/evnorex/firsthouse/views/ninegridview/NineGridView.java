/*
 * Lays out up to maxSize image cells as a grid and passes each cell to a shared static ImageLoader
 * to fill. setAdapter must run before measuring. It caps the adapter's list at maxSize, works out
 * the row and column counts, adds or removes child cells to match, stores the capped list, and
 * marks the last cell with the count of images left out. onMeasure then sizes the cells from the
 * available width. onLayout places each cell by index and asks the loader to display its thumbnail
 * URL at the cell's size.
 */
package com.evnorex.firsthouse.views.ninegridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.entity.ImageInfo;

import java.util.List;

public class NineGridView extends ViewGroup {
    public final static int MODE_GRID = 0;//普通模式,格式为3x3
    public final static int MODE_COMPACT = 1;//密集模式

    private List<ImageInfo> imageInfos;
    /**
     * These values are in dp here; the constructor converts this one and singleImageSize to pixels
     * before XML attributes may override them.
     */
    private int gridSpacing = 3;//每一格的间距
    private int singleImageSize = 180;//单张图片时的尺寸
    private float singleImageRatio = 1.0f;//单张图片时的宽高比，默认为1:1的正方形
    private int maxSize = 9;//最大图片数
    private int columnCount;//列数
    private int rowCount;//行数
    private int layoutMode = MODE_GRID;

    private int childWidth;
    private int childHeight;
    private NineGridAdapter adapter;
    /**
     * Static, so one loader is shared by every grid. With no loader set, onLayout still positions
     * the cells but loads no images.
     */
    private static ImageLoader imageLoader;

    public interface ImageLoader {
        void displayImage(Context context, ImageView imageView, int width, int height, String url);
        Bitmap loadBitmap(String url);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }
    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
    public List<ImageInfo> getImageInfo() {
        return imageInfos;
    }
    public void setImageInfo(List<ImageInfo> lists) {
        imageInfos = lists;
    }

    public NineGridView(Context context) {
        this(context, null);
    }


    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public NineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing, dm);
        singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, singleImageSize, dm);

        // Attributes are read by index in the NineGridView styleable: 0 is single size, 1 ratio, 2
        // spacing, 3 maximum count and 4 layout mode. Each falls back to the value computed above.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        gridSpacing = (int) typedArray.getDimension(2, gridSpacing);
        singleImageSize = typedArray.getDimensionPixelSize(0, singleImageSize);
        singleImageRatio = typedArray.getFloat(1, singleImageRatio);
        maxSize = typedArray.getInt(3, maxSize);
        layoutMode = typedArray.getInt(4, layoutMode);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used; the height spec is ignored and the height is
        // derived from the row count.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int imageAreaMaxWidth = measureWidth - getPaddingLeft() - getPaddingRight();

        int measureHeight = 0;
        // With no images, the view measures to the full offered width and a height of zero.
        if (imageInfos != null && imageInfos.size() > 0) {
                        //单张图片
                        if (imageInfos.size() == 1) {
                            childWidth = singleImageSize <= imageAreaMaxWidth ? singleImageSize : imageAreaMaxWidth;
                            childHeight = (int) (childWidth / singleImageRatio);
                            // Caps the longer side at singleImageSize. For example, with size 180,
                            // an area of 300 and a ratio of 0.5, the first pass gives 180x360.
                            // Because 360 exceeds 180, the width becomes 180/360*180 = 90 and the
                            // height 180.
                            if (childHeight > singleImageSize) {
                                childWidth = (int) (singleImageSize * 1.0f / childHeight * childWidth);
                                childHeight = singleImageSize;
                            }

                            // Adding EXACTLY to a valid size gives the same value as
                            // MeasureSpec.makeMeasureSpec(size, EXACTLY).
                            getChildAt(0).measure(childWidth + MeasureSpec.EXACTLY, childHeight + MeasureSpec.EXACTLY);
                        } else {
                            // Multi-image cells are always a third of the area minus two gaps,
                            // even in the compact 2x2 case. For example, a width of 330 with a
                            // spacing of 3 gives (330-6)/3 = 108 px squares.
                            childWidth = (imageAreaMaxWidth - gridSpacing * 2) / 3;
                            childHeight = childWidth;
                            //设置9宫格的具体宽高
                            for (int i = 0; i < imageInfos.size(); i++) {
                                getChildAt(i).measure(childWidth + MeasureSpec.EXACTLY, childHeight + MeasureSpec.EXACTLY);
                            }

                        }


            // The width shrinks to the columns in use. One image gives childWidth plus padding;
            // three 108 px columns give 3*108+2*3 = 330 plus padding.
            measureWidth = columnCount * childWidth + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            measureHeight = rowCount * childHeight + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (imageInfos != null) {
            int count = imageInfos.size();
            for (int i = 0; i < count; i++) {
                ImageView childrenView = (ImageView) getChildAt(i);
                // Cells go in row-major order: with three columns, index 4 lands in row 1, column
                // 1.
                int rowNum = i / columnCount;
                int columnNum = i % columnCount;
                int childLeft = (childWidth + gridSpacing) * columnNum + getPaddingLeft();
                int childTop = (childHeight + gridSpacing) * rowNum + getPaddingTop();
                int childRight = childLeft + childWidth;
                int childBottom = childTop + childHeight;
                if (imageLoader != null) {
                    // Runs on every layout pass and passes the cell's pixel size so the loader can
                    // size its request.
                    imageLoader.displayImage(getContext(), childrenView, childRight - childLeft, childBottom - childTop, imageInfos.get(i).getThumbnailUrl());
                }
                childrenView.layout(childLeft, childTop, childRight, childBottom);
            }
        }
    }



    /**
     * 设置适配器
     */
    public void setAdapter(@NonNull NineGridAdapter adp) {
        adapter = adp;
        List<ImageInfo> list = adapter.getImageInfos();
        // An empty or null list hides the grid and returns before any child views or stored images
        // change.
        if (list == null || list.isEmpty()) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }
        int newShowCount = list.size();//图片的个数

        // A maxSize of zero or less disables the cap.
        if (maxSize > 0) {
            if (newShowCount > maxSize) {
                newShowCount = maxSize;

                // subList is a view backed by the adapter's list, not a copy.
                list = list.subList(0, newShowCount);
            }
        }

        // Rows round up; for example, 7 images give 7/3 = 2, plus 1, for 3 rows.
        int newRowCount = newShowCount / 3;
        newRowCount += newShowCount % 3 == 0 ? 0 : 1;
        rowCount = newRowCount;
        columnCount = 3;
        // In compact mode, exactly four images form a 2x2 block instead of a row of three plus
        // one.
        if (layoutMode==MODE_COMPACT&&newShowCount==4) {
            rowCount=2;
            columnCount=2;
        }
        if (newShowCount == 1) {
            columnCount = 1;
        }

        // The old child count comes from the previously stored list, so existing cells and their
        // click listeners are reused. Only the surplus is removed, or the shortfall created, with
        // each new cell bound to its own index.
        int oldViewCount = imageInfos == null ? 0 : imageInfos.size();
        int oldShowCount = oldViewCount ;
        if (oldShowCount > newShowCount) {
            removeViews(newShowCount, oldShowCount - newShowCount);
        } else if (oldShowCount < newShowCount) {
            for (int i = oldShowCount; i < newShowCount; i++) {
                ImageView iv = createChildView(i);
                if (iv == null) {
                    return;
                }
                addView(iv, generateDefaultLayoutParams());
            }
        }
        imageInfos = list;
        // Compares against the uncapped adapter list: with 12 images and maxSize 9, cell 8 shows
        // +3. Otherwise, a wrapper in that slot is reset to show no overlay; getChildAt returns
        // null outside the range, which fails the instanceof check.
        if (adapter.getImageInfos().size() > maxSize) {
            View lastCell = getChildAt(maxSize - 1);
            if (lastCell instanceof NineGridViewWrapper) {
                ((NineGridViewWrapper) lastCell).setMoreNum(adapter.getImageInfos().size() - maxSize);
            }
        } else if (getChildAt(maxSize - 1) instanceof NineGridViewWrapper) {
            ((NineGridViewWrapper) getChildAt(maxSize - 1)).setMoreNum(0);
        }

        // Cell sizes depend on the new row and column counts, so measurement has to run again.
        requestLayout();
    }

    private ImageView createChildView(final int position) {
        // The position is fixed when the cell is created. A tap passes the adapter's full,
        // uncapped list as it stands at tap time.
        ImageView imageView = adapter.createImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onItemClick(getContext(), NineGridView.this, position, adapter.getImageInfos());
            }
        });
        return imageView;
    }

    /**
     * Takes pixels, and the setters here do not request a layout, so a change appears only on the
     * next measure pass.
     */
    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
    }

    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
    }

    /**
     * 设置最大显示的图片数
     */
    public void setMaxSize(int maxImageSize) {
        this.maxSize = maxImageSize;
    }

    /**
     * 返回最大显示的图片数
     */
    public int getMaxSize() {
        return maxSize;
    }
}
