/*
 * Gives every screen the same setup and teardown. onCreate runs the hooks in a fixed order
 * (setupWindow before super.onCreate, then the content view and ButterKnife binding, then
 * setupStatusBar and initViews2) and creates the shared settings, dialog and subscription holder.
 * onDestroy undoes this in turn: it cancels OkGo requests tagged with the activity, ends the
 * subscriptions, closes the dialogs and unbinds the views. The many same-purpose methods and
 * fields are aliases that all reach the same few objects.
 */
package com.evnorex.firsthouse.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for the app's activities: content view from getLayoutId() bound with ButterKnife, the
 * settings, a dialog, Rx subscriptions that end with the screen, toolbar, toast and navigation
 * helpers.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        Toolbar.OnMenuItemClickListener {

    protected Context mContext;

    /**
     * One settings instance under the names the screens use.
     */
    protected AppSettings appSettings;
    /**
     * These aliases are null until onCreate assigns them all to appSettings.
     */
    protected AppSettings userManager;
    protected AppSettings diskCache;
    protected AppSettings presenter;
    protected AppSettings preferences;
    protected AppSettings userPreferences;
    protected AppSettings prefsManager;

    /**
     * One subscription holder under the names the screens use; unsubscribed in onDestroy.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * All four names share one CompositeSubscription, so unsubscribing through any of them ends
     * every subscription the screen added.
     */
    protected CompositeSubscription rxManager = subscriptions;
    protected CompositeSubscription compositeSubscription = subscriptions;
    protected CompositeSubscription compositeDisposable = subscriptions;

    /**
     * One dialog under the names the screens use; it also shows the loading dialog.
     */
    protected MyDialog myDialog;
    /**
     * Both aliases are assigned to myDialog in onCreate, so showing or dismissing through any of
     * the three names acts on one dialog.
     */
    protected MyDialog initDialog;
    protected MyDialog confirmDialog;

    /**
     * Stays null when getLayoutId returns 0, because nothing is bound then.
     */
    private Unbinder unbinder;

    /**
     * The content layout, 0 for none.
     */
    protected int getLayoutId() {
        // With 0, onCreate sets no content view and skips ButterKnife, so subclasses must set
        // their views themselves.
        return 0;
    }

    /**
     * Runs before super.onCreate and setContentView, the point where window features can still be
     * requested.
     */
    protected void setupWindow() {
    }

    protected void setupStatusBar() {
    }

    /**
     * Runs last in onCreate, after binding, so the bound view fields are already set.
     */
    protected void initViews2() {
    }

    protected boolean needsNetworkCheck() {
        return false;
    }

    /**
     * Called from finish() right after super.finish(), the point where an exit transition can be
     * applied.
     */
    public void applyExitAnimation() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate; moving it after the content view is set would come too
        // late for window features.
        setupWindow();
        super.onCreate(savedInstanceState);
        mContext = this;
        appSettings = Treasure.get(this, AppSettings.class);
        userManager = appSettings;
        diskCache = appSettings;
        presenter = appSettings;
        preferences = appSettings;
        userPreferences = appSettings;
        prefsManager = appSettings;
        myDialog = new MyDialog(this);
        // The theme is null, so the dialog uses its built-in look; the style and loading layout
        // are set before any screen can show it.
        myDialog.theme = DialogFactory.createDefaultDialogStyle();
        myDialog.themeStyle = R.style.dialog_common;
        myDialog.loadingLayoutRes = R.layout.diloag_loading;
        initDialog = myDialog;
        confirmDialog = myDialog;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        setupStatusBar();
        initViews2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng counts page time from this onResume to the matching onPause below, so the two
        // calls must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Only requests started with this activity as the OkGo tag are cancelled; untagged ones
        // keep running after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        // Once unsubscribed, the holder unsubscribes anything added later at once, so a screen
        // cannot add work after onDestroy.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        // Closing both dialogs before super.onDestroy avoids leaving a dialog window attached to a
        // destroyed activity.
        myDialog.dismissLoading();
        myDialog.dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        applyExitAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to Umeng's share API so its share and login callbacks arrive;
        // subclasses that override must call super to keep this.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar back arrow enabled in initToolbar, so tapping it
        // finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //region toast
    public void showToast(String msg) {
        SnackbarUtils.showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }
    //endregion

    //region toolbar
    /**
     * Puts the layout's R.id.toolbar up as the action bar with a back arrow that finishes.
     */
    public Toolbar initToolbar(Toolbar toolbar, boolean showBack, int navIconRes, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (showBack) {
            toolbar.setNavigationIcon(navIconRes);
            // Enabling home-as-up makes the arrow's click arrive in onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Menu item clicks go to onMenuItemClick, which reports them as not handled unless a
        // subclass overrides it.
        toolbar.setOnMenuItemClickListener(this);
        return toolbar;
    }

    public Toolbar initToolbar(Toolbar toolbar, boolean showBack, String title) {
        return initToolbar(toolbar, showBack, R.mipmap.nav_icon_back, title);
    }

    public void initToolbar(String title) {
        // A layout without R.id.toolbar leaves the call without effect instead of throwing.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            initToolbar(toolbar, true, title);
        }
    }

    public Toolbar setupToolbar(Toolbar toolbar, boolean showBack, int navIconRes, String title) {
        return initToolbar(toolbar, showBack, navIconRes, title);
    }

    public Toolbar setupToolbar(Toolbar toolbar, boolean showBack, String title) {
        return initToolbar(toolbar, showBack, title);
    }

    /**
     * This and the following title methods redo the whole toolbar setup, action bar and back arrow
     * included, not just the text.
     */
    public void setToolbarTitle(String title) {
        initToolbar(title);
    }

    public void setTitleText(String title) {
        initToolbar(title);
    }

    public void setHeaderTitle(String title) {
        initToolbar(title);
    }

    public void showTitle(String title) {
        initToolbar(title);
    }

    public void initTitle(String title) {
        initToolbar(title);
    }

    public void setNewsCategory(String category) {
        initToolbar(category);
    }
    //endregion

    //region navigation
    public void openActivity(Class<?> clss) {
        openActivity(clss, null);
    }

    /**
     * Explicit intent to the given class. A null bundle adds no extras.
     */
    public void openActivity(Class<?> clss, Bundle bundle) {
        Intent intent = new Intent(this, clss);
        // A null bundle is skipped, so the target gets an intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> clss, Bundle bundle) {
        openActivity(clss, bundle);
    }

    public void openActivityWithBundle(Class<?> clss, Bundle bundle) {
        openActivity(clss, bundle);
    }

    public void startActivity2(Class<?> clss, Bundle bundle) {
        openActivity(clss, bundle);
    }

    /**
     * Implicit intent by action.
     */
    public void startAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Throws ActivityNotFoundException when no installed activity handles the action.
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> clss, int requestCode) {
        openActivityForResult(clss, requestCode, null);
    }

    public void openActivityForResult(Class<?> clss, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clss);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openForResult(Class<?> clss, int requestCode, Bundle bundle) {
        openActivityForResult(clss, requestCode, bundle);
    }

    public void startActivityForResult2(Class<?> clss, int requestCode, Bundle bundle) {
        openActivityForResult(clss, requestCode, bundle);
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but an add made then
        // can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }
    //endregion

    //region result
    /**
     * Finish self and let the calling activity get the result.
     */
    public void finishWithResult(int resultCode, Bundle bundle) {
        // An intent is always sent, so the caller's onActivityResult gets non-null data even
        // without a bundle.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(resultCode, intent);
        finish();
    }

    public void finishWithResult(int resultCode) {
        // No intent here, so the caller's onActivityResult receives null data.
        setResult(resultCode);
        finish();
    }

    public void returnResult(int resultCode, Bundle bundle) {
        finishWithResult(resultCode, bundle);
    }

    /**
     * Only records the code; the screen stays open until finish is called.
     */
    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    public void closePage() {
        finish();
    }
    //endregion

    //region loading
    public void showLoading(boolean cancel) {
        myDialog.showLoading(cancel);
    }

    /**
     * The no-argument forms pass true to MyDialog.showLoading.
     */
    public void showLoading() {
        showLoading(true);
    }

    public void showLoadingDialog(boolean cancel) {
        showLoading(cancel);
    }

    public void showLoadingDialog() {
        showLoading(true);
    }

    public void dismissLoading() {
        myDialog.dismissLoading();
    }

    public void dismissLoadingDialog() {
        dismissLoading();
    }

    public void hideLoading() {
        dismissLoading();
    }
    //endregion

    /**
     * Forgets the signed-in user before a new login is stored.
     */
    public void clearSessionData() {
        // Clears the stored login entity, token and temp token.
        appSettings.setLoginEntity(null);
        appSettings.setToken("");
        appSettings.setTempToken("");
    }
}
