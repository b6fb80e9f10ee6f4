/*
 * Shows one category of house news as a paged list with pull-to-refresh, optional header rows and
 * a top ad banner, and autoplays a fully visible video in the video category. onCreateView reads
 * the arguments packed by newInstance, binds the views and builds the adapter. When not searching,
 * the adapter is first filled from a per-type JSON cache. loadData calls refreshData, which starts
 * the refresh layout; onRefresh then fetches the header house numbers and news page "0". Load-more
 * pages by sending the last item's news id as lastId. The first page replaces the list and later
 * pages append to it.
 */
package com.evnorex.firsthouse.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNewsLocalClassListActivity;
import com.evnorex.firsthouse.activity.HouseNumberProfileActivity;
import com.evnorex.firsthouse.activity.LoginUtil;
import com.evnorex.firsthouse.activity.MyFollowHouseNumberActivity;
import com.evnorex.firsthouse.activity.housenumber.CommitHouseNumberActivity;
import com.evnorex.firsthouse.activity.housenumber.HouseNumberAuditResultActivity;
import com.evnorex.firsthouse.activity.housenumber.HouseNumberListActivity;
import com.evnorex.firsthouse.adapter.LocalNewsClassAdapter;
import com.evnorex.firsthouse.adapter.HouseNewsAdapter2;
import com.evnorex.firsthouse.adapter.RecommendHouseNumberAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.base.BaseLazyFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.base.recyclerView.DividerItemDecoration;
import com.evnorex.firsthouse.entity.AdCommonEntity;
import com.evnorex.firsthouse.entity.Config;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.HouseNewsHeaderMenu;
import com.evnorex.firsthouse.entity.HouseNewsList;
import com.evnorex.firsthouse.entity.HouseNumberEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.VideoEntity;
import com.evnorex.firsthouse.entity.event.CollectEvent;
import com.evnorex.firsthouse.entity.event.HouseNewsRefreshEvent;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.NetworkUtil;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.JsonUtils;
import com.evnorex.firsthouse.util.DensityUtil;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.util.animator.CustomItemAnimator;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.ProgressActivity;
import com.evnorex.firsthouse.views.style.PlusOneView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the news adapter's load-more listener and the refresh layout's listener. It also
 * overrides the base class onClick for the header buttons, because addHouseNumberHeader passes the
 * fragment as their click listener.
 */
public class HouseNewsFragment extends BaseLazyFragment
		implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

	@BindView(R.id.progressActivity)
	ProgressActivity progressActivity;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	private HouseNewsAdapter2 newsAdapter;
	private LocalNewsClassAdapter localNewsAdapter;
	private RecommendHouseNumberAdapter houseNumberAdapter;
	/**
	 * Set in initNewsAdapter to CacheKeys.newsTypeKey plus newsType, so each category has its own
	 * cache entry. It is read at start-up and written after a successful first page, and in both
	 * cases only when not searching.
	 */
	private String cacheKey;
	private TextView searchHeaderView;
	/**
	 * When true, a result-count header is added, the cache is neither read nor written, and an
	 * empty result shows the search empty state.
	 */
	private boolean isSearch = false;
	/**
	 * Entries for the horizontal local-class strip, shown only when newsType is 2 and there is no
	 * keyword.
	 */
	private List<HouseNewsHeaderMenu.MenuSonListEntity> menuSonList;
	private int newsType;
	private String keyword;
	private String keyType;
	private View localNewsHeaderView;
	private View houseNumberHeaderView;

	/**
	 * News id of the item whose player autoPlayVideo last started.
	 */
	private String playingNewsId;
	/**
	 * The list is cast to Serializable to fit in the Bundle, so the caller must pass a list type
	 * that implements Serializable; otherwise the cast throws ClassCastException.
	 */
	public static HouseNewsFragment newInstance(List<HouseNewsHeaderMenu.MenuSonListEntity> menuSonList, int newsType, boolean isSearch, String keyword, String keyType) {
		HouseNewsFragment fragment = new HouseNewsFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("menuSonList", (Serializable) menuSonList);
		arguments.putInt("newsType", newsType);
		arguments.putBoolean("isSearch", isSearch);
		arguments.putString("keyword", keyword);
		arguments.putString("keyType", keyType);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Views must be bound before initViews runs, because it uses refreshLayout and recyclerView.
	 * The arguments are read first because newsType, keyword and isSearch decide which headers and
	 * dividers initViews adds.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_house_news, container, false);
		ButterKnife.bind(this, rootView);
		if (getArguments() != null) {
			menuSonList = (List<HouseNewsHeaderMenu.MenuSonListEntity>) getArguments().getSerializable("menuSonList");
			newsType = getArguments().getInt("newsType");
			isSearch = getArguments().getBoolean("isSearch");
			keyword = getArguments().getString("keyword");
			keyType = getArguments().getString("keyType");
		}
		initViews();
		return rootView;
	}

	/**
	 * When shown, tries autoplay only if a refresh is not running and the list has data; during a
	 * refresh, a successful first page calls autoPlayVideo itself. When hidden, the shared player
	 * manager is paused.
	 */
	@Override
	protected void onVisibilityChanged(boolean visible) {
		if (visible){
			if (!refreshLayout.isRefreshing()){
				if (!newsAdapter.getData().isEmpty()){
					autoPlayVideo(recyclerView);
				}
			}
		}else {
			GSYVideoManager.onPause();
		}
	}

	@Override
	protected void loadData() {
		refreshData();
	}

	/**
	 * newsAdapter is created before any header is added, because each add*Header method calls
	 * newsAdapter.addHeaderView. Headers are stacked in this order: search count, house numbers,
	 * local classes. The two RxBus subscriptions are added to subscriptions, and only for newsType
	 * 20.
	 */
	private void initViews() {
		if (newsType == 20){
			// After login, update the settle button text and reload the house numbers
			subscriptions.add(RxBus.getInstance().subscribe(LoginEvent.class, event -> {
				if (houseNumberHeaderView != null) {
					TextView settledView = (TextView) houseNumberHeaderView.findViewById(R.id.tv_settled);
					if (userManager.getCooperationStatus().equals("1") || userManager.getCooperationStatus().equals("2")) {
						settledView.setText("我的主页");
					} else {
						settledView.setText("我要入驻");
					}
				}
				loadHouseNumbers();
			}));
			// Keep follow state and fan counts in sync with follow changes made elsewhere
			subscriptions.add(RxBus.getInstance().subscribe(CollectEvent.class, event -> {
				// Events with an empty id are ignored. Every matching entry gets the new focus
				// state, and its fan count moves by one in the same direction: 10 fans becomes 11
				// on follow and 9 on unfollow. Both the header strip and the cooperation info
				// inside news items are updated, so the two stay consistent.
				if (!TextUtils.isEmpty(event.getId()) && !getActivity().isDestroyed()) {
					if (houseNumberAdapter != null) {
						for (HouseNumberEntity entity : houseNumberAdapter.getData()) {
							if (TextUtils.equals(entity.getCooperationId(), event.getId())) {
								entity.setFocus(event.isFocus());
								entity.setFansAmount(event.isFocus() ? entity.getFansAmount() + 1
										: entity.getFansAmount() - 1);
							}
						}
						houseNumberAdapter.notifyDataSetChanged();
					}
					for (HouseNewsEntity entity : newsAdapter.getData()) {
						HouseNumberEntity cooperationInfo = entity.getCooperationInfo();
						if (cooperationInfo != null
								&& TextUtils.equals(cooperationInfo.getCooperationId(), event.getId())) {
							cooperationInfo.setFocus(event.isFocus());
							cooperationInfo.setFansAmount(event.isFocus() ? cooperationInfo.getFansAmount() + 1
									: cooperationInfo.getFansAmount() - 1);
							entity.setCooperationInfo(cooperationInfo);
						}
					}
					newsAdapter.notifyDataSetChanged();
				}
			}));
		}

		// Floating "+1" label that the like-button handler shows over the tapped view.
		plusOneAnimation = new PlusOneView(getActivity());
		plusOneAnimation.setText("+1");
		plusOneAnimation.setTextColor(Color.parseColor("#333333"));
		refreshLayout.setOnRefreshListener(this);
		// Kept in a field because onScrolled and loadNews read visible positions from it.
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new CustomItemAnimator());
		initNewsAdapter();
		// onScrolled records the first and last visible adapter positions, header rows included.
		// When scrolling settles to idle, autoPlayVideo uses those positions to pick a player.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE:
						autoPlayVideo(recyclerView);
						break;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			}
		});
		if (isSearch) {
			addSearchHeader();
		}
		// Category 15 gets a full-width 10dp gap between rows. Every other category uses the thin
		// divider_height line with a 15 margin on each side.
		switch (newsType){
			case 15:
				recyclerView.addItemDecoration(
						new DividerItemDecoration.Builder(getActivity())
								.color(ContextCompat.getColor(getActivity(), R.color.div_f4f4f4))
								.sizeResId(R.dimen.dp_10)
								.build());
				break;
			default:
				recyclerView.addItemDecoration(
						new DividerItemDecoration.Builder(getActivity())
								.color(ContextCompat.getColor(getActivity(), R.color.div_f4f4f4))
								.sizeResId(R.dimen.divider_height)
								.marginResId(R.dimen.margin15, R.dimen.margin15)
								.build());
				break;
		}
		addHouseNumberHeader();
		addLocalNewsHeader();
	}
	/**
	 * Views of the top ad banner; loadTopAd shows or hides flAdClose.
	 */
	@BindView(R.id.fl_ad_close)
	FrameLayout flAdClose;
	@BindView(R.id.iv_news_list_pic)
	ImageView ivNewsListPic;
	@BindView(R.id.iv_ad_close)
	ImageView ivAdClose;
	private PlusOneView plusOneAnimation;
	private LinearLayoutManager layoutManager;
	/**
	 * Adapter positions, so they count header rows. Besides onScrolled, loadNews updates
	 * lastVisibleItem after a first page.
	 */
	public int firstVisibleItem = 0;
	public int lastVisibleItem = 0;

	/**
	 * Works only for newsType 15 and only when the video config allows it. Child i of the
	 * RecyclerView is taken to be adapter position firstVisibleItem + i. The first child whose
	 * player is fully on screen ends the scan, and that player is started unless it is already
	 * playing. If no child qualifies, all players are released. Example: first=3, last=5 and one
	 * header; children 0 to 2 are checked, and child 1 maps to data index 3+1-1=3.
	 */
	void autoPlayVideo(RecyclerView view){
		if (newsType != 15){
			return;
		}

		Config config = userManager.getVideoPlayConfig();
		int networkType = NetworkUtil.getNetworkType(getActivity());
		// Key "0" continues only when the network type is 4. Key "1" always continues. Key "2"
		// never autoplays. Any other key has no matching case, so it falls through and continues.
		switch (config.getKey()){
			case "0":{
				if (networkType != 4){
					return;
				}
				break;
			}
			case "1":{
				break;
			}
			case "2":{
				return;
			}
		}

		Log.d("videoTest", "firstVisibleItem  =  "+firstVisibleItem +"lastVisibleItem =  "+lastVisibleItem);
		// Runs lastVisibleItem - firstVisibleItem + 1 times; children that are missing are
		// skipped.
		for (int i = 0;i <= lastVisibleItem - firstVisibleItem;i++){
			if (view == null || view.getChildAt(i) == null ){
				continue;
			}

			if (view.getChildAt(i).findViewById(R.id.video_item_player) != null){
				StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) view.getChildAt(i).findViewById(R.id.video_item_player);

				Rect rect = new Rect();
				// The player counts as fully visible only when its local visible rect runs from 0
				// to its full height. A player clipped at the top or bottom is passed over.
				player.getLocalVisibleRect(rect);
				int height = player.getHeight();
				if (rect.top != 0 || rect.bottom != height){
					continue;
				}

				// 2: the player is already playing
				if (player.getCurrentState() != 2){
					HouseNewsEntity entity = newsAdapter.getItem(firstVisibleItem + i - newsAdapter.getHeaderLayoutCount());
					if (entity != null){
						String newsId = entity.getNewsId();
						player.startPlayLogic();
						playingNewsId = newsId;
					}

				}
				// Returns whether or not a start was needed, so at most one player is chosen and
				// the release below is skipped.
				return;


			}
		}
		// Reached only when no fully visible player exists among the visible children.
		Log.d("videoTest", "======================releaseAllVideos=====================");
		//如果都不匹配那就是离开了
		GSYVideoPlayer.releaseAllVideos();
	}

	/**
	 * Pauses the shared video manager together with the fragment.
	 */
	@Override
	public void onPause() {
		super.onPause();
		GSYVideoManager.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Releases every player when the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		GSYVideoPlayer.releaseAllVideos();
	}

	/**
	 * Width -1 is MATCH_PARENT and height is 32dp. The text is filled in by loadNews on the first
	 * page with the total result count.
	 */
	private void addSearchHeader() {
		searchHeaderView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_house_search_header_view, null);
		searchHeaderView.setLayoutParams(new RecyclerView.LayoutParams(-1, DensityUtil.dpToPx(getActivity(), 32.0F)));
		newsAdapter.addHeaderView(searchHeaderView);
	}

	/**
	 * Added only for newsType 2 with an empty keyword. Tapping an entry opens the local class list
	 * with that entry passed as "info".
	 */
	private void addLocalNewsHeader() {
		if (newsType == 2 && TextUtils.isEmpty(keyword)) {
			localNewsHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loval_news_head_view, null);
			RecyclerView myRecyclerView = (RecyclerView) localNewsHeaderView.findViewById(R.id.recycler_view_local_news);
			LinearLayoutManager manager = new LinearLayoutManager(getActivity());
			manager.setOrientation(LinearLayoutManager.HORIZONTAL);
			myRecyclerView.setLayoutManager(manager);
			myRecyclerView.setItemAnimator(new CustomItemAnimator());
			myRecyclerView.addItemDecoration(
					new DividerItemDecoration.Builder(getActivity()).color(ContextCompat.getColor(getActivity(), R.color.bg_white)).sizeResId(R.dimen.dp_5)
							.build());

			localNewsAdapter = new LocalNewsClassAdapter();
			localNewsAdapter.setNewData(menuSonList);
			localNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", (Serializable) localNewsAdapter.getItem(position));
					startActivity2(HouseNewsLocalClassListActivity.class, bundle);
				}
			});
			myRecyclerView.setAdapter(localNewsAdapter);

			newsAdapter.addHeaderView(localNewsHeaderView);
		}
	}

	/**
	 * Added only for newsType 20 with an empty keyword. Status "1" or "2" shows one settle label
	 * and any other status shows the other; the LoginEvent subscription applies the same rule
	 * again after login. The horizontal strip inside this header stays empty until
	 * loadHouseNumbers succeeds.
	 */
	private void addHouseNumberHeader() {
		if (newsType == 20 && TextUtils.isEmpty(keyword)) {

			houseNumberHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_house_number_head_view, null);
			houseNumberHeaderView.findViewById(R.id.tv_all_house_number).setOnClickListener(this);
			houseNumberHeaderView.findViewById(R.id.tv_my_attention).setOnClickListener(this);

			TextView mSettledView = (TextView) houseNumberHeaderView.findViewById(R.id.tv_settled);
			mSettledView.setOnClickListener(this);
			if (userManager.getCooperationStatus().equals("1") || userManager.getCooperationStatus().equals("2")) {
				mSettledView.setText("我的主页");
			} else {
				mSettledView.setText("我要入驻");
			}

			newsAdapter.addHeaderView(houseNumberHeaderView);
		}
	}

	/**
	 * Requests the hot house numbers with type 1, only for newsType 20. The first success sets up
	 * the horizontal list, adapter and divider. Later successes reuse the existing adapter and
	 * only swap its data, so a second divider is never stacked on the strip. An empty result hides
	 * the strip, the line and the "all" entry. On error, the header is left as it was.
	 */
	private void loadHouseNumbers() {
		if (newsType == 20) {
			PostRequest request = OkGo.post(ApiConfig.hotCooperationUrl())
					.tag(this)
					.params("type", 1);
			request.execute(new ApiCallback<BaseResponse<List<HouseNumberEntity>>>() {
				@Override
				public void onBefore(BaseRequest request) {
					super.onBefore(request);
				}

				@Override
				public void onSuccess(BaseResponse<List<HouseNumberEntity>> response, Call call, okhttp3.Response rawResponse) {
					if (houseNumberHeaderView != null) {
						RecyclerView newsRecyclerViewHot = (RecyclerView) houseNumberHeaderView.findViewById(R.id.recycler_view_house_number);
						if (newsRecyclerViewHot.getAdapter() == null) {
							LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
							linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
							newsRecyclerViewHot.setLayoutManager(linearLayoutManager);
							newsRecyclerViewHot.setItemAnimator(new CustomItemAnimator());
							newsRecyclerViewHot.addItemDecoration(
											new DividerItemDecoration.Builder(getActivity())
													.color(ContextCompat.getColor(getActivity(), R.color.bg_white))
													.sizeResId(R.dimen.dp_5)
													.build());
							houseNumberAdapter = new RecommendHouseNumberAdapter();
							houseNumberAdapter.setNewData(response.data);
							houseNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
								@Override
								public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
									Bundle bundle = new Bundle();
									bundle.putString("cooperationId", houseNumberAdapter.getItem(position).getCooperationId());
									startActivity2(HouseNumberProfileActivity.class, bundle);
								}
							});
							newsRecyclerViewHot.setAdapter(houseNumberAdapter);
						} else {
							houseNumberAdapter = (RecommendHouseNumberAdapter) newsRecyclerViewHot.getAdapter();
							houseNumberAdapter.setNewData(response.data);
						}

						if (houseNumberAdapter.getData().isEmpty()) {
							newsRecyclerViewHot.setVisibility(View.GONE);
							houseNumberHeaderView.findViewById(R.id.view_line).setVisibility(View.GONE);
							houseNumberHeaderView.findViewById(R.id.tv_all_house_number).setVisibility(View.GONE);
						} else {
							newsRecyclerViewHot.setVisibility(View.VISIBLE);
							houseNumberHeaderView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
							houseNumberHeaderView.findViewById(R.id.tv_all_house_number).setVisibility(View.VISIBLE);
						}
					}
				}

				@Override
				public void onError(Call call, okhttp3.Response response, Exception e) {
					super.onError(call, response, e);
				}

			});
		}
	}

	/**
	 * The follow and settle buttons act only after LoginUtil.requireLogin reports a logged-in
	 * user. onLoginRequired does nothing here. The "all house numbers" button needs no login.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_my_attention:
				LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
					@Override
					public void onLoggedIn() {
						startActivity3(MyFollowHouseNumberActivity.class);
					}

					@Override
					public void onLoginRequired() {

					}
				});
				break;
			case R.id.tv_settled:// 我要入驻
				LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
					@Override
					public void onLoggedIn() {
						if (userManager.getCooperationStatus().equals("4")) {
						}
						// Status "0" or "3" opens the audit result. Status "1" or "2" opens the
						// user's own profile by cooperation id. Status "4" opens the commit form
						// with request code 1011. Status "5" shows a toast. Any other value does
						// nothing.
						switch (userManager.getCooperationStatus()) {
							case "0":
							case "3":
								startActivity3(HouseNumberAuditResultActivity.class);
								break;
							case "1":
							case "2":
								Bundle bundle = new Bundle();
								bundle.putString("cooperationId", userManager.getLoginEntity().getCooperationInfo().getCooperationId());
								startActivity2(HouseNumberProfileActivity.class, bundle);
								break;
							case "4":
								startActivityForResult3(CommitHouseNumberActivity.class, 1011);
								break;
							case "5":
								showToast("该楼市号已被禁用");
								break;
						}
					}

					@Override
					public void onLoginRequired() {

					}
				});
				break;
			case R.id.tv_all_house_number:
				startActivity3(HouseNumberListActivity.class);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * position is a data index, so the header count is added before notifying the adapter. For
	 * example, with two headers, data index 0 is adapter row 2. Item types 11 to 15 are recorded
	 * as read by their ad id, and all others by news id. A video item stores the shared player's
	 * current position and has its view count raised locally. Type 9 is only marked and redrawn,
	 * not opened.
	 */
	private void openNewsDetail(int position, boolean isClickComment) {
		HouseNewsEntity info = newsAdapter.getItem(position);
		info.setClickComment(isClickComment);
		info.setRead(true);
		if (info.getItemType() == 11 ||
				info.getItemType() == 12 ||
				info.getItemType() == 13 ||
				info.getItemType() == 15 ||
				info.getItemType() == 14){// ad items are recorded by their ad id
			addReadId(info.getAdInfo().getAdId());
		}else{
			addReadId(info.getNewsId());
		}
		VideoEntity videoInfo = info.getVideoInfo();
		if (videoInfo != null){
			if (GSYVideoManager.instance().getMediaPlayer() != null)
				info.setPlaySeek(GSYVideoManager.instance().getMediaPlayer().getCurrentPosition());
			videoInfo.setVideoViews(videoInfo.getVideoViews() + 1);
			info.setVideoInfo(videoInfo);
		}
		newsAdapter.notifyItemChanged(newsAdapter.getHeaderLayoutCount() + position);

		if (info.getItemType() != 9) {
			AppNavigationUtils.openNewsDetail(getActivity(), info);
		}
	}

	/**
	 * Packs a view's on-screen left and top and its width and height into a Bundle.
	 */
	private Bundle getViewLocationBundle(View v) {
		int[] screenLocation = new int[2];
		v.getLocationOnScreen(screenLocation);
		Bundle bundle = new Bundle();
		bundle.putInt("left", screenLocation[0]);
		bundle.putInt("top", screenLocation[1]);
		bundle.putInt("width", v.getWidth());
		bundle.putInt("height", v.getHeight());
		return bundle;
	}

	/**
	 * The adapter's positions in its click callbacks are data indexes. A row tap opens the detail
	 * page. The comment button does the same and sets the comment flag.
	 */
	private void initNewsAdapter() {
		newsAdapter = new HouseNewsAdapter2(newsType, keyword);
		newsAdapter.setOnLoadMoreListener(this, recyclerView);
		newsAdapter.setLoadMoreView(new LoadMoreFooter());
		newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				openNewsDetail(position, false);
			}
		});

		newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				HouseNewsEntity info = newsAdapter.getItem(position);
				switch (view.getId()) {
					case R.id.tv_likeCount:
						VideoEntity videoInfo = info.getVideoInfo();
						plusOneAnimation.show(view);
						// The like count is kept as a string: an empty value becomes "1", and
						// otherwise the value is parsed and incremented, so "7" becomes "8".
						if (TextUtils.isEmpty(videoInfo.getVideoZan())){
							videoInfo.setVideoZan("1");
						}else{
							videoInfo.setVideoZan("" + (Integer.parseInt(videoInfo.getVideoZan()) + 1));
						}
						// The item is marked liked and redrawn at once, and playback is paused
						// before the like request is sent. likeNews does not touch the item
						// afterwards.
						videoInfo.setClickZan(true);
						newsAdapter.notifyItemChanged(newsAdapter.getHeaderLayoutCount()+position);
						GSYVideoManager.onPause();
						likeNews(newsAdapter.getItem(position).getNewsId());
						break;
					case R.id.tv_comment:
						openNewsDetail(position, true);
						break;
				}
			}
		});
		recyclerView.setAdapter(newsAdapter);
		cacheKey = CacheKeys.newsTypeKey + newsType;
		// Fills the list from the last cached first page so content appears before the network
		// responds. The cache is skipped for searches.
		if (!isSearch) {
			String cache = newsCache.get(cacheKey);
			if (!TextUtils.isEmpty(cache)) {
				HouseNewsList newsList = JsonUtils.fromJson(cache, HouseNewsList.class);
				newsAdapter.setNewData(newsList.getPageList());
			}
		}
	}

	/**
	 * Posts a like for newsId, tagged with this fragment. A successful response changes nothing
	 * locally.
	 */
	private void likeNews(String newsId) {
		OkGo.post(ApiConfig.addNewsAgreeUrl())
				.tag(this)
				.params("newsId", newsId)
				.execute(new ApiCallback<BaseResponse<ResultEntity>>() {
					@Override
					public void onSuccess(BaseResponse<ResultEntity> response, Call call, okhttp3.Response rawResponse) {

					}

					@Override
					public void onError(Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);

					}
				});
	}

	@Override
	public String getPageTitle2() {
		return null;
	}

	/**
	 * lastId "0" asks for the first page. Any other value is the news id of the last loaded item
	 * and acts as the paging cursor. An empty lastId sends no request and instead shows a toast
	 * and marks load-more as failed. menuId is sent as newsType.
	 */
	public void loadNews(String lastId) {
		if (TextUtils.isEmpty(lastId)) {
			showToast("分页ID不能为空");
			newsAdapter.loadMoreFail();
		} else {
			PostRequest request = OkGo.post(ApiConfig.newsListUrl())
					.tag(this)
					.params("lastId", lastId)
					.params("menuId", newsType)
					.params("keyword", keyword)
					.params("keyType", keyType);
			request.execute(new ApiCallback<BaseResponse<HouseNewsList>>() {
				@Override
				public void onBefore(BaseRequest request) {
					super.onBefore(request);
				}

				@Override
				public void onAfter(BaseResponse<HouseNewsList> response, Exception e) {
					super.onAfter(response, e);
					if (!isSearch || lastId.equals("0") || TextUtils.isEmpty(lastId)) {
						RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
					}
				}

				@Override
				public void onSuccess(BaseResponse<HouseNewsList> response, Call call, okhttp3.Response rawResponse) {
					// Items whose news id is already in the stored read ids are marked read before
					// display.
					for (HouseNewsEntity info : response.data.getPageList()) {
						if (!TextUtils.isEmpty(info.getNewsId()) && getReadIds().contains(info.getNewsId())) {
							info.setRead(true);
						}
					}
					// The first-page work is skipped if the activity is gone. It loads the top ad
					// for the returned menu id, then either sets the search count text with the
					// number highlighted or caches the page. It then replaces the list.
					// lastVisibleItem is refreshed before autoplay because no scroll event has
					// updated it for the new rows.
					if (lastId.equals("0")) {
						if (getActivity() != null && !getActivity().isDestroyed()) {
							loadTopAd(response.data.getMenuId());
							if (isSearch) {
								searchHeaderView.setText(StringUtils2.highlightMatches(ContextCompat.getColor(getActivity(), R.color.text_333333), "共为您找到" + response.data.getPageAll() + "条相关数据", "" + response.data.getPageAll()));
							} else {
								newsCache.put(cacheKey, JsonUtils.toJson(response.data));
							}
							newsAdapter.setNewData(response.data.getPageList());
							lastVisibleItem = layoutManager.findLastVisibleItemPosition();
							if (!newsAdapter.getData().isEmpty()){
								autoPlayVideo(recyclerView);
							}
						}

					} else {
						newsAdapter.addData(response.data.getPageList());
					}

					// pageMore 0 ends load-more with no further requests; any other value re-arms
					// it.
					if (response.data.getPageMore() == 0) {
						newsAdapter.loadMoreEnd();
					} else {
						newsAdapter.loadMoreComplete();
					}
					// For newsType 20, the list and its headers stay on screen and an adapter
					// empty view is used instead of the page-wide empty state. Other non-search
					// categories show the plain empty page.
					if (newsAdapter.getData().isEmpty()) {
						if (isSearch) {
							progressActivity.showEmpty(ContextCompat.getDrawable(getActivity(), R.mipmap.empty_search), "没找到，搜搜其他的吧！");
						} else {
							if (newsType == 20) {
								progressActivity.showContent();
								newsAdapter.setEmptyView(R.layout.progress_empty_view_house_number_list);
								newsAdapter.setEnableLoadMore(true);
							} else {
								progressActivity.showEmpty();
							}
						}
					} else {
						progressActivity.showContent();
					}
					refreshLayout.finishRefresh();
				}

				@Override
				public void onError(Call call, okhttp3.Response response, Exception e) {
					super.onError(call, response, e);
					if (!AppConfig.networkConnected) {
						SnackbarUtils.showNetworkErrorIfOffline(progressActivity);
					}
					if (newsAdapter.getData().isEmpty()) {
						progressActivity.showError(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								refreshData();
							}
						});
					} else {
						progressActivity.showContent();
						newsAdapter.loadMoreFail();
					}
					refreshLayout.finishRefresh(false);
				}
			});
		}
	}


	/**
	 * If the refresh layout is idle and enabled, it scrolls to the top and starts the refresh at
	 * once, which leads to onRefresh and the actual loading. Otherwise it posts only a
	 * HouseNewsRefreshEvent and loads nothing.
	 */
	public void refreshData() {
		if (refreshLayout != null) {
			if (!refreshLayout.isRefreshing() && refreshLayout.isEnableRefresh()) {
				recyclerView.scrollToPosition(0);
				refreshLayout.autoRefresh(0);
				return;
			}
		}
		RxBus.getInstance().post(new HouseNewsRefreshEvent(newsType, true));
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		loadHouseNumbers();
		loadNews("0");
	}

	@Override
	public void onLoadMoreRequested() {
		loadNews(newsAdapter.getItem(newsAdapter.getData().size() - 1).getNewsId());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	/**
	 * Only menu id "1" requests the banner, with position "11" and page "9"; any other id hides
	 * it. From the response, only the first entry is used. It is shown when its status is true and
	 * its ad is non-null, with the first content URL as the image or "" if there is none. The
	 * close button hides the banner. On error, the banner keeps its current visibility.
	 */
	public void loadTopAd(String menuId){
		if (TextUtils.equals(menuId, "1") ){
			PostRequest request = OkGo.post(ApiConfig.adUrl())
					.params("positionId", "11")
					.params("pageId", "9")
					.tag(this);
			request.execute(new ApiCallback<BaseResponse<List<AdCommonEntity>>>() {

				@Override
				public void onSuccess(BaseResponse<List<AdCommonEntity>> response, Call call, okhttp3.Response rawResponse) {

					if (response.data.isEmpty()) {
						flAdClose.setVisibility(View.GONE);
						return;
					}
					AdCommonEntity adCommonEntity = response.data.get(0);
					NewsListAdEntity ad = adCommonEntity.getAd();

					if (adCommonEntity.isStatus() && ad != null){



							flAdClose.setVisibility(View.VISIBLE);

							ImageLoader.load(ivNewsListPic,
									(ad.getAdContentUrl().isEmpty() ? "":ad.getAdContentUrl().get(0)));//广告图


						ivNewsListPic.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AppNavigationUtils.openAdPage(null, getActivity(),ad);
							}
						});

						ivAdClose.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								flAdClose.setVisibility(View.GONE);
							}
						});
					}else{
						flAdClose.setVisibility(View.GONE);
					}
				}
			});
		}else{
			flAdClose.setVisibility(View.GONE);
		}
	}
}
