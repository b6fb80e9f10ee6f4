/*
 * Base for the app's fragments that ties shared helpers to the fragment lifecycle. onCreate builds
 * a loading dialog and fetches one AppSettings object, which four fields all point to.
 * onViewCreated caches the host as an AppCompatActivity, and the toolbar helpers need that field.
 * onResume and onPause report page start and end to Umeng analytics under the subclass's simple
 * name. onDestroyView cancels OkGo requests tagged with this fragment and clears pending Rx
 * subscriptions. The navigation and finish helpers build Intents from getActivity(), so they need
 * the fragment to be attached.
 */
package com.evnorex.firsthouse.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.treasure.Treasure;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.util.AppSettings;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned only in onViewCreated. initToolbar and hideToolbar dereference it, so they must run
     * after onViewCreated.
     */
    protected AppCompatActivity activity;

    /**
     * Each subclass supplies its own title string; BaseListFragment returns null.
     */
    public abstract String getPageTitle2();

    /**
     * Subclasses add Rx subscriptions here. onDestroyView clears them, and clear() leaves the
     * composite open, so a recreated view can add new ones to the same object.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Created in onCreate by initDialog, so hideLoading, setLoadingVisible and dismissLoading must
     * not be called before onCreate.
     */
    protected MyDialog loadingDialog;


    /**
     * Applies the theme, style and loading layout to a MyDialog bound to the current activity.
     * onCreate calls this before any other use of the dialog, so a subclass can override it to
     * configure the dialog differently.
     */
    protected void initDialog() {
        loadingDialog = new MyDialog(getActivity());
        loadingDialog.theme = DialogFactory.createDefaultDialogStyle();
        loadingDialog.themeStyle = R.style.dialog_common;
        loadingDialog.loadingLayoutRes = R.layout.diloag_loading;

    }

    public void hideLoading(){
        loadingDialog.showLoading(false);

    }
    public void setLoadingVisible(boolean visible){
        loadingDialog.showLoading(visible);

    }

    public void dismissLoading(){
        loadingDialog.dismissDialog();
    }

    /**
     * onCreate assigns the same AppSettings instance to all four fields, so a change made through
     * one is visible through the others.
     */
    protected AppSettings presenter;
    protected AppSettings appSettings;
    protected AppSettings userManager;
    protected AppSettings userInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        presenter = Treasure.get(getActivity(), AppSettings.class);
        appSettings = presenter;
        userManager = presenter;
        userInfo = presenter;

    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public Toolbar initToolbar(Toolbar toolbar, int titleId) {
        return initToolbar(toolbar, getString(titleId));
    }

    /**
     * Sets the title and back icon, then installs the toolbar as the host's support action bar
     * with home-as-up enabled.
     */
    public Toolbar initToolbar(Toolbar toolbar, String title) {

        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.nav_icon_back);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return toolbar;
    }

    /**
     * Installs the toolbar as the action bar and then hides it, so getSupportActionBar() returns
     * non-null but nothing is shown.
     */
    public Toolbar hideToolbar(Toolbar toolbar) {

        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().hide();

        return toolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * <p> show toast</p>
     */
    public void showToast(String msg) {
        SnackbarUtils.showToast(msg);
    }

    public void showToastRes(int msg) {
        SnackbarUtils.showToast(getString(msg));
    }

    /**
     * <p> show icon toast</p>
     */
    public void showIconToast(@DrawableRes int iconId, String msg) {
        SnackbarUtils.showToastWithIcon(iconId, msg);
    }

    /**
     * <p> show center toast</p>
     */
    public void showCenterToast(String msg) {
        SnackbarUtils.showToastOnUiThread(getActivity(), msg);
    }

    /**
     * <p> Activity Navigation method</p>
     */
    public void startActivity3(Class<?> clss) {
        startActivity2(clss, null);
    }

    /**
     * Builds an explicit intent to the given class and copies extras only when a bundle is passed.
     */
    public void startActivity2(Class<?> clss, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clss);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startAction(String action) {
        startAction(action, null);
    }

    /**
     * Builds an implicit intent resolved by its action. The platform throws
     * ActivityNotFoundException if no activity handles it.
     */
    public void startAction(String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * require activity to finish for getting result
     */
    public void startActivityForResult2(Class<?> clss, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clss);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the fragment's own startActivityForResult, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult3(Class<?> clss, int requestCode) {
        startActivityForResult2(clss, requestCode, null);
    }

    /**
     * <h>finish with result</h>finish self and let the outside activity get result
     */
    public void finishWithResult(int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result goes to the host activity, which is then finished. An intent is always
        // attached, and it is empty when the bundle is null.
        getActivity().setResult(resultCode, intent);
        finishActivity();
    }

    public void finishWithResultCode(int resultCode) {
        getActivity().setResult(resultCode);
        finishActivity();
    }

    public void finishActivity() {
        // Finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass name, so each subclass is counted separately. Each
        // start is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment, so their callbacks do not arrive after
        // the view is gone.
        OkGo.getInstance().cancelTag(this);
        // clear() unsubscribes the current members but keeps the composite usable for later
        // additions.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.clear();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to Umeng's share SDK after the normal fragment handling.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
