/*
 * Gives fragments shared helpers for toasts, string resources and starting activities either by
 * class or by action, with optional extras and request codes. Each launch helper builds an Intent,
 * adds the Bundle only when it is non-null, and starts it through the fragment, so for-result
 * launches report back to this fragment's onActivityResult. The finishing helpers act on the
 * hosting activity through getActivity, so they need the fragment to be attached. setResult must
 * come before finish, which is why both result helpers call finishActivity last.
 */
package com.example.administrator.loancalculate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Adds nothing to the base implementation, so any layout has to come from a subclass
        // override.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取String资源
     *
     * @return String
     */
    public String getStringRes(int resid) {
        return getResources().getString(resid);
    }

    public void openActivity(Class<?> pClass) {
        // Passing null makes the shared builder skip putExtras, so the intent carries no extras.
        openActivityWithExtras(pClass, null);
    }

    public void openActivityWithExtras(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void startAction(String action) {
        startActionWithExtras(action, null);
    }

    public void startActionWithExtras(String action, Bundle pBundle) {
        Intent intent = new Intent();
        // Implicit intent: no class is set, so the system resolves the target from the action
        // string alone.
        intent.setAction(action);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 打开一个activity，并记住请求码
     */
    public void openActivityForResultWithExtras(Class<?> pClass,
                                                int requestCode, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // Started through the fragment rather than the activity, so the result returns to this
        // fragment with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开一个activity，并记住请求码
     */
    public void openActivityForResult(Class<?> pClass, int requestCode) {
        openActivityForResultWithExtras(pClass, requestCode, null);
    }

    /**
     * 结束当前 Activity 返回值，并包含数据
     */
    public void setResultWithExtrasAndFinish(int resultCode, Bundle pBundle) {
        Intent intent = new Intent();
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // The result is set on the hosting activity before it finishes, so the caller receives
        // this resultCode and intent.
        getActivity().setResult(resultCode, intent);
        finishActivity();
    }

    /**
     * 结束当前 Activity 返回值
     */
    public void setResultCodeAndFinish(int resultCode) {
        getActivity().setResult(resultCode);
        finishActivity();
    }

    /**
     * 结束当前 Activity，不返回值
     */
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * 接收 Activity 返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; handling a result needs an override in a subclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
