/*
 * Binds a mixed list of news, video, live and ad entries to RecyclerView rows through the
 * multi-type quick adapter, registering one layout per item type in the constructor, with some
 * layouts depending on the channel. convert first fills the parts many rows share: the title with
 * the keyword highlighted, the read-state colour, source and time, tag chips and the publisher
 * block. A switch on the row's view type then fills the type-specific part. Video and ad-video
 * rows reconfigure one shared player option builder on every bind, keep inline playback muted
 * outside fullscreen, and open the video detail screen with the row's on-screen bounds and the
 * current playback position. Following a publisher first passes a login check, then posts to the
 * server and broadcasts the returned state as a CollectEvent on RxBus.
 */
package com.evnorex.firsthouse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNumberProfileActivity;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.activity.VideoDetailActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CollectResultEntity;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.VideoEntity;
import com.evnorex.firsthouse.entity.event.CollectEvent;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.callback.VideoCallbackStub;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.DateUtils2;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.VideoWidgets.VideoPlayerCover;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Each type code used in convert has a layout registered in the constructor, and each entity
 * reports one of these codes as its item type.
 */
public class HouseNewsAdapter2 extends BaseMultiItemQuickAdapter<HouseNewsEntity, BaseViewHolder> {
    //消息类型 1 文本 2 普通新闻  3 三张图 5 右下角带图标三张图 6 大图展示 7 直播
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * TYPE_PIC_GROUP, TYPE_MULTI_PIC and TYPE_BIG_PIC share one layout. convert builds their
     * images into the same container and differs mainly in which image-count label it shows.
     */
    public static final int TYPE_PIC_GROUP = 3;
    public static final int TYPE_MULTI_PIC = 5;
    public static final int TYPE_BIG_PIC = 6;
    public static final int TYPE_LIVE = 7;
    /**
     * Uses the same layout as TYPE_NORMAL, but convert loads the first image into it without
     * resizing the view.
     */
    public static final int TYPE_SINGLE_PIC = 8;

    /**
     * Its layout depends on channelType; see the constructor.
     */
    public static final int TYPE_VIDEO = 9;

    /**
     * Bound with the plain text layout. convert tells it apart by putting an ad chip before the
     * item's tags and taking the title from the ad info.
     */
    public static final int TYPE_AD_TEXT = 11;

    //视频标签，按频道区分
    public static String videoTagName = "videoTag";

    //广告
    public static final int TYPE_AD_VIDEO = 12;
    /**
     * A single full-width ad image. Its layout is chosen by channelType in the constructor.
     */
    public static final int TYPE_AD_PIC = 13;
    // 无图广告与多图广告
    public static final int TYPE_AD_BLANK = 15;
    /**
     * A row of ad images taken from the ad's content URL list.
     */
    public static final int TYPE_AD_PICS = 14;
    /**
     * One builder is shared by every video and ad-video row. Each bind sets the URL, title, tag,
     * position and callback again before build applies them to that row's player.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;

    /**
     * Text to highlight in titles, passed as-is to the highlighting helper together with a red
     * colour.
     */
    private String keyword;
    /**
     * Picks the video and ad-picture layouts in the constructor and, for value 20, a different set
     * of visible views on video rows.
     */
    private int channelType;
    /**
     * Read while binding, so a change applies only to rows bound after it.
     */
    private boolean showFullscreenButton = true;

    /**
     * Must be built with an Activity as the context, because the click handlers below cast
     * mContext to Activity.
     */
    public HouseNewsAdapter2( int channelType,String keyword) {
        // Starts with an empty list; items are supplied later through the base adapter.
        super(new ArrayList<HouseNewsEntity>());
        this.keyword = keyword;
        this.channelType = channelType;
        // videoTagName is static, so every adapter shares it and the last one constructed sets it;
        // for example, channel 15 makes it "videoTag15".
        videoTagName = "videoTag" + this.channelType;
        addItemType(TYPE_TEXT, R.layout.list_item_house_news_text);
        addItemType(TYPE_NORMAL, R.layout.list_item_house_news);
        addItemType(TYPE_PIC_GROUP, R.layout.list_item_house_news_pic);
        addItemType(TYPE_MULTI_PIC, R.layout.list_item_house_news_pic);
        addItemType(TYPE_LIVE, R.layout.list_item_house_news_live);
        addItemType(TYPE_BIG_PIC, R.layout.list_item_house_news_pic);
        addItemType(TYPE_SINGLE_PIC, R.layout.list_item_house_news);
        addItemType(TYPE_AD_TEXT, R.layout.list_item_house_news_text);
        // Channel 15 gets the video layouts without the padding variant and its own ad-picture
        // layout. Every other channel gets the padded ones.
        if (this.channelType == 15) {
            addItemType(TYPE_VIDEO, R.layout.list_item_house_news_video);
            addItemType(TYPE_AD_VIDEO, R.layout.list_item_house_news_video);
            addItemType(TYPE_AD_PIC, R.layout.list_item_house_news_video_ad_pic);
        } else {
            addItemType(TYPE_VIDEO, R.layout.list_item_house_news_video_padding);
            addItemType(TYPE_AD_VIDEO, R.layout.list_item_house_news_video_padding);
            addItemType(TYPE_AD_PIC, R.layout.list_item_house_news_ad_pic);
        }

        // Reuses the normal news layout; convert only turns on the ad badge for it.
        addItemType(TYPE_AD_BLANK, R.layout.list_item_house_news);
        addItemType(TYPE_AD_PICS, R.layout.list_item_house_news_ad_pic);
        // Created once here and reused for every video bind; see the field.
        videoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * Packs the view's on-screen left and top plus its width and height for the detail screen. A
     * view at (0, 420) sized 1080x556 gives left 0, top 420, width 1080, height 556. It is only
     * called from click handlers, after the view has been laid out.
     */
    private Bundle buildLocationBundle(View view) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Bundle bundle = new Bundle();
        int left = location[0];
        int top = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        bundle.putInt("left", left);
        bundle.putInt("top", top);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HouseNewsEntity item) {
        // 当前条目位置
        int currentPosition = helper.getLayoutPosition();
        int color = ContextCompat.getColor(mContext, R.color.color_ff3636);
        // 16:9 大图与视频的高度
        final int heightPx = (int) ((SeeHouseApplication.screenWidth - DensityUtil.dpToPx(mContext, 30)) * 0.5625);
        // 三列小图的宽度
        int widthPx = (SeeHouseApplication.screenWidth - DensityUtil.dpToPx(mContext, 36)) / 3;

        // Ad rows take their title from getAdInfo(), so for these types the ad info must be
        // present. Ad rows do not register the comment and like child clicks.
        if (helper.getItemViewType() == TYPE_AD_TEXT || helper.getItemViewType() == TYPE_AD_VIDEO ||
                helper.getItemViewType() == TYPE_AD_PIC || helper.getItemViewType() == TYPE_AD_BLANK ||
                helper.getItemViewType() == TYPE_AD_PICS) {
            helper.setText(R.id.tv_name, StringUtils2.highlightMatches(color, item.getAdInfo().getAdTitle(), keyword));
        } else {
            // Registers tv_comment and tv_likeCount as child-click views, so taps on them go to
            // the adapter's item-child click listener.
            helper.setText(R.id.tv_name, StringUtils2.highlightMatches(color, item.getNewsTitle(), keyword))
                    .addOnClickListener(R.id.tv_comment).addOnClickListener(R.id.tv_likeCount);
        }


        // 根据新闻是否已读来设置不同的字体颜色
        helper.setTextColor(R.id.tv_name, item.isRead() ?
                ContextCompat.getColor(mContext, R.color.text_999999) :
                ContextCompat.getColor(mContext, R.color.text_333333));

        //来源与时间
        if (helper.getItemViewType() != TYPE_VIDEO &&
                helper.getItemViewType() != TYPE_AD_VIDEO
                && helper.getItemViewType() != TYPE_AD_PICS
                && helper.getItemViewType() != TYPE_AD_PIC) {
            helper.setText(R.id.tv_source, item.getNewsSource().replaceAll(",", "　"))
                    // 当新闻来源不为空时显示
                    .setGone(R.id.tv_source, !TextUtils.isEmpty(item.getNewsSource()));
            // 设置时间
            helper.setText(R.id.tv_time,
                    DateUtils2.toFuzzyTimeFromString(item.getNewsTime()));
        }

        //标签
        if (helper.getItemViewType() != TYPE_LIVE && helper.getItemViewType() != TYPE_VIDEO &&
                helper.getItemViewType() != TYPE_AD_VIDEO
                && helper.getItemViewType() != TYPE_AD_PICS
                && helper.getItemViewType() != TYPE_AD_PIC) {
            // Builds one comma-separated string of chips. Ad text rows start with the ad label,
            // then the top text (if any), then the item's tags.
            String localLabels = "";
            if (helper.getItemViewType() == TYPE_AD_TEXT) {
                localLabels = "广告,";
            }
            if (helper.getItemViewType() == TYPE_SINGLE_PIC) {
            }
            // With top text "置顶" and tags "X,Y", localLabels becomes "置顶,X,Y". With no top text,
            // it is just the tags.
            if (TextUtils.isEmpty(item.getNewstopText())) {
                localLabels += item.getNewsTags();
            } else {
                localLabels += item.getNewstopText() + "," + item.getNewsTags();
            }

            final TagFlowLayout flowLayout = helper.getView(R.id.layout_label);
            // An empty label string hides the whole chip row. Otherwise the row is shown again,
            // since recycled views may have hidden it.
            if (TextUtils.isEmpty(localLabels)) {
                flowLayout.setVisibility(View.GONE);
            } else {
                flowLayout.setVisibility(View.VISIBLE);
                // A new TagAdapter is set on every bind, with one chip for each comma-separated
                // piece.
                flowLayout.setAdapter(new TagAdapter<String>(StringUtils2.splitByComma(localLabels)) {
                    @Override
                    public View getView(FlowLayout parent, int position, String text) {
                        // The chip is inflated against the label layout as its parent, without
                        // attaching to it, so its layout params are resolved and the flow layout
                        // adds it itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_news_item,
                                helper.getView(R.id.layout_label), false);

                        // "置顶" and "头条" chips are red on the normal background. The ad label is
                        // blue. Every other chip is grey with an outline.
                        if (TextUtils.equals(text, "置顶") || (TextUtils.equals(text, "头条"))) {
                            tv.setBackgroundResource(R.drawable.label_news_bg_normal);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3636));
                        } else if (TextUtils.equals(text, "广告")) {
                            tv.setBackgroundResource(R.drawable.label_news_bg_ad_text);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_2a90d7));
                        } else {
                            tv.setBackgroundResource(R.drawable.label_news_bg_line_gray);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                        }

                        tv.setText(text);
                        return tv;
                    }

                });
            }
        }
        // The publisher block is shown only when cooperation info exists and has a non-empty id;
        // otherwise the else branch hides it.
        if (item.getCooperationInfo() != null && !TextUtils.isEmpty(item.getCooperationInfo().getCooperationId()))

        {    //号主信息
            // 设置号主信息模块
            final HouseNumberEntity cooperationInfo = item.getCooperationInfo();
            //用户信息部分点击事件
            helper.getView(R.id.ly_house_number_person_info).setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View view) {
                    // Opens the publisher profile, keyed by cooperationId.
                    Intent intent = new Intent(mContext, HouseNumberProfileActivity.class);
                    intent.putExtra("cooperationId", cooperationInfo.getCooperationId());
                    mContext.startActivity(intent);
                }
            });

            // 是否关注，关注按钮设置
            TextView btnFollow = helper.getView(R.id.tv_attention);
            // Followed shows grey "已关注" with no icon. Not followed shows accent-coloured "关注" with
            // a plus icon on the left. Both branches set all three properties, because rows are
            // recycled.
            if (cooperationInfo.isFocus()) {
                btnFollow.setText("已关注");

                btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.div_cccccc));
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                btnFollow.setText("关注");
                btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.hao_icon_jia), null, null, null);
            }

            // setGone(id, true) makes the block visible. The verification icon is shown when the
            // type is non-empty: yellow for "1", blue for any other value.
            helper.setGone(R.id.ly_house_number_person_info, true).setText(R.id.tv_release_name, cooperationInfo.getCooperationName())
                    .setGone(R.id.iv_authentication, !TextUtils.isEmpty(cooperationInfo.getAuthenticationType()))
                    .setBackgroundRes(R.id.iv_authentication, "1".equals(cooperationInfo.getAuthenticationType()) ?
                            R.mipmap.hao_icon_v_yellow : R.mipmap.hao_icon_v_blue);
            // Loads the avatar clipped to a circle, with the oval default shown as a fallback.
            ImageLoader.loadCircle(
                    (ImageView) helper.getView(R.id.iv_head_pic),
                    cooperationInfo.getCooperationImg(),
                    R.drawable.oval_default_avatar);

            // The button's text is not changed here. The new follow state leaves this adapter only
            // as a CollectEvent.
            helper.getView(R.id.tv_attention).setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View v) {
                    // The request is sent only from onLoggedIn; onLoginRequired does nothing in
                    // this adapter.
                    LoginUtil.requireLogin(mContext, new LoginUtil.LoginCallback() {
                        @Override
                        public void onLoginRequired() {
                        }

                        // Sends type 1 when the publisher is already followed and 0 when not,
                        // using the isFocus value the row was bound with.
                        @Override
                        public void onLoggedIn() {
                            //登录之后关注
                            OkGo.<BaseResponse<CollectResultEntity>>post(ApiConfig.focusCooperationUrl())
                                    .tag(this)
                                    .params("cooperationId", cooperationInfo.getCooperationId())
                                    .params("type", cooperationInfo.isFocus() ? 1 : 0)
                                    .execute(new LoadingCallback<BaseResponse<CollectResultEntity>>((Activity) mContext) {
                                        // LoadingCallback is given mContext cast to Activity, so
                                        // that cast needs an Activity context.
                                        @Override
                                        public void onSuccess(BaseResponse<CollectResultEntity> response, Call call, Response rawResponse) {

                                            // Shows the server's tips text, then publishes the
                                            // result.
                                            handleCollectResult(response, call, rawResponse);
                                        }

                                        public void handleCollectResult(BaseResponse<CollectResultEntity> response,
                                                                        Call call, Response rawResponse) {

                                            // 显示操作成功的提示消息
                                            SnackbarUtils.showToast(response.tips);
                                            // 发布关注状态改变事件
                                            if (response.data != null) {
                                                // The event carries the publisher id and the focus
                                                // status returned by the server, not the local
                                                // value. Nothing is posted when data is null.
                                                RxBus.getInstance().post(new CollectEvent(
                                                        cooperationInfo.getCooperationId(),
                                                        response.data.isFocusStatus()));
                                            }
                                        }

                                        // Lets the base callback handle the error first, then
                                        // shows the exception message as a toast.
                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            SnackbarUtils.showToast(e.getMessage());
                                        }
                                    });
                        }

                    });

                }
            });

        } else

        {
            // setGone(id, false) hides the publisher block.
            helper.setGone(R.id.ly_house_number_person_info, false);
        }

        // The type-specific part of the row. Each case rebuilds or resets what it shows, because
        // the view holder may come from a row of another item of the same type.
        switch (helper.getItemViewType()) {
            // A single thumbnail beside the title, sized from widthPx.
            case TYPE_NORMAL://普通新闻文章带图
                // 隐藏广告标识
                helper.setGone(R.id.tv_ad, false);
                ImageView ivNews = helper.getView(R.id.iv_pic);

                // The image's parent in this layout must be a RelativeLayout, or this cast fails.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivNews.getLayoutParams();
                params.width = widthPx;
                // With widthPx 324, the height is 324 * 0.66666 = 215.99, which is cut to 215,
                // giving about a 3:2 box.
                params.height = (int) (widthPx * 0.66666);
                ivNews.setLayoutParams(params);

                // An empty image list passes "" to the loader instead of indexing into the list.
                ImageLoader.load(ivNews, item.getImgList().isEmpty() ? "" : item.getImgList().get(0));
                break;
            // One 16:9 image that fills the width, plus a count label over it.
            case TYPE_BIG_PIC://一张大图
                // 隐藏广告图标
                helper.setGone(R.id.tv_ad, false);

                final LinearLayout.LayoutParams params41 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
                LinearLayout llytImgs41 = helper.getView(R.id.ly_pic);

                // Clears the images added by the previous bind of this recycled row before adding
                // a fresh one.
                llytImgs41.removeAllViews();
                ImageView ivPic41 = new ImageView(mContext);
                ivPic41.setLayoutParams(params41);
                ivPic41.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(ivPic41, item.getImgList().isEmpty() ? "" : item.getImgList().get(0));
                llytImgs41.addView(ivPic41);

                // For example, an image count of 6 shows "6图" on the big-picture label and hides
                // the small count label.
                helper.setText(R.id.tv_big_pic_number, item.getImgCount() + "图")
                        .setGone(R.id.tv_big_pic_number, true).setGone(R.id.tv_pic_number, false);

                break;
            // Adds one cell for each image in the list; the shown code sets no upper limit.
            case TYPE_PIC_GROUP://两/三/多张图
                helper.setGone(R.id.tv_ad, false);
                int i = 0;

                LinearLayout llytImgs = helper.getView(R.id.ly_pic);

                // 多图
                llytImgs.removeAllViews();
                // The loop index is declared before the loop and not used after it.
                for (i = 0; i < item.getImgList().size(); i++) {
                    String strImg = item.getImgList().get(i);
                    // Width 0 with weight 1 splits the row equally: three images each get a third,
                    // two images get a half. The height is widthPx * 0.6666, or 215 when widthPx
                    // is 324.
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            0, (int) (widthPx * 0.6666), 1);
                    if (i != 0) {
                        // Every cell except the first gets a 3dp left gap.
                        params2.setMargins(DensityUtil.dpToPx(mContext, 3), 0, 0, 0);
                    }

                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(params2);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ImageLoader.load(imageView, strImg);
                    llytImgs.addView(imageView);
                }

                // Both image-count labels are hidden for this type.
                helper.setGone(R.id.tv_big_pic_number, false)
                        .setGone(R.id.tv_pic_number, false)
                        .setGone(R.id.tv_pic_number, false);

                break;
            // Builds the same weighted image row as TYPE_PIC_GROUP, but also shows the total image
            // count.
            case TYPE_MULTI_PIC://多图，显示图片数量
                helper.setGone(R.id.tv_ad, false);
                int picIndex = 0;

                LinearLayout llytImgs2 = helper.getView(R.id.ly_pic);

                // 多图
                llytImgs2.removeAllViews();
                for (picIndex = 0; picIndex < item.getImgList().size(); picIndex++) {
                    String strImg = item.getImgList().get(picIndex);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                            0, (int) (widthPx * 0.6666), 1);
                    if (picIndex != 0) {
                        params3.setMargins(DensityUtil.dpToPx(mContext, 3), 0, 0, 0);
                    }

                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(params3);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ImageLoader.load(imageView, strImg);
                    llytImgs2.addView(imageView);
                }

                // The count comes from getImgCount(), not from the list size, so it can differ
                // from the number of cells drawn.
                helper.setGone(R.id.tv_big_pic_number, false)
                        .setText(R.id.tv_pic_number, item.getImgCount() + "图")
                        .setGone(R.id.tv_pic_number, true);

                break;
            // Inline video row: a player cover, play count, author, like and comment views, and
            // two entry points into the detail screen.
            case TYPE_VIDEO://视频新闻

                //发布时间
                helper.setText(R.id.tv_time, DateUtils2.toFuzzyTimeFromString(item.getNewsTime()));
                // The row's player view. It serves as the cover image for the shared-element
                // transition and as the target of build below.
                final VideoPlayerCover playerCover = helper.getView(R.id.video_item_player);
                // Its screen bounds are packed into the detail screen's extras by
                // buildLocationBundle.
                final View view = helper.getView(R.id.ly_root_view);

                // Tapping the row opens the detail screen with isComment false, handing over the
                // current player position so the detail screen receives it.
                helper.getView(R.id.ly_root_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        Bundle bundle = buildLocationBundle(view);
                        bundle.putString("newsId", item.getNewsId());
                        bundle.putSerializable("videoInfo", item.getVideoInfo());
                        // Reads the position from the global player manager, and uses 0 when no
                        // media player exists.
                        bundle.putLong("playSeek", GSYVideoManager.instance().getMediaPlayer() == null ? 0 : GSYVideoManager.instance().getMediaPlayer().getCurrentPosition());
                        bundle.putBoolean("isComment", false);
                        intent.putExtras(bundle);
                        // The shared element is the cover image, matched by the transition name
                        // string resource. This needs an Activity context.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                                ((Activity) mContext, playerCover.getmCoverImage(), mContext.getString(R.string.image_transition_name));

                        mContext.startActivity(intent, options.toBundle());

                    }
                });

                // Same extras as the row tap, except isComment is true.
                helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        Bundle bundle = buildLocationBundle(view);
                        bundle.putString("newsId", item.getNewsId());
                        bundle.putSerializable("videoInfo", item.getVideoInfo());
                        bundle.putLong("playSeek", GSYVideoManager.instance().getMediaPlayer() == null ? 0 : GSYVideoManager.instance().getMediaPlayer().getCurrentPosition());
                        bundle.putBoolean("isComment", true);
                        intent.putExtras(bundle);
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                                ((Activity) mContext, playerCover.getmCoverImage(), mContext.getString(R.string.image_transition_name));

                        mContext.startActivity(intent, options.toBundle());

                    }
                });

                // In channel 20 the author avatar, author name and like count are hidden and the
                // time is shown. In every other channel it is the other way round.
                helper.setGone(R.id.tv_ad, false)
                        .setGone(R.id.iv_user_head, channelType != 20)
                        .setGone(R.id.tv_person_name, channelType != 20)
                        .setGone(R.id.tv_likeCount, channelType != 20)
                        .setGone(R.id.tv_time, channelType == 20);

                TextView commentTv = helper.getView(R.id.tv_comment);
                // Channel 20 shows the word "评论" with no icon. Other channels show the reply icon
                // at its own size.
                if (channelType == 20) {
                    commentTv.setText("评论");
                    commentTv.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.details_icon_reply);
                    commentTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }


                // Video rows need non-null video info; it is used here without a check.
                final VideoEntity videoInfo = item.getVideoInfo();
                // For example, 1200 views shows "1200次播放".
                helper.setText(R.id.tv_play_number, videoInfo.getVideoViews() + "次播放")
                        .setText(R.id.tv_likeCount, videoInfo.getVideoZan())
                        .setText(R.id.tv_person_name, videoInfo.getVideoUserName());

                ImageLoader.loadHead((ImageView) helper.getView(R.id.iv_user_head)
                        , videoInfo.getVideoUserHead());

                // The player gets the same 16:9 height as the big picture, such as 556px on a
                // 1080px screen.
                playerCover.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
                final String videoUrl;
                videoUrl = videoInfo.getVideoUrl();

                // The news title becomes the video title on the builder. The play tag is the news
                // id and the play position is currentPosition; both are set so the player can tell
                // which row is playing.
                final String name = item.getNewsTitle();
                //封面
                playerCover.setCover(TextUtils.isEmpty(videoInfo.getVideoImg()) ?
                        videoUrl : videoInfo.getVideoImg(), R.mipmap.placehold_fisthouse_large_black, videoInfo.getVideoTime());

                //增加播放逻辑
                videoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(videoUrl)
                        .setVideoTitle(name)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(item.getNewsId())
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(currentPosition)
                        .setStandardVideoAllCallBack(new VideoCallbackStub() {
                            // Inline playback starts muted; only a player already in fullscreen
                            // keeps its sound when prepared.
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                if (!playerCover.isIfCurrentIsFullscreen()) {
                                    //静音
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                            }

                            @Override
                            public void onClickStartIcon(String url, Object... objects) {
                                super.onClickStartIcon(url, objects);
                                // Before counting the view, checks that an item still exists at
                                // the position captured when the row was bound.
                                if (getItem(currentPosition) != null) {
                                    // 提交该新闻的统计信息
                                    AppNavigationUtils.submitNewsId(getItem(currentPosition).getNewsId());
                                    // 播放次数自增加1
                                    int videoViews = getItem(currentPosition).getVideoInfo().getVideoViews() + 1;
                                    // The view count is raised only in the local entity and on
                                    // screen, for example from 41 to "42次播放". The news id is also
                                    // submitted for statistics.
                                    getItem(currentPosition).getVideoInfo().setVideoViews(videoViews);
                                    helper.setText(R.id.tv_play_number, videoViews + "次播放");
                                }
                            }

                            // Tapping the thumbnail counts as a play, in the same way as the start
                            // icon.
                            @Override
                            public void onClickStartThumb(String url, Object... objects) {
                                super.onClickStartThumb(url, objects);
                                if (getItem(currentPosition) != null) {
                                    // 提交该新闻的统计信息
                                    AppNavigationUtils.submitNewsId(getItem(currentPosition).getNewsId());
                                    // 播放次数自增加1
                                    int videoViews = getItem(currentPosition).getVideoInfo().getVideoViews() + 1;
                                    getItem(currentPosition).getVideoInfo().setVideoViews(videoViews);
                                    helper.setText(R.id.tv_play_number, videoViews + "次播放");
                                }
                            }

                            // Passes straight to the base callback, with no extra handling.
                            @Override
                            public void onClickStop(String url, Object... objects) {
                                super.onClickStop(url, objects);
                            }

                            // Leaving fullscreen mutes again, so a video still playing in the list
                            // stays silent.
                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                //静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }

                            // Only fullscreen playback turns the sound on.
                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                //声音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }).build(playerCover);
                //隐藏标题与返回键
                playerCover.getTitleTextView().setVisibility(View.GONE);
                // The list player hides its title and back button; the title is already shown by
                // the row.
                playerCover.getBackButton().setVisibility(View.GONE);

                //设置全屏监听
                playerCover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fullscreen opens through the adapter's own handler instead of the
                        // player's default button action.
                        startFullscreen(playerCover);
                    }
                });
                // Applied on every bind, so a recycled player follows the current flag.
                playerCover.getFullscreenButton().setVisibility(showFullscreenButton ? View.VISIBLE : View.GONE);

                break;
            // Ad video: shows the ad badge, hides the author area, and plays the ad's video URL
            // inline.
            case TYPE_AD_VIDEO://广告视频
                // 显示广告标识
                helper.setGone(R.id.tv_ad, true).setGone(R.id.ly_person_view, false);
                // The ad info must be present for this type; it is used without a check.
                final NewsListAdEntity adInfo = item.getAdInfo();
                final VideoPlayerCover cover = helper.getView(R.id.video_item_player);
                cover.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
                final String coverUrl;
                // The first content URL is the cover; an empty list falls back to the ad video
                // URL.
                coverUrl = adInfo.getAdContentUrl().isEmpty() ? adInfo.getAdVideoUrl() : adInfo.getAdContentUrl().get(0);

                //封面
                cover.setCover(coverUrl, R.mipmap.placehold_fisthouse_large_black, "", false);

                //增加播放逻辑
                videoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(adInfo.getAdVideoUrl())
                        .setVideoTitle(adInfo.getAdTitle())
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(adInfo.getAdId())
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(currentPosition)
                        .setStandardVideoAllCallBack(new VideoCallbackStub() {
                            // Uses the same mute rules as news videos, but registers no play-count
                            // or click callbacks.
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                if (!cover.isIfCurrentIsFullscreen()) {
                                    //静音
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                            }

                            // Leaving fullscreen restores the muted inline state.
                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                //静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }

                            // Entering fullscreen turns the sound on.
                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                //声音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }).build(cover);
                //隐藏标题与返回键
                cover.getTitleTextView().setVisibility(View.GONE);
                // Hides the title and back button, as for news videos.
                cover.getBackButton().setVisibility(View.GONE);

                //设置全屏监听
                cover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startFullscreen(cover);
                    }
                });
                // Follows the same flag as the news video rows.
                cover.getFullscreenButton().setVisibility(showFullscreenButton ? View.VISIBLE : View.GONE);

                break;

            // Shows the ad badge and builds the weighted image row from the ad's content URLs.
            case TYPE_AD_PICS://多图广告
                final NewsListAdEntity adInfos = item.getAdInfo();
                helper.setGone(R.id.tv_ad, true);
                int index = 0;

                LinearLayout llytAdImgs = helper.getView(R.id.ly_pic);

                // 多图
                llytAdImgs.removeAllViews();
                // Logs the whole ad entity on every bind.
                LogUtil.logInfo(adInfos.toString());
                // Uses the same cell sizing as TYPE_PIC_GROUP: equal weights, a height of widthPx
                // * 0.6666, and a 3dp gap before every cell except the first.
                for (index = 0; index < adInfos.getAdContentUrl().size(); index++) {
                    String strImg = adInfos.getAdContentUrl().get(index);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            0, (int) (widthPx * 0.6666), 1);
                    if (index != 0) {
                        params2.setMargins(DensityUtil.dpToPx(mContext, 3), 0, 0, 0);
                    }

                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(params2);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ImageLoader.load(imageView, strImg);
                    llytAdImgs.addView(imageView);
                }

                break;
            // A single ad image at the 16:9 height, rebuilt on each bind.
            case TYPE_AD_PIC:
                helper.setGone(R.id.tv_ad, true);
                LinearLayout llytAdImg = helper.getView(R.id.ly_pic);

                // 单张大图
                llytAdImg.removeAllViews();
                // A fresh ImageView replaces whatever the recycled container held.
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // An empty content list passes "" to the loader.
                ImageLoader.load(imageView, item.getAdInfo().getAdContentUrl().isEmpty() ?
                        "" : item.getAdInfo().getAdContentUrl().get(0));
                llytAdImg.addView(imageView);
                break;
            // Keeps the layout's own image size; only the first image is loaded.
            case TYPE_SINGLE_PIC:
                // 隐藏广告标识
                helper.setGone(R.id.tv_ad, false);

                // Unlike TYPE_NORMAL, no layout params are changed here.
                ImageView singleImg = helper.getView(R.id.iv_pic);
                ImageLoader.load(singleImg, item.getImgList().isEmpty() ? "" :
                        item.getImgList().get(0));
                break;
            // Nothing type-specific is drawn apart from the ad badge; the title, source, time and
            // chips were filled above.
            case TYPE_AD_BLANK:
                // 无图广告
                helper.setGone(R.id.tv_ad, true);
                break;
            // Live row: a 16:9 image with a live or replay mark, a status badge and the start day.
            case TYPE_LIVE://直播
                // 清空时间
                helper.setText(R.id.tv_time, "");
                // The parent of iv_pic in the live layout must be a FrameLayout, because
                // FrameLayout params are set on it.
                ImageView livePic = helper.getView(R.id.iv_pic);
                FrameLayout.LayoutParams flParamsLive = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, heightPx);

                livePic.setLayoutParams(flParamsLive);
                ImageLoader.load(livePic, item.getImgList().isEmpty() ? "" : item.getImgList().get(0));

                // 直播标识
                helper.setGone(R.id.iv_mark, item.getLiveStyle().equals("1"));
                // Resets the live icon on every bind, so a recycled row that last showed the
                // replay icon from the finished case starts from the live icon.
                helper.setImageResource(R.id.iv_mark, R.mipmap.list_icon_live);
                // tv_live_type is shown exactly when the style-based mark above is hidden.
                helper.setGone(R.id.tv_live_type, !item.getLiveStyle().equals("1"));

                // The badge is made white and visible, and tv_finish hidden, before the switch, so
                // each case starts from the same state.
                TextView tvLiveTime = helper.getView(R.id.tv_live_status);
                tvLiveTime.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvLiveTime.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_finish, false);

                //直播状态 0预告、1直播中、2结束
                switch (item.getLiveType()) {
                    // Live type "0" is a preview badge.
                    case "0":
                        tvLiveTime.setBackgroundResource(R.drawable.label_live_bg_foreshow);
                        tvLiveTime.setText("预告");

                        break;
                    // Live type "1" means streaming now.
                    case "1":
                        tvLiveTime.setBackgroundResource(R.drawable.label_news_living_bg);
                        tvLiveTime.setText("直播中");
                        break;
                    // A finished stream always shows the replay mark and tv_finish, whatever the
                    // live style is.
                    case "2":
                        tvLiveTime.setBackgroundResource(R.drawable.label_news_bg_finish);
                        helper.setGone(R.id.iv_mark, true);
                        helper.setImageResource(R.id.iv_mark, R.mipmap.list_icon_replay);
                        helper.setGone(R.id.tv_finish, true);

                        tvLiveTime.setText("直播结束");

                        break;
                    // An empty live type hides the badge; any value not listed keeps the badge in
                    // the state set before the switch.
                    case "":
                        tvLiveTime.setVisibility(View.GONE);
                        break;
                }
                // An empty live time shows an empty string; otherwise the day is formatted by the
                // fuzzy-day helper.
                helper.setText(R.id.tv_start_time, TextUtils.isEmpty(item.getLiveTime()) ? "" :
                        DateUtils2.toFuzzyDayFromString(item.getLiveTime()));

                break;
            default:
                break;
        }
    }

    /**
     * Opens the given player fullscreen over the current window, using mContext.
     */
    private void startFullscreen(VideoPlayerCover videoPlayerCover) {
        videoPlayerCover.startWindowFullscreen(mContext, true, true);
    }

    /**
     * No rows are refreshed here; the new value shows as rows are bound again.
     */
    public void setShowFullscreenButton(boolean show) {
        this.showFullscreenButton = show;
    }
}
