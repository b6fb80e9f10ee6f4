/*
 * Second step of the entrust flow: collects an asking price, a contact name, a phone, a
 * verification code for users who are not logged in, and up to nine photos. It posts these
 * together with the first step's answers, which it reads from the host activity's
 * entrustOneFragment. On commit, onClick checks the fields and then either submits at once with no
 * images or hands the compressed photo paths to UploadManager2. The upload result comes back as an
 * UploadPicEvent on RxBus, and the event's list is passed to submit. The gallery returns its
 * selection through onActivityResult, and a successful post moves the host to page 2.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HousingReleaseActivity;
import com.evnorex.firsthouse.adapter.MediaGridAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.app.SignUpDialogHelper;
import com.evnorex.firsthouse.base.BaseFragment;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.UploadPicEvent;
import com.evnorex.firsthouse.upload.UploadManager2;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.util.CodeCountdown;
import com.evnorex.firsthouse.util.DecimalInputFilter;
import com.evnorex.firsthouse.util.FullyGridLayoutManager;
import com.evnorex.firsthouse.util.LogUtil;
import com.evnorex.firsthouse.util.PhoneValidator;
import com.evnorex.firsthouse.util.RxBus;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.util.StringUtils2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HouseEntrustTwoFragment extends BaseFragment {

    @Override
    public String getPageTitle2() {
        return null;
    }

    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.rl_getVerifyCode)
    RelativeLayout rlGetVerifyCode;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    /**
     * Host activity, set in onCreateView; submit reads the step-one fields from it and switches
     * its page through it.
     */
    private HousingReleaseActivity releaseActivity;
    private MediaGridAdapter adapter;
    /**
     * The current photo selection, shared with the adapter. onActivityResult replaces it with a
     * new list, so the adapter has to be given the new list every time.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Caps the selection in both the gallery picker and the grid adapter.
     */
    private int maxSelectNum = 9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_entrust_two, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host to be HousingReleaseActivity; initView and submit rely on
        // this reference.
        releaseActivity = (HousingReleaseActivity) getActivity();
        initView();
        return view;
    }

    /**
     * Null means nobody is logged in. That case shows the verification-code row, makes the code
     * required on commit, and sends it to the server.
     */
    private LoginEntity loginEntity;

    private void initView() {
        // The decimal filter restricts what the user can type into the price field.
        editMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});

        loginEntity = userManager.getLoginEntity();
        if (loginEntity != null) {//已登陆
            editName.setText(loginEntity.getUser_name());
            editName.setSelection(editName.length());

            editPhone.setText(loginEntity.getUser_phone());
            editPhone.setSelection(editPhone.length());
            // The prefilled phone is locked unless it is blank; for example, a logged-in user with
            // no stored phone can still type one.
            editPhone.setEnabled(StringUtils2.isBlank(editPhone.getText()));
            rlGetVerifyCode.setVisibility(View.GONE);
        } else {
            editPhone.setEnabled(true);
            rlGetVerifyCode.setVisibility(View.VISIBLE);
        }

        // Four columns, matching imageSpanCount(4) in the picker and the spacing decoration below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(releaseActivity,
                4, GridLayoutManager.VERTICAL, false);
        // Nested scrolling is turned off so the grid moves with the outer page instead of
        // scrolling inside it.
        rvPic.setNestedScrollingEnabled(false);
        rvPic.setLayoutManager(manager);
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(releaseActivity, 2), false));

        adapter = new MediaGridAdapter(releaseActivity, imageSelectListener);
        adapter.setMediaList(mediaList);
        adapter.setMaxCount(maxSelectNum);
        rvPic.setAdapter(adapter);
        adapter.setItemClickListener(new MediaGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check keeps an empty selection from indexing mediaList.
                if (mediaList.size() > 0) {
                    LocalMedia media = mediaList.get(position);
                    String pictureType = media.getPictureType();
                    // The picture type is turned into a number that selects the image, video or
                    // audio preview below; any other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(HouseEntrustTwoFragment.this).externalPicturePreview(position, mediaList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(HouseEntrustTwoFragment.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(HouseEntrustTwoFragment.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // Added to compositeSubscription so onDestroyView can stop delivery once the views are
        // gone.
        compositeSubscription.add(RxBus.getInstance().subscribe(UploadPicEvent.class, new rx.functions.Action1<UploadPicEvent>() {
            @Override
            public void call(final UploadPicEvent event) {
                dismissLoading();
                // The rest is posted to the UI thread because submit reads the EditTexts and
                // starts the request.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (event.isUploadSuccess()) {
                            // The event's success list becomes the imgs parameter of the post.
                            submit(event.getUploadSuccess());
                        } else {
                            dismissLoading();
                        }
                    }
                });
            }
        }));
    }

    private rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

    /**
     * Opens the gallery with the current mediaList preselected, so the result is the full new
     * selection and not just the added images; it comes back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private MediaGridAdapter.AddClickListener imageSelectListener = new MediaGridAdapter.AddClickListener() {
        @Override
        public void onAddClick() {
            // 进入相册
            PictureSelector.create(HouseEntrustTwoFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)// 主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(0)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .isGif(false)// 是否显示gif图片
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(mediaList)// 传入已选图片
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    @OnClick({R.id.btn_commit, R.id.tv_getVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Values are trimmed, so text made only of spaces counts as empty.
                String money = editMoney.getText().toString().trim();
                String name = editName.getText().toString().trim();
                String verifyCode = etVerifyCode.getText().toString().trim();

                // Fields are checked in order: price, then name, then the code only for anonymous
                // users. The hint of the first empty field is shown as the message.
                if (TextUtils.isEmpty(money)) {
                    showToast(editMoney.getHint().toString());
                } else if (TextUtils.isEmpty(name)) {
                    showToast(editName.getHint().toString());
                } else if (loginEntity == null && StringUtils2.isBlank(verifyCode)) {
                    showToast(etVerifyCode.getHint().toString());
                } else {
                    List<String> sourcePath = new ArrayList<>();
                    for (LocalMedia media : mediaList) {
                        // The compressed path is used because the picker runs with compress(true).
                        sourcePath.add(media.getCompressPath());
                    }
                    if (sourcePath.isEmpty()) {
                        // With no photos the upload step is skipped, and imgs is built from an
                        // empty list.
                        submit(new ArrayList<String>());
                    } else {
                        setLoadingVisible(false);
                        // The upload runs asynchronously; submit is called later from the
                        // UploadPicEvent subscription, not here.
                        UploadManager2.getInstance().uploadPics(releaseActivity, sourcePath);
                    }
                }
                break;
            case R.id.tv_getVerifyCode:
                sendVerifyCode();
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode() {
        String phone = editPhone.getText().toString().trim();
        // The phone is checked for emptiness and then for format before a code is requested.
        if (TextUtils.isEmpty(phone)) {
            SnackbarUtils.showToast("请输入手机号");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            SnackbarUtils.showToast("请输入正确的手机号");
        } else {
            // The countdown is tied to tvGetVerifyCode and is passed to its own requestVerifyCode
            // together with the phone.
            CodeCountdown codeCountdown = new CodeCountdown(tvGetVerifyCode, "重新发送%s", 60);
            codeCountdown.requestVerifyCode(codeCountdown, phone);
        }
    }

    private void submit(List<String> paths) {
        // If the host, the step-one fragment or its community text is missing, the user sees a
        // message, the activity is closed and nothing is posted.
        if (releaseActivity == null
                || releaseActivity.entrustOneFragment == null
                || TextUtils.isEmpty(releaseActivity.entrustOneFragment.communityText)) {
            SnackbarUtils.showToast("程序出现异常，请重新委托。");
            getActivity().finish();
            return;
        }
        String money = editMoney.getText().toString().trim();
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();


        HashMap<String, String> params = new HashMap<>();
        // Every step-one value is read straight from the step-one fragment's public fields when
        // the post is made.
        params.put("villagename", releaseActivity.entrustOneFragment.communityText);
        params.put("villageid", releaseActivity.entrustOneFragment.communityId);
        params.put("buildingname", releaseActivity.entrustOneFragment.buildingText);
        params.put("unitname", releaseActivity.entrustOneFragment.unitText);
        params.put("hsize", releaseActivity.entrustOneFragment.houseTypeText);
        params.put("area", releaseActivity.entrustOneFragment.areaText);
        params.put("house", releaseActivity.entrustOneFragment.roomNumberText);
        params.put("saleprice", money);
        params.put("name", name);
        params.put("phone", phone);

        // The code is sent only when nobody is logged in, matching the check in onClick.
        if (loginEntity == null) {
            params.put("verifycode", etVerifyCode.getText().toString().trim());
        }

        // The uploaded image paths are joined into one string parameter.
        params.put("imgs", StringUtils2.joinStrings(paths));

        OkGo.<BaseResponse<LoginEntity>>post(ApiConfig.entrustSubmitUrl())
                .tag(this)
                .params(params)
                .execute(new ApiCallback<BaseResponse<LoginEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginEntity> response, Call call, Response rawResponse) {
                        // Page 2 of the host is the next page of the flow; the returned
                        // LoginEntity is then saved through SignUpDialogHelper.
                        releaseActivity.setCurrentPage(2);
                        SignUpDialogHelper.saveLoginInfo(response.data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception's message is shown to the user as it is.
                        SnackbarUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onAfter(BaseResponse<LoginEntity> response, Exception e) {
                        super.onAfter(response, e);
                        // onAfter runs after both success and error, so the loading state is
                        // cleared however the request ends.
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the gallery keeps the current selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The returned list replaces mediaList completely and is handed to the adapter
                    // before the grid is redrawn.
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    adapter.setMediaList(mediaList);
                    adapter.notifyDataSetChanged();
                    LogUtil.logInfo(mediaList.toString());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            // clear, not unsubscribe, keeps the composite usable, because a recreated view runs
            // initView again and adds a new subscription to it.
            compositeSubscription.clear();
        }
    }

}
