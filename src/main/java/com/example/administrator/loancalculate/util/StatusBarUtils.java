/*
 * Changes the status bar's colour, translucency and icon shade, and the window's full-screen
 * flags. It branches on API level and, for icon shade, on the ROM reported by RomUtils. From 5.0
 * the colour is set directly on the window. On 4.4 the bar is made translucent and the colour is
 * faked with a plain view of status-bar height, inserted as the first child of the content view,
 * while the next child is pushed down by a top margin. setTranslucentStatusBar reverses that
 * layout, and both methods recognise the inserted view only by its height equalling
 * getStatusBarHeight.
 */
package com.example.administrator.loancalculate.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设置状态栏的工具类
 */
public class StatusBarUtils
{
	public final static String TAG = StatusBarUtils.class.getName();

	/** 白色 */
	public static final int WHITE_COLOR = Color.parseColor("#FFFFFFFF");


	/** 默认系统颜色 */
	public static final int DEFAULT_COLOR =Color.parseColor("#FFEF4968");


	/**
	 * 设置状态栏的颜色为默认色
	 */
	public static void setStatusBarColor(Activity activity){
		int color = DEFAULT_COLOR;
		applyStatusBarColor(activity, color);
	}

	/**
	 * 设置状态栏颜色和透明度
	 * 
	 * @param activity
	 * @param color
	 *            颜色值
	 * @param alpha
	 *            透明度
	 */
	public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha){
		// blendColor darkens the colour toward black by alpha and returns it opaque; the result is
		// then applied like any other colour.
		color = blendColor(color, alpha);
		applyStatusBarColor(activity, color);
	}

	/**
	 * 更新状态栏颜色
	 * 
	 * @param activity
	 * @param color
	 *            颜色
	 */
	public static void applyStatusBarColor(Activity activity, int color){
		Window window = activity.getWindow();
		ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			// On 4.4 this translucent flag is what lets content draw beneath the bar; 5.0 and
			// later clear it again at once.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 5.0以上
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				// setStatusBarColor only shows when the window draws system bar backgrounds and
				// the translucent flag is off, hence this order.
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(color);
				View mChildView = mContentView.getChildAt(0);
				if (mChildView != null){
					// Lets the first content child inset itself below the now opaque bar.
					ViewCompat.setFitsSystemWindows(mChildView, true);
				}
				return;
			}

			// 4.4到5.0之间
			int statusBarHeight = getStatusBarHeight(activity);
			View mChildView = mContentView.getChildAt(0);
			if (mChildView != null){
				//如果是非头部大图填充
				FrameLayout.LayoutParams mFrameParams = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
				// The margin is added only once. With a 72 px bar, topMargin 0 becomes 72; a later
				// call sees 72, which is not below 72, and skips. The height test keeps the
				// inserted status view itself from being shifted.
				if (mFrameParams != null && mFrameParams.topMargin < statusBarHeight && mFrameParams.height != statusBarHeight)
				{
					ViewCompat.setFitsSystemWindows(mChildView, false);
					mFrameParams.topMargin += statusBarHeight;
					mChildView.setLayoutParams(mFrameParams);
				}

			}

			//如果已存在，则更新颜色
			// 已经初始化过了
			mChildView = mContentView.getChildAt(0);
			if (mChildView != null && mChildView.getLayoutParams() != null && mChildView.getLayoutParams().height == statusBarHeight)
			{
				mChildView.setBackgroundColor(color);
				return;
			}

			// 添加一个和状态栏相同高度的View
			View statusView = new View(activity);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
			statusView.setBackgroundColor(color);
			// Index 0 places it above the shifted content.
			mContentView.addView(statusView, 0, lp);

		}

	}

	/**
	 * 沉浸式状态栏
	 *
	 * @param activity
	 */
	public static void setTranslucentStatusBar(Activity activity){
		// true asks for dark icons on 5.0 and later.
		setTranslucentStatusBar(activity, true);
	}

	/**
	 * 沉浸式状态栏
	 *
	 * @param activity
	 * @param ifUPDrawable
	 *            （5.0以上）是否更新图标，true:黑色，false:白色
	 */
	public static void setTranslucentStatusBar(Activity activity, boolean ifUPDrawable){
		Window window = activity.getWindow();
		ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
		View mChildView = mContentView.getChildAt(0);
		if (mChildView != null)
		{
			// Content is meant to extend under the bar, so the first child stops insetting itself.
			ViewCompat.setFitsSystemWindows(mChildView, false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			int statusBarHeight = getStatusBarHeight(activity);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 5.0以上
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				if (ifUPDrawable){
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					// This replaces the whole system UI visibility value rather than adding to it,
					// so flags set earlier, for example by setFullScreenFlags, are dropped.
					// LAYOUT_FULLSCREEN draws content under the bar, and LIGHT_STATUS_BAR makes
					// the icons dark.
					window.getDecorView().setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏字体颜色为黑色
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.setStatusBarColor(Color.TRANSPARENT);
				}else{
					// Here the translucent flag added above stays set together with a transparent
					// colour.
					window.setStatusBarColor(Color.TRANSPARENT);
				}
				if (mChildView != null){
					// Re-dispatches window insets so the fitsSystemWindows change takes effect.
					ViewCompat.requestApplyInsets(mChildView);
				}

				return;
			}

			// 4.4到5.0之间
			// 已经初始化过了
			if (mChildView != null && mChildView.getLayoutParams() != null && mChildView.getLayoutParams().height == statusBarHeight){
				mContentView.removeView(mChildView);
				mChildView = mContentView.getChildAt(0);
			}
			
			if (mChildView != null){
				//如果是非头部大图填充
				FrameLayout.LayoutParams mFrameParams = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
				// Takes back the margin applyStatusBarColor added, for example 72 down to 0; a
				// margin smaller than the bar height is left alone.
				if (mFrameParams != null && mFrameParams.topMargin >= statusBarHeight)
				{
					mFrameParams.topMargin -= statusBarHeight;
					mChildView.setLayoutParams(mFrameParams);
				}
			}

		}
	}

	/**
	 * 获得状态栏的高度
	 *
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Context context){

		// Returns 0 when the platform "status_bar_height" dimension cannot be found.
		int statusHeight = 0;
		Resources res = context.getResources();
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
		{
			statusHeight = res.getDimensionPixelOffset(resourceId);
		}
		return statusHeight;
	}
	
	public static int getActionBarHeight(Context context){
		int statusHeight = 0;
		TypedValue tv = new TypedValue();
		// Resolves the theme's actionBarSize and converts it to pixels for the current display
		// metrics; the result is 0 when the theme does not define it.
		if(context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)){
			statusHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
		}
		return statusHeight;
	}

	/**
	 * 将对应的颜色值和透明度混合成新的颜色
	 * 
	 * @param color
	 * @param alpha
	 * @return
	 */
	private static int blendColor(int color, int alpha){
		// a is the share of the colour kept: alpha 0 keeps it, and 255 gives black. A red channel
		// of 200 with alpha 51 gives a = 0.8, and 200 * 0.8 + 0.5 = 160.5, truncated to 160.
		float a = 1 - alpha / 255f;
		int red = color >> 16 & 0xff;
		int green = color >> 8 & 0xff;
		int blue = color & 0xff;
		red = (int) (red * a + 0.5);
		green = (int) (green * a + 0.5);
		blue = (int) (blue * a + 0.5);
		// The input's own alpha byte is discarded, so the result is always fully opaque.
		return 0xff << 24 | red << 16 | green << 8 | blue;
	}


	/**
	 * 设置状态栏黑色字体图标，
	 * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
	 **/
	public static void setDarkStatusBarText(Activity act)
	{
		// Maps the RomUtils checks to the type codes 1, 2 or 3 used by the two-argument overload.
		if (RomUtils.isMiui())
		{
			setDarkStatusBarText(act, 1);
		}
		else if (RomUtils.isFlyme())
		{
			setDarkStatusBarText(act, 2);
		}
		else
		{
			setDarkStatusBarText(act, 3);
		}
	}

	/**
	 * 设置状态栏黑色字体图标，
	 * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
	 *
	 * @param type
	 *            1:MIUI系统、2:Flyme系统、其他:android原生系统
	 **/
	public static void setDarkStatusBarText(Activity act, int type)
	{
		if (type == 1)
		{
			setMiuiStatusBarDarkIcon(act.getWindow(), true);
		}
		else if (type == 2)
		{
			setStatusBarFontDark(act, true);
		}
		else
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				// OR keeps every other visibility flag and only adds the light-status-bar bit;
				// below 6.0 this branch does nothing.
				act.getWindow().getDecorView().setSystemUiVisibility(act.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
	}

	/**
	 * 清除亮色状态栏模式，
	 * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
	 **/
	public static void clearDarkStatusBarText(Activity act)
	{
		if (RomUtils.isMiui())
		{
			clearDarkStatusBarText(act, 1);
		}
		else if (RomUtils.isFlyme())
		{
			clearDarkStatusBarText(act, 2);
		}
		else
		{
			clearDarkStatusBarText(act, 3);
		}
	}

	/**
	 * 清除亮色状态栏模式，
	 * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
	 *
	 * @param type
	 *            1:MIUI系统、2:Flyme系统、其他:android原生系统
	 **/
	public static void clearDarkStatusBarText(Activity act, int type)
	{
		if (type == 1)
		{
			setMiuiStatusBarDarkIcon(act.getWindow(), false);
		}
		else if (type == 2)
		{
			setStatusBarFontDark(act, false);
		}
		else
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				// AND with the inverted bit clears only the light-status-bar flag.
				act.getWindow().getDecorView().setSystemUiVisibility(act.getWindow().getDecorView().getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
			}
		}
	}

	/**
	 * 设置状态栏字体图标颜色，6.0以下取反
	 *
	 * @param act
	 * @param result
	 *            是否设置为深色
	 * @return true:成功，false:activity为空
	 **/
	public static boolean setStatusBarFontDark(Activity act, boolean result)
	{
		if (act != null)
		{
			// 6.0 Android
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			{
				// Below 6.0 the requested value is inverted before StatusBarHelper.setFontDark
				// receives it.
				result = !result;
			}
			StatusBarHelper.setFontDark(act, result);
		}
		else
		{
			return false;
		}

		// true only means an Activity was given, not that the shade changed.
		return true;
	}

	/**
	 * 4.4以下通过meizuFlags设置Flyme状态栏图标颜色，
	 * 4.4以上设置半透明状态栏
	 * 
	 * @param win
	 *            当前窗口
	 * @param dark
	 *            更改状态栏图标、字体的颜色。dark为true，则颜色变成深色。
	 * @return true:成功，false:失败
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean setFlymeStatusBarDarkIcon(Window win, boolean dark)
	{
		boolean result = true;
		if (win != null)
		{
			WindowManager.LayoutParams lp = win.getAttributes();

			// Below 4.4, dark sets or clears the 0x40 bit of a private field of the window
			// attributes, reached by reflection; any reflection failure makes the result false.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			{
				try
				{
					Field meizuFlags = lp.getClass().getDeclaredField("meizuFlags");
					meizuFlags.setAccessible(true);
					int value = meizuFlags.getInt(lp);
					meizuFlags.setInt(lp, dark ? 0x40 | value : value & ~0x40);
				}
				catch (Exception e)
				{
					result = false;
				}
			}
			else
			{
				// From 4.4 the dark argument has no effect: only the translucent flag is added,
				// and the result stays true.
				lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				win.setAttributes(lp);

			}
		}
		else
		{
			result = false;
		}
		return result;

	}

	/**
	 * 设置MIUI状态栏文字及图标颜色
	 *
	 * @param win
	 *            当前窗口
	 * @param dark
	 *            是否把状态栏文字及图标颜色设置为深色
	 * @return true:成功，false:失败
	 */
	public static boolean setMiuiStatusBarDarkIcon(Window win, boolean dark)
	{
		// Stays false when the window is null or any reflection step throws, for example when the
		// vendor LayoutParams class does not exist on the device.
		boolean result = false;
		if (win != null)
		{
			@SuppressWarnings("rawtypes")
			Class clazz = win.getClass();
			try
			{
				int darkModeFlag = 0;
				@SuppressWarnings({ "rawtypes", "unchecked" })
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				darkModeFlag = field.getInt(layoutParams);
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				if (dark)
				{
					// 状态条变深色
					extraFlagField.invoke(win, darkModeFlag, darkModeFlag);
				}
				else
				{
					// 状态条变浅色
					extraFlagField.invoke(win, 0, darkModeFlag);
				}
				result = true;
			}
			catch (Exception e)
			{

			}
		}
		return result;
	}

	/**
	 * 全屏显示，4.4以上同时隐藏导航栏并进入沉浸模式，4.4以下只隐藏导航栏
	 * 
	 * @param act
	 */
	public static void setFullScreenFlags(Activity act)
	{
		// The result replaces the whole visibility value. With IMMERSIVE (not sticky), a swipe
		// from the edge brings the bars back and the platform clears these flags, so they must be
		// set again to hide the bars.
		int flag_fullscreen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE)
				: View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

		act.getWindow().getDecorView().setSystemUiVisibility(flag_fullscreen);

	}

	/**
	 * Lets the content draw under a translucent navigation bar (4.4 and later).
	 */
	public static void setTranslucentNavigationBar(Activity act)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

}
