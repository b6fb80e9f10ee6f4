/*
 * Static helpers that show, hide or toggle the soft keyboard. Each one looks up the
 * InputMethodManager system service from a context, an activity or the application instance, and
 * acts on a view's window. hideKeyboardOnTouchOutside takes a touch event and a view, and hides
 * the keyboard only when the view is an edit text and the touch lands outside its bounds.
 */
package com.evnorex.firsthouse.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evnorex.firsthouse.app.SeeHouseApplication;

/**
 * 软键盘帮助类
 *
 */
public class KeyboardUtil {
  private KeyboardUtil() {
    // Throwing also blocks creation through reflection, not only through normal code.
    throw new UnsupportedOperationException("KeyBoardUtil cannot be instantiated");
  }

  /**
   * 显示键盘
   *
   * @param editText 期望调出键盘的编辑框
   */
  public static void showKeyboard(EditText editText, Context context) {
    InputMethodManager imm = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
        InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  public static void showViewKeyboard(View editText) {
    // Uses the application instance instead of a passed context, so no activity is needed.
    InputMethodManager imm = (InputMethodManager) SeeHouseApplication.getInstance()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
  }

  /**
   * 隐藏键盘
   *
   */
  public static void hideKeyboard(EditText editText, Context context) {
    InputMethodManager imm = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS, so the keyboard is hidden
    // however it was shown.
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  /**
   * 显示隐藏键盘
   */
  public static void toggleKeyboard(Activity activity) {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * 隐藏键盘
   *
   * @param activity activity对象
   */
  public static void hideKeyboardInActivity(Activity activity) {
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    // The decor view's token stands for the whole activity window, so the caller need not know
    // which view has focus.
    View decorView = activity.getWindow().getDecorView();
    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
  }

  /**
   * 点击编辑框以外的区域来隐藏键盘
   *
   * @param event 事件对象
   * @param v 当前视图
   * @param activity activity对象
   */
  public static void hideKeyboardOnTouchOutside(MotionEvent event, View v, Activity activity) {
    // Views that are not EditText are ignored, and the keyboard stays as it is.
    if (v != null && (v instanceof EditText)) {
      int[] leftTop = {0, 0};
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      // Edges count as inside. With left 100 and width 200, right is 300, so a touch at x 300
      // keeps the keyboard and x 301 hides it.
      if (event.getRawX() < left || event.getRawX() > right || event.getRawY() < top
          || event.getRawY() > bottom) {
        IBinder token = v.getWindowToken();
        InputMethodManager imm = (InputMethodManager)
            activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED, as showKeyboard
        // and showViewKeyboard do.
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }
}
