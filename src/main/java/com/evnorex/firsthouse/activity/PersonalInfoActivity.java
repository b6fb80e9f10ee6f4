/*
 * Shows the signed-in user's profile, taken from a LoginEntity passed in the launching Intent, and
 * lets the user change the avatar, nickname, sex and password and bind a phone number. Sex and
 * avatar changes are posted to the server from here. The other edits open another screen and apply
 * its result in onActivityResult. After each change the shared user object is written back through
 * userManager. The avatar runs through three steps in a fixed order: image picker, then system
 * crop into cropImageUri, then an upload of the encoded cropped file. Sex is picked in a
 * bottom-sheet dialog built on first use from a view taken out of the layout, with selectedSex and
 * savedSex holding the pending and the original choice.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseNoDataResponse;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.UserHeadEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.MediaFileHelper;
import com.evnorex.firsthouse.views.CustomBottomSheetDialog;
import com.evnorex.firsthouse.views.MaskedCharSequence;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息的页面
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.iv_personal_user_head)
    ImageView ivPersonalUserHead;
    @BindView(R.id.ll_personal_user_head)
    LinearLayout llPersonalUserHead;
    @BindView(R.id.tv_personal_user_name)
    TextView tvPersonalUserName;
    @BindView(R.id.ll_personal_user_name)
    LinearLayout llPersonalUserName;
    @BindView(R.id.tv_personal_user_sex)
    TextView tvPersonalUserSex;
    @BindView(R.id.ll_personal_user_sex)
    LinearLayout llPersonalUserSex;
    @BindView(R.id.tv_personal_user_phone)
    TextView tvPersonalUserPhone;

    /**
     * Request codes for the two avatar steps; onActivityResult tells them apart from the other
     * screens' codes 1002, 1004 and 1005 by these values.
     */
    public static final int REQUEST_SELECT_IMAGE = 9528;
    public static final int REQUEST_CROP_IMAGE = 9529;

    /**
     * Static target for the crop step. It is set in the REQUEST_SELECT_IMAGE branch just before
     * the crop Intent starts, then read when the crop result arrives and by uploadAvatar, so both
     * depend on that assignment having run first.
     */
    private static Uri cropImageUri;
    @BindView(R.id.iv_phone_arrow)
    ImageView ivPhoneArrow;
    @BindView(R.id.ll_personal_modify_pw)
    LinearLayout llPersonalModifyPw;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.iv_sex_man)
    ImageView ivSexMan;
    @BindView(R.id.rl_man)
    RelativeLayout rlMan;
    @BindView(R.id.iv_sex_woman)
    ImageView ivSexWoman;
    @BindView(R.id.rl_woman)
    RelativeLayout rlWoman;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;

    // 手机号中间部分打码显示
    private TransformationMethod phoneMask = new TransformationMethod() {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source, 3, 6);
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

        }
    };

    /**
     * Profile being shown and edited; it stays null if the Intent carried no "user_info", and
     * showUserInfo then leaves the views untouched. Each successful edit changes or replaces it
     * and then calls saveUserEntity.
     */
    private LoginEntity user;

    /**
     * Pending choice in the sex dialog: -1 for none, 1 for 男 and 2 for 女. commitSex maps 1 and 2
     * back to those strings.
     */
    private int selectedSex = -1;
    /**
     * Copy of selectedSex taken when the dialog opens, so commitSex can skip the request when
     * nothing changed.
     */
    private int savedSex;

    /**
     * Created on the first tap of the sex row and reused for later taps.
     */
    BottomSheetDialog sexDialog;
    BottomSheetBehavior bottomSheetBehavior;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before showUserInfo, which renders from user.
        readIntentExtras();
        setToolbarTitle("个人资料");
        showUserInfo();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("user_info")) {
                user = (LoginEntity) bundle.getSerializable("user_info");
            }
        }
    }

    private void showUserInfo() {
        if (user != null) {
            ImageLoader.loadWithPlaceholder(ivPersonalUserHead,
                    user.getUser_head(), R.mipmap.user_icon_head);

            tvPersonalUserName.setText(user.getUser_name());

            tvPersonalUserSex.setText(user.getUser_sex());

            // An empty phone makes the phone text a link to the binding screen. Case 1004 in
            // onActivityResult later reverses this by masking the new number and clearing the
            // listener.
            if (TextUtils.isEmpty(user.getUser_phone())) {
                ivPhoneArrow.setVisibility(View.VISIBLE);
                tvPersonalUserPhone.setText("绑定手机号");
                tvPersonalUserPhone.setOnClickListener(v -> {
                    //绑定手机号
                    openActivityForResult(BindingPhoneActivity.class, 1004);
                });
            } else {
                ivPhoneArrow.setVisibility(View.GONE);
                tvPersonalUserPhone.setText(user.getUser_phone());
                // The mask only changes what is displayed; getText still returns the full number.
                tvPersonalUserPhone.setTransformationMethod(phoneMask);
            }
        }

    }


    @OnClick({R.id.ll_personal_user_head, R.id.ll_personal_user_name, R.id.ll_personal_user_sex,
            R.id.ll_personal_modify_pw, R.id.rl_man, R.id.rl_woman, R.id.btn_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_user_head:
                //修改头像
                selectAvatar(REQUEST_SELECT_IMAGE);
                break;

            case R.id.ll_personal_user_name:
                //修改昵称
                editUserName();
                break;

            case R.id.ll_personal_user_sex:
                //修改性别
                if (sexDialog == null) {
                    ((ViewGroup) bottomSheet.getParent()).removeView(bottomSheet);
                    // bottomSheet was removed from its layout parent on the line above because a
                    // view can have only one parent. setContentView then gives it a new parent,
                    // and the behavior is read from that parent so the sheet can be expanded.
                    sexDialog = new CustomBottomSheetDialog(this);
                    sexDialog.setContentView(bottomSheet);
                    bottomSheetBehavior = BottomSheetBehavior.from(
                            (View) bottomSheet.getParent());
                }

                // Preselects the tick for the stored sex. Example: a stored 男 sets selectedSex and
                // savedSex to 1, so committing without a tap sends nothing. A stored value other
                // than 男 or 女 leaves selectedSex as it was, which is -1 on the first open.
                if (user.getUser_sex().equals("男")) {
                    ivSexMan.setVisibility(View.VISIBLE);
                    ivSexWoman.setVisibility(View.GONE);
                    selectedSex = 1;
                }
                if (user.getUser_sex().equals("女")) {
                    ivSexMan.setVisibility(View.GONE);
                    ivSexWoman.setVisibility(View.VISIBLE);
                    selectedSex = 2;
                }
                savedSex = selectedSex;

                sexDialog.show();
                // Expanding after show opens the sheet fully instead of at its peek height.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;

            case R.id.ll_personal_modify_pw:
                //修改密码
                Bundle bundle = new Bundle();
                bundle.putString("title", "修改密码");
                // The result comes back under 1005 and may carry the new phone and password.
                openActivityForResult(ForgetPassWordActivity.class, 1005, bundle);
                break;

            case R.id.rl_man:
                //男
                ivSexMan.setVisibility(View.VISIBLE);
                ivSexWoman.setVisibility(View.GONE);
                // This only records the choice; nothing is sent until btn_commit is tapped.
                selectedSex = 1;
                break;

            case R.id.rl_woman:
                //女
                ivSexMan.setVisibility(View.GONE);
                ivSexWoman.setVisibility(View.VISIBLE);
                selectedSex = 2;
                break;

            case R.id.btn_commit:
                //提交
                commitSex();
                break;

            default:
                break;

        }
    }

    private void commitSex() {
        // -1 means no row was tapped and the stored sex matched neither value.
        if (selectedSex == -1) {
            showToast("请选择性别");
            return;
        }

        if (sexDialog != null && sexDialog.isShowing()) {
            sexDialog.dismiss();
        }

        // The dialog is closed before this check, so an unchanged choice still dismisses it.
        if (selectedSex == savedSex) {
            return;
        }

        // Sends the numeric code as a string, for example "2". The local text is changed only in
        // onSuccess, so a failed request leaves the old value shown and stored.
        OkGo.post(ApiConfig.changeBasicInfoUrl())
                .tag(this)
                .params("sex", String.valueOf(selectedSex))
                .execute(new LoadingCallback<BaseResponse<BaseNoDataResponse>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<BaseNoDataResponse> o, Call call, Response response) {
                        // Any code other than 1 maps to 女; by this point selectedSex is 1 or 2.
                        if (selectedSex == 1) {
                            user.setUser_sex("男");
                        } else {
                            user.setUser_sex("女");
                        }
                        tvPersonalUserSex.setText(user.getUser_sex());

                        showToast("修改成功");

                        //持久化保存用户对象
                        saveUserEntity();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });
    }


    private void editUserName() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", user);
        // SetInfoActivity receives the whole user and returns the edited object under the same
        // key, which case 1002 handles.
        openActivityForResult(SetInfoActivity.class, 1002, bundle);
    }

    //选择头像
    private void selectAvatar(int code) {
        // The list is empty, so the picker opens with nothing preselected. singleMode limits it to
        // one image, read back as element 0 of "select_result".
        ArrayList<String> originalData = new ArrayList<>();
        MultiImageSelector.ImageSelectorBuilder.create(this)
                .origin(originalData)
                .singleMode()
                .start(this, code);
    }

    //上传头像
    public void uploadAvatar() {

        // Reads the cropped file through cropImageUri. The REQUEST_CROP_IMAGE branch calls this
        // only after checking that the file exists.
        OkGo.post(ApiConfig.uploadHeadUrl())
                .tag(this)
                .params("head", MediaFileHelper.encodeImageFile(cropImageUri.getPath()))
                .execute(new LoadingCallback<BaseResponse<UserHeadEntity>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<UserHeadEntity> o, Call call, Response response) {
                        UserHeadEntity entity = o.data;
                        // With null data there is no toast, no image change and nothing cached.
                        if (entity != null) {
                            showToast("上传成功");
                            ImageLoader.loadWithPlaceholder(ivPersonalUserHead,
                                    entity.getHead(), R.mipmap.user_icon_head);

                            //更新缓存的用户头像
                            user.setUser_head(entity.getHead());
                            saveUserEntity();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });


    }


    /**
     * Stores the phone and password returned by the password screen through userManager.
     */
    private void saveLoginCredentials(String phone, String pwd) {
        userManager.setAccountName(phone);
        userManager.setAccountPassword(pwd);
    }

    private void saveUserEntity() {
        userManager.setLoginEntity(user);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1002:
                // This case does not check resultCode: any returned Intent replaces user
                // wholesale, then it is saved and the views are redrawn.
                if (data == null) {
                    return;
                }
                user = (LoginEntity) data.getExtras().getSerializable("user_info");
                saveUserEntity();
                showUserInfo();
                break;

            case 1004:
                // Updates the views in place instead of calling showUserInfo. Dropping the click
                // listener stops the bound number from opening the binding screen again.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    tvPersonalUserPhone.setText(bundle.getString("telephone"));
                    tvPersonalUserPhone.setTransformationMethod(phoneMask);
                    ivPhoneArrow.setVisibility(View.GONE);
                    tvPersonalUserPhone.setOnClickListener(null);
                    user.setUser_phone(bundle.getString("telephone"));
                    saveUserEntity();
                }
                break;

            case 1005:
                // 保存
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                // Credentials are saved only when both keys are present.
                if (bundle.containsKey("password") && bundle.containsKey("telephone")) {
                    saveLoginCredentials(bundle.getString("telephone"),
                            bundle.getString("password"));
                }

                break;

            case REQUEST_SELECT_IMAGE:
                if (resultCode == RESULT_OK) {
                    // A new output Uri is created for every pick and overwrites the static field.
                    cropImageUri = MediaFileHelper.createImageUri();
                    List<String> list = data.getStringArrayListExtra("select_result");
                    // Asks the crop activity for a 1:1 area scaled to 220 by 220 pixels. The
                    // result is written as JPEG to cropImageUri and not returned in the result
                    // Intent ("return-data" false), so the next step reads the file.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(MediaFileHelper.getImageContentUri(PersonalInfoActivity.this, new File(list.get(0))), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 220);
                    intent.putExtra("outputY", 220);
                    intent.putExtra("scale", true);
                    intent.putExtra("return-data", false);
                    intent.putExtra("output", cropImageUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true);

                    startActivityForResult(intent, REQUEST_CROP_IMAGE);
                }

                break;

            case REQUEST_CROP_IMAGE:
                // Whether the file at cropImageUri exists is the only test for uploading;
                // resultCode is not read in this branch.
                if (cropImageUri != null && new File(cropImageUri.getPath()).exists()) {
                    uploadAvatar();
                }
                break;

            default:
                break;
        }

    }
}
