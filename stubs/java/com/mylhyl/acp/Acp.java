// Stand-in for Acp 1.x (not served): reports granted at once when Android already grants every permission, else asks
// Android through a headless fragment of the calling activity and reports granted or the denied permissions.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static final int REQUEST_CODE = 0x0acf;

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    /**
     * Makes a new Acp on each call in this stub, while Acp's getInstance keeps one shared
     * instance.
     */
    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        String[] permissions = denied.toArray(new String[0]);
        if (denied.isEmpty()) {
            listener.onGranted();
        } else if (context instanceof FragmentActivity && !((Activity) context).isFinishing()) {
            // Asks through a headless fragment with no rationale dialog here; Acp asks from its
            // own activity and explains denials in dialogs.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.listener = listener;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "acp").commitAllowingStateLoss();
        } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
            PlatformRequestFragment fragment = new PlatformRequestFragment();
            fragment.permissions = permissions;
            fragment.listener = listener;
            ((Activity) context).getFragmentManager().beginTransaction().add(fragment, "acp").commitAllowingStateLoss();
        } else {
            // A context that is not a running activity gets every missing permission reported
            // denied without asking here; Acp asks from any context.
            listener.onDenied(denied);
        }
    }

    static void report(AcpListener listener, String[] permissions, int[] grantResults) {
        if (listener == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (denied.isEmpty()) listener.onGranted();
        else listener.onDenied(denied);
    }

    public static class RequestFragment extends Fragment {

        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(listener, permissions, grantResults);
        }
    }

    public static class PlatformRequestFragment extends android.app.Fragment {

        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(listener, permissions, grantResults);
        }
    }
}
