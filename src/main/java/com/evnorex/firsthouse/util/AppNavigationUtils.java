/*
 * Static helpers that turn app data into screen navigation, plus a few device, package and session
 * utilities. The navigation helpers map a type string (a news turn type, an ad target page or a
 * deep-link path) to one activity class and copy the matching identifier into a Bundle under that
 * screen's key. News items whose turn type is "jumpListAd" hand off to openAdPage. Deep links with
 * a web page target are first checked with isAppWebPage. logout clears the stored session in
 * AppSettings before posting LoginEvent, HxLoginEvent and SubscriptionEvent on RxBus, so
 * subscribers that re-read the settings already see the logged-out values.
 */
package com.evnorex.firsthouse.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HouseNewsImageDetailActivity;
import com.evnorex.firsthouse.activity.HouseNewsNormalDetailActivity;
import com.evnorex.firsthouse.activity.HouseNewsSpecialActivity;
import com.evnorex.firsthouse.activity.HouseNumberProfileActivity;
import com.evnorex.firsthouse.activity.HouseResourceDetailActivity;
import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.activity.VideoDetailActivity;
import com.evnorex.firsthouse.activity.VillageDetailActivity;
import com.evnorex.firsthouse.activity.WebViewActivity;
import com.evnorex.firsthouse.activity.live.OfficialLiveDetailActivity;
import com.evnorex.firsthouse.activity.live.UserLiveDetailActivity;
import com.evnorex.firsthouse.activity.myqa.QuestionDetailActivity;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.app.CacheKeys;
import com.evnorex.firsthouse.app.DialogFactory;
import com.evnorex.firsthouse.app.ParamKeys;
import com.evnorex.firsthouse.app.SeeHouseApplication;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.HouseNewsEntity;
import com.evnorex.firsthouse.entity.NewsListAdEntity;
import com.evnorex.firsthouse.entity.NewsRelatedInfo;
import com.evnorex.firsthouse.entity.RateListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.entity.SubscriptionEvent;
import com.evnorex.firsthouse.entity.event.LoginEvent;
import com.evnorex.firsthouse.im.chat.ChatManager;
import com.evnorex.firsthouse.im.entity.HxLoginEvent;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.baoyz.treasure.Treasure;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

//页面跳转类
public class AppNavigationUtils {
    /**
     * Request code passed to requestPermissions; the calling activity receives it back as 1 in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Read and write storage are asked for together in one system dialog.
     */
    private static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //请求SD卡读写权限
    public static void requestStoragePermission(final Activity context) {
        try {
            // Only write access is checked. If it is already granted, no dialog is shown, even
            // though the array also lists read access.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, storagePermissions, REQUEST_CODE);
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no sign that the request was not made.
            e.printStackTrace();
        }
    }

    /**
     * An empty or null number returns silently. Otherwise CALL_PHONE is requested first, and the
     * dialer opens only after the user confirms in the dialog.
     */
    public static void callPhone(final Context context, final String phone) {
        if (TextUtils.isEmpty(phone)) return;
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
            @Override
            public void onGranted() {
                //默认样式
                final MyDialog dialog = new MyDialog(context);
                // The dialog's style, text and theme are set before show, because show builds the
                // dialog from these fields.
                dialog.theme = DialogFactory.createDefaultDialogStyle();
                dialog.textConfig = DialogFactory.createCallDialog();
                dialog.themeStyle = R.style.dialog_common;
                // Commas in the number are shown as the character 转 for display. For example
                // "0571-8888,123" is shown as "0571-8888转123".
                dialog.show(context, "", phone.replace(",", "转"), true, false,
                        new MyDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(View view, int which) {
                                dialog.dismissDialog();
                                // Only button index 1 opens the dialer; any other button just
                                // closes the dialog.
                                if (which == 1) {
                                    // Dashes are stripped and 转 is turned back into a comma, which
                                    // a dial string treats as a pause. So "0571-8888转123" becomes
                                    // "tel:05718888,123". ACTION_DIAL only fills in the dialer,
                                    // and the user still places the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + phone.replaceAll("-", "").replace("转", ",")));
                                    // NEW_TASK lets the dialer start when the passed context is
                                    // not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        });
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // The toast lists each refused permission, and the dialog is never shown.
                SnackbarUtils.showToast(deniedPermissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * SENDTO with an smsto: URI hands the number and the prefilled "sms_body" text to a messaging
     * app, which sends nothing by itself.
     */
    public static void sendSms(final Activity context, final String number, final String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Stays "" when the package lookup fails.
        String versionName = "";
        try {
            PackageInfo packageInfo =
                    packageManager.getPackageInfo(packageName, 0);
            // versionName is the manifest's display string and may be null if the manifest sets
            // none.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo =
                    packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取Umeng渠道
     */
    public static String getUmengChannel(Context context) {
        String channel = "";
        try {
            // GET_META_DATA is needed; without it the returned ApplicationInfo has no metaData
            // bundle to read.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // getString returns null when the "UMENG_CHANNEL" meta-data key is absent. Lookup
            // failure leaves "".
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    //初始化
    public static TextView createStyledTextView(final Context context) {
        // Builds a grey 12sp label on a white background with 15dp side padding and 5dp top and
        // bottom padding.
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.bg_white);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_999999));
        // 12sp is converted to pixels and applied with COMPLEX_UNIT_PX, so the font scale is
        // applied only once.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.spToPx(context, 12));
        int horizontalPadding = DensityUtil.dpToPx(context, 15);
        int verticalPadding = DensityUtil.dpToPx(context, 5);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return textView;
    }

    public static void logout() {
        // The settings store is reached through the application context, so logout needs no caller
        // context.
        AppSettings appSettings = Treasure.get(SeeHouseApplication.appContext, AppSettings.class);
        appSettings.setLoginEntity(null);
        appSettings.setToken("");
        appSettings.setImageCacheUrl("");
        appSettings.setDistrict("");
        // Province is reset to "1" rather than to "", while the other fields are blanked.
        appSettings.setProvince("1");
        appSettings.setTempToken("");
        appSettings.setLatitude("");
        //退出环信
        if (ChatManager.getInstance().isLoggedIn()) {
            ChatManager.getInstance().logout(true, null);
        }
        // Events are posted after the settings are cleared, so any subscriber that reads
        // AppSettings sees the logged-out state.
        RxBus.getInstance().post(new LoginEvent(false));
        RxBus.getInstance().post(new HxLoginEvent(false));
        RxBus.getInstance().post(new SubscriptionEvent("1"));
    }
    //-------------------------------------------------------------------------------------------------------注销

    //检查权限，6.0及以上通过反射调用checkSelfPermission
    public static boolean checkPermission2(Context context, String permission) {
        boolean result = false;
        // On API 23 and above, Context.checkSelfPermission is called through reflection. Below
        // that, PackageManager.checkPermission reports whether the manifest grants the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                // Any reflection failure, including a missing method or a wrong return type, is
                // caught below and yields false.
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    //获取设备信息
    public static String getDeviceInfoJson(Context context) {
        // Builds a JSON string with "mac" and "device_id". device_id falls back from the telephony
        // ID to the MAC address and then to ANDROID_ID, whichever is first non-empty.
        String result;
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            // The telephony ID is read only when READ_PHONE_STATE is granted; otherwise device_id
            // starts as null.
            if (checkPermission2(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            String mac = null;
            FileReader fstream = null;
            try {
                // The MAC is read from the wlan0 sysfs file, or from eth0 if that is missing. If
                // eth0 is missing too, its FileNotFoundException reaches the outer catch and the
                // whole method returns "".
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line is used. A read error leaves mac null.
                    mac = in.readLine();
                } catch (IOException e) {
                } finally {
                    // Both readers are closed in the finally block whether or not the read
                    // succeeded.
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // org.json drops the key when the value is null, so "mac" is absent from the output if
            // no address was read.
            json.put("mac", mac);
            // Example: with no phone permission and a MAC of "02:00:00:00:00:00", device_id
            // becomes that MAC. With an empty MAC, it becomes ANDROID_ID.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, such as a JSON error, gives "" rather than partial JSON.
            result = "";
        }
        return result;
    }

    //打开贷款计算器
    public static void openLoanCalculator(Context context, String price) {
        // The rate list must already be in the disk cache. When it is missing, a reload is
        // triggered and the user is told to retry instead of waiting for the reload.
        try {
            DiskCache diskCache = new DiskCache(context);
            String rateListStr = diskCache.get(CacheKeys.loanCalculateConfigKey);
            if (TextUtils.isEmpty(rateListStr)) {
                MainActivity.loadRateList();
                SnackbarUtils.showToast("请稍后再试");
            } else {
                Gson gson = new Gson();
                // The cached JSON is parsed into business and provident (getPublicX) rate lists
                // for the calculator screen.
                RateListEntity rateListEntity = gson.fromJson(rateListStr, RateListEntity.class);
                if (!StringUtils2.isEmpty(rateListStr)) {
                    Bundle bundle = new Bundle();
                    // The price is passed only when it is non-empty, not "0" and a whole number.
                    // For example "120" puts 120, while "120.5" fails to parse and the key is left
                    // out.
                    if (!TextUtils.isEmpty(price) && !TextUtils.equals(price, "0")) {
                        try {
                            bundle.putInt("price", Integer.parseInt(price));
                        } catch (Exception e) {

                        }
                    }
                    // The casts require the entity's getters to return ArrayList instances of
                    // Parcelable items.
                    bundle.putParcelableArrayList("rate_list_business",
                            (ArrayList<? extends Parcelable>) rateListEntity.getBusiness());
                    bundle.putParcelableArrayList("rate_list_provident",
                            (ArrayList<? extends Parcelable>) rateListEntity.getPublicX());
                    // Opens the calculator screen from a separate package. No NEW_TASK flag is
                    // set, so the context should be an Activity.
                    Intent intent = new Intent(context, com.example.administrator.loancalculate
                            .MainActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        } catch (IOException e) {
            // Only IOException from the disk cache is caught here.
            e.printStackTrace();
        }
    }

    // 跳转新闻详情
    public static void openNewsDetail(Context context, HouseNewsEntity item) {
        // The bundle is filled for every turn type before the switch, and some cases then
        // overwrite keys. The "jumpListAd" case does not use it.
        Bundle bundle = new Bundle();
        bundle.putString(ParamKeys.webUrl, item.getTurnUrl());
        bundle.putString("newsId", item.getNewsId());
        bundle.putString("topicId", item.getTopicId());
        bundle.putBoolean("isNeedMenu", false);//新闻详情不显示菜单

        //字段：分享链接，标题，描述，缩略图
        NewsRelatedInfo newsRelatedInfo = new NewsRelatedInfo();
        newsRelatedInfo.setNewsTitle(item.getNewsTitle());
        newsRelatedInfo.setNewsDescription(item.getNewsDescription());
        // The first image becomes the share thumbnail. A null or empty image list gives "".
        newsRelatedInfo.setNewsThumb((item.getImgList() != null && item.getImgList().size() > 0) ? item.getImgList().get(0) : "");
        newsRelatedInfo.setShareUrl(item.getShareUrl());

        newsRelatedInfo.setNewsSource(item.getNewsSource());
        newsRelatedInfo.setNewsCategoryName(item.getNewsCategoryName());
        newsRelatedInfo.setCreateTime(item.getCreateTime());

        bundle.putParcelable("newsRelatedInfo", newsRelatedInfo);

        // playSeek carries the playback position, and isComment is the item's isClickComment flag,
        // read by the detail screen.
        bundle.putLong("playSeek", item.getPlaySeek());
        bundle.putBoolean("isComment", item.isClickComment());
        LogUtil.logInfo("---isComment--" + item.isClickComment());
        Intent intent = new Intent();

        // Switching on a String throws NullPointerException if the turn type is null, so items
        // must carry one.
        switch (item.getTurnType()) {
            case "houseNewsNormalDetail":
                intent.setClass(context, HouseNewsNormalDetailActivity.class);
                break;
            case "webViewDetail":
                intent.setClass(context, WebViewActivity.class);
                break;
            case "houseNewsImgDetail":
                intent.setClass(context, HouseNewsImageDetailActivity.class);
                break;
            case "houseNewsVideoDetail":
                intent.setClass(context, VideoDetailActivity.class);
                break;
            case "houseNewsLiveDetail":
                intent.setClass(context, OfficialLiveDetailActivity.class);
                break;
            case "jumpListAd":
                // Ad items are opened by openAdPage with their own fresh bundle, which is why the
                // start below is skipped for this type.
                openAdPage(null, context, item.getAdInfo());
                break;
            case "houseNewsSpecialDetail":
                // Special-topic pages are keyed by topicId only, so newsId is blanked and the
                // related info removed.
                bundle.putString("newsId", "");
                bundle.putParcelable("newsRelatedInfo", null);
                intent.setClass(context, HouseNewsSpecialActivity.class);
                break;
            case "FAQsDetail":
                // For questions, the item's topicId is used as the askId.
                bundle.putString("askId", item.getTopicId());
                intent.setClass(context, QuestionDetailActivity.class);
                break;
            default:
                // Unknown types show a toast and return before anything is started.
                SnackbarUtils.showToast("跳转类型不正确");
                return;
        }
        if (!TextUtils.equals(item.getTurnType(), "jumpListAd")) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    //新闻列表广告
    public static void openNewsListAd(Context context, NewsListAdEntity newsListAdEntity) {
        // Passes no extra bundle, so openAdPage starts with an empty one.
        openAdPage(null, context, newsListAdEntity);
    }

    //广告位
    public static void openAdPage(Bundle bundle, Context context, NewsListAdEntity adInfo) {
        // A caller-supplied bundle keeps its existing extras, and the target identifier is added
        // to it.
        if (bundle == null) bundle = new Bundle();
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getAppTurnPage())) {
            Intent intent = new Intent();
            // adJumpUrl holds a different thing per target page: a news ID, a new-house ID, an
            // "esfid", or a web URL for the WebView.
            switch (adInfo.getAppTurnPage()) {
                case "houseNewsNormalDetail":
                    bundle.putString("newsId", adInfo.getAdJumpUrl());
                    intent.setClass(context, HouseNewsNormalDetailActivity.class);
                    break;
                case "houseReouseNewDetail":
                    bundle.putString("houseId", adInfo.getAdJumpUrl());
                    intent.setClass(context, NewHouseDetailActivity.class);
                    break;
                case "houseNewsImgDetail":
                    bundle.putString("newsId", adInfo.getAdJumpUrl());
                    intent.setClass(context, HouseNewsImageDetailActivity.class);
                    break;
                case "houseNewsVideoDetail":
                    bundle.putString("newsId", adInfo.getAdJumpUrl());
                    intent.setClass(context, VideoDetailActivity.class);
                    break;
                case "houseNewsLiveDetail":
                    bundle.putString("newsId", adInfo.getAdJumpUrl());
                    intent.setClass(context, OfficialLiveDetailActivity.class);
                    break;
                case "houseReouseOldDetail":
                    bundle.putString("esfid", adInfo.getAdJumpUrl());
                    intent.setClass(context, HouseResourceDetailActivity.class);
                    break;
                case "webViewDetail":
                    bundle.putString(ParamKeys.webUrl, adInfo.getAdJumpUrl());
                    intent.setClass(context, WebViewActivity.class);
                    break;
                default:
                    SnackbarUtils.showToast("跳转类型不正确");
                    return;
            }
            // No NEW_TASK flag is set, so the context should be an Activity.
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            // A null ad or an empty target page leaves the screen unchanged and shows only an
            // empty toast.
            SnackbarUtils.showToast("");
        }
    }

    //增加阅读量
    public static void submitNewsId(String newsId) {
        // Posts the news ID to the view-count endpoint without waiting. Nothing reports back to
        // the caller.
        PostRequest postRequest = OkGo.post(ApiConfig.addVideoViewsUrl())
                .params("newsId", newsId);
        postRequest.execute(new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                // The response is cast to BaseResponse and passed to an empty handler, so success
                // has no visible effect.
                handleResponse((BaseResponse) o, call, response);
            }

            public void handleResponse(BaseResponse<ResultEntity> resultEntityBaseResponse, Call call, Response response) {

            }
        });
    }

    //判断app是否安装
    public static boolean isPackageInstalled(Context context, String uri) {
        // The parameter is a package name. A NameNotFoundException means not installed, and any
        // lookup result means installed.
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info == null) return false;
        else return true;
    }

    /**
     * Whether the address is a page of the app's own servers, the only pages that the deep links
     * open and that get the user's token.
     */
    public static boolean isAppWebPage(String url) {
        // A null URL or a URL without a host gives false. Hosts must match one of the two
        // configured hosts exactly, so a different subdomain of the same domain is rejected.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(AppConfig.webBaseUrl).getHost())
                || host.equals(Uri.parse(AppConfig.apiBaseUrl).getHost()));
    }

    //处理uri跳转
    public static boolean handleUriScheme(final Context context, Uri uri) {
        // A null URI is reported as not handled.
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent();
        // NEW_TASK lets the target screen start from a non-Activity context, such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtil.logInfo("====uri.toString()--" + uri.toString());
        LogUtil.logInfo("====getScheme--" + uri.getScheme() + "--getHost--: " + uri.getHost() + "--getPath----" + uri.getPath() + "--getQuery--" + uri.getQuery()
                + "--getQueryParameter---" + uri.getQueryParameter("parameter"));
        // A URI with any other scheme returns true without starting anything.
        if (!TextUtils.equals(uri.getScheme(), "beruifirsthouse")) {//必须跟你设置的协议头一致！
            return true;
        }
        Bundle bundle = new Bundle();
        // Switching on a String throws NullPointerException if the URI has no path. Example:
        // scheme "beruifirsthouse", path "/houseReouseNewDetail" and parameter=123 open
        // NewHouseDetailActivity with houseId "123".
        switch (uri.getPath()) {
            case "/houseNewsNormalDetail":
                bundle.putString("newsId", uri.getQueryParameter("parameter"));
                intent.setClass(context, HouseNewsNormalDetailActivity.class);
                break;
            case "/houseNewsImgDetail":
                bundle.putString("newsId", uri.getQueryParameter("parameter"));
                intent.setClass(context, HouseNewsImageDetailActivity.class);
                break;
            case "/houseNewsVideoDetail":
                bundle.putString("newsId", uri.getQueryParameter("parameter"));
                intent.setClass(context, VideoDetailActivity.class);
                break;
            case "/houseNewsLiveDetail":
                bundle.putString("newsId", uri.getQueryParameter("parameter"));
                intent.setClass(context, OfficialLiveDetailActivity.class);
                break;
            case "/webViewDetail":
                // Web targets are opened only for addresses on the app's own hosts. Anything else
                // returns false and opens nothing.
                if (!isAppWebPage(uri.getQueryParameter("parameter"))) {
                    return false;
                }
                bundle.putString(ParamKeys.webUrl, uri.getQueryParameter("parameter"));
                bundle.putBoolean("isNeedMenu", true);//WebView页面保留菜单
                intent.setClass(context, WebViewActivity.class);
                break;
            case "/houseNewsSpecialDetail":
                bundle.putString("newsId", "");
                // This is the one path that reads "parameter1", as topicId, with newsId blanked.
                bundle.putString("topicId", uri.getQueryParameter("parameter1"));
                intent.setClass(context, HouseNewsSpecialActivity.class);
                break;
            case "/houseReouseOldDetail":
                bundle.putString("esfid", uri.getQueryParameter("parameter"));
                intent.setClass(context, HouseResourceDetailActivity.class);
                break;
            case "/houseReouseNewDetail":
                bundle.putString("houseId", uri.getQueryParameter("parameter"));
                intent.setClass(context, NewHouseDetailActivity.class);
                break;
            case "/houseVillageOldDetail":
                bundle.putString("villageid", uri.getQueryParameter("parameter"));
                intent.setClass(context, VillageDetailActivity.class);
                break;
            case "/FAQsDetail":
                bundle.putString("askId", uri.getQueryParameter("parameter"));
                intent.setClass(context, QuestionDetailActivity.class);
                break;
            case "/houseNumberDetail":
                bundle.putString("cooperationId", uri.getQueryParameter("parameter"));
                intent.setClass(context, HouseNumberProfileActivity.class);
                break;
            case "/houseFormSell":
                // This path opens the user live screen with the parameter as liveId, the same as
                // "/liveUserDetail".
                bundle.putString("liveId", uri.getQueryParameter("parameter"));
                intent.setClass(context, UserLiveDetailActivity.class);
                break;
            case "/liveUserDetail":
                //用户直播详情
                bundle.putString("liveId", uri.getQueryParameter("parameter"));
                intent.setClass(context, UserLiveDetailActivity.class);
                break;
            case "/faceKingDetail":
                // The same host check as the web page path applies before the URL is handed to
                // MainActivity.
                if (!isAppWebPage(uri.getQueryParameter("parameter"))) {
                    return false;
                }
                bundle.putString(ParamKeys.webUrl, uri.getQueryParameter("parameter"));
                // MainActivity receives the URL together with position 2 and a menu flag.
                bundle.putInt("position", 2);
                bundle.putBoolean("isNeedMenu", true);//WebView页面保留菜单
                intent.setClass(context, MainActivity.class);
                break;
            case "/startApp":
                // Starts MainActivity with an empty bundle.
                intent.setClass(context, MainActivity.class);
                break;
            default:
                // Unknown paths return false so the caller can handle the link itself.
                return false;
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;
    }

}
