/*
 * A form for applying to open a cooperation account. It collects an avatar, a name, a contact, a
 * phone, an email and a signature, and posts them to the register endpoint. The avatar takes three
 * steps: a single-image picker, then the system crop activity writing to cropOutputUri, then an
 * upload whose returned URL is kept in cooperationImg. Opening the screen with an "info" extra
 * prefills every field for a resubmission. Submitting runs validateForm first; success stores
 * status "0" in the login entity and finishes with RESULT_OK. Back and the toolbar home button
 * both go through confirmExit.
 */
package com.evnorex.firsthouse.activity.housenumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.MultiImageSelector.ImageSelectorBuilder;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.CooperationRegisterEntity;
import com.evnorex.firsthouse.entity.HouseNumberResultEtity;
import com.evnorex.firsthouse.entity.LoginEntity;
import com.evnorex.firsthouse.entity.PicEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LegacyApiCallback;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.util.MediaFileHelper;
import com.evnorex.firsthouse.util.PhoneValidator;
import com.evnorex.firsthouse.util.SnackbarUtils;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请入驻
 */
public class CommitHouseNumberActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Stays null for a fresh application and is taken from the "info" extra on resubmission; it is
     * sent unchanged with the register request.
     */
    private String cooperationId;
    /**
     * The avatar URL, from the "info" extra or from the upload response. validateForm refuses to
     * submit while it is empty.
     */
    private String cooperationImg;
    /**
     * The output target of the crop step: set just before the crop activity starts and read when
     * its result returns. Being static, it is shared by all instances of the activity.
     */
    private static Uri cropOutputUri;
    /**
     * These two request codes tell the picker result apart from the crop result in
     * onActivityResult.
     */
    public static final int REQUEST_SELECT_PIC = 9528;
    public static final int REQUEST_CROP = 9529;
    @BindView(R.id.iv_select_pic)
    ImageView ivSelectPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_house_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both of these clicks are handled in onClick below.
        btnCommit.setOnClickListener(this);
        ivSelectPic.setOnClickListener(this);
        initView();
    }

    private void initView() {
        // The phone defaults to the login phone. When an "info" extra is present, the prefill
        // below overwrites it with the saved contact phone.
        if (presenter.getLoginEntity() != null) {
            //默认电话为登录电话，可修改
            etContactPhone.setText(presenter.getLoginEntity().getUser_phone());
            etContactPhone.setSelection(etContactPhone.length());
        }
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle is read as carrying a serialized "info" entry.
        // HouseNumberAuditResultActivity passes its last audit result here so a rejected
        // application can be edited and sent again.
        if (bundle != null) {
            HouseNumberResultEtity info = (HouseNumberResultEtity) bundle.getSerializable("info");
            cooperationId = info.getCooperationId();
            cooperationImg = info.getCooperationImg();
            // Shows the saved avatar, or the camera icon while there is none.
            ImageLoader.loadCircle(ivSelectPic, cooperationImg, R.mipmap.hao_icon_camera);
            etName.setText(info.getCooperationName());
            // Each setSelection after setText puts the cursor at the end of the prefilled text.
            etName.setSelection(etName.length());
            etContact.setText(info.getContactName());
            etContact.setSelection(etContact.length());
            etContactPhone.setText(info.getContactTel());
            etContactPhone.setSelection(etContactPhone.length());
            etEmail.setText(info.getContactEmail());
            etEmail.setSelection(etEmail.length());
            etSignature.setText(info.getCooperationAutograph());
            etSignature.setSelection(etSignature.length());
        }
        setToolbarTitle("申请入驻");
        // The name is checked only when the field loses focus (hasFocus is false) and is not empty. The
        // answer is only shown as a toast and does not block submitting.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                //判断是否被注册了
                if (!TextUtils.isEmpty(etName.getText().toString()) && !hasFocus) {
                    // The server's tips text is shown as a toast for any successful reply, and the
                    // exception message for a failure.
                    OkGo.<BaseResponse<ResultEntity>>post(ApiConfig.isUsedUrl())
                            .tag(this)
                            .params("cooperationName", etName.getText().toString())
                            .execute(new ApiCallback<BaseResponse<ResultEntity>>() {
                                @Override
                                public void onSuccess(BaseResponse<ResultEntity> result, Call call, Response response) {
                                    handleValidateResult(result, call, response);
                                }

                                public void handleValidateResult(BaseResponse<ResultEntity> result, Call call, Response response) {
                                    showToast(result.tips);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    showToast(e.getMessage());
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SELECT_PIC:
                // A cancelled picker does nothing, so the current avatar stays.
                if (resultCode == Activity.RESULT_OK) {
                    // Each crop gets a fresh output URI, which the REQUEST_CROP branch later reads
                    // back.
                    cropOutputUri = MediaFileHelper.createImageUri();
                    // The picker runs in single-select mode, so only the first path matters.
                    List<String> selectedPaths = data.getStringArrayListExtra("select_result");
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    // The chosen file path becomes a content URI, which the crop intent takes as
                    // its input.
                    intent.setDataAndType(MediaFileHelper.getImageContentUri(CommitHouseNumberActivity.this, new File(selectedPaths.get(0))), "image/*");
                    intent.putExtra("crop", "true");
                    // A 1:1 aspect ratio with a 220×220 output gives a square avatar.
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 220);
                    intent.putExtra("outputY", 220);
                    intent.putExtra("scale", true);
                    // With return-data false, the cropped image is written to EXTRA_OUTPUT instead
                    // of coming back inside the result intent.
                    intent.putExtra("return-data", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("noFaceDetection", true); // no face detection
                    startActivityForResult(intent, REQUEST_CROP);
                }
                break;

            case REQUEST_CROP:
                // The crop's result code is not consulted: the upload starts whenever a file
                // exists at the output URI's path.
                if (null != cropOutputUri) {
                    File file = new File(cropOutputUri.getPath());
                    if (file.exists()) {
                        uploadImage(file);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_commit:
                // validateForm shows its own toast for the first field that fails, so nothing is
                // posted in that case.
                if (validateForm()) {
                    OkGo.<BaseResponse<CooperationRegisterEntity>>post(ApiConfig.cooperationRegisterUrl())
                            .tag(this)
                            .params("cooperationId", cooperationId)
                            .params("cooperationImg", cooperationImg)
                            .params("cooperationName", etName.getText().toString())
                            .params("contactName", etContact.getText().toString())
                            .params("contactTel", etContactPhone.getText().toString())
                            .params("contactEmail", etEmail.getText().toString())
                            .params("cooperationAutograph", etSignature.getText().toString())
                            .execute(new ApiCallback<BaseResponse<CooperationRegisterEntity>>() {
                                @Override
                                public void onSuccess(BaseResponse<CooperationRegisterEntity> result, Call call, Response response) {
                                    showToast(result.tips);
                                    // "0" is the status that HouseNumberAuditResultActivity
                                    // displays as under review.
                                    presenter.setCooperationStatus("0");
                                    // The login entity's cooperation info is replaced by the new
                                    // id and status "0", so anything later reading the stored
                                    // login entity sees the pending application.
                                    LoginEntity.CooperationInfoEntity cooperationInfoEntity = new LoginEntity.CooperationInfoEntity();
                                    cooperationInfoEntity.setCooperationStatus("0");
                                    cooperationInfoEntity.setCooperationId(result.data.getCooperationId());
                                    LoginEntity loginEntity = presenter.getLoginEntity();
                                    loginEntity.setCooperationInfo(cooperationInfoEntity);
                                    presenter.setLoginEntity(loginEntity);
                                    // RESULT_OK is what makes HouseNumberAuditResultActivity
                                    // reload the audit result.
                                    finishWithResult(RESULT_OK);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    showToast(e.getMessage());
                                }
                            });
                }
                break;
            case R.id.iv_select_pic:
                openImagePicker(REQUEST_SELECT_PIC);
                break;
            default:
                break;
        }
    }

    private void openImagePicker(int requestCode) {
        // An empty preselection list means the picker opens with nothing selected.
        ArrayList<String> strings = new ArrayList<>();
        ImageSelectorBuilder
                .create(this)
                .selectedPaths(strings)
                .singleSelect()
                .start(CommitHouseNumberActivity.this, requestCode);

    }


    private void uploadImage(File file) {
        // The cropped file goes up as multipart field "image". This call uses LegacyApiCallback,
        // while the other requests use ApiCallback.
        OkGo.<BaseResponse<PicEntity>>post(AppConfig.imageApiUrl + "one/upload.php?app=YOUR_APP_ID&isPhone=1")
                .tag(this)
                .params("image", file)
                .execute(new LegacyApiCallback<BaseResponse<PicEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<PicEntity> result, Call call, Response response) {
                        handleUploadResult(result, call, response);
                    }

                    //处理图片url地址
                    public void handleUploadResult(BaseResponse<PicEntity> result, Call call, Response response) {
                        // The returned URL becomes the value that validateForm checks and that the
                        // register request sends.
                        cooperationImg = result.data.getImg();
                        ImageLoader.loadCircle(ivSelectPic, cooperationImg, R.drawable.oval_default_avatar);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Upload errors go through SnackbarUtils, not the activity's own
                        // showToast.
                        SnackbarUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported, as one toast. The
     * empty checks use untrimmed text, so a field holding only spaces passes them and is caught by
     * the trimmed length checks, which exist only for the name and the signature.
     */
    private boolean validateForm() {
        boolean result = true;
        if (TextUtils.isEmpty(cooperationImg)) {
            showToast("请选择头像");
            result = false;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入楼市号名称");
            result = false;
        } else if (etName.getText().toString().trim().length() <= 1) {
            showToast(etName.getHint().toString());
            result = false;
        } else if (TextUtils.isEmpty(etContact.getText().toString())) {
            showToast(etContact.getHint().toString());
            result = false;
        } else if (TextUtils.isEmpty(etContactPhone.getText().toString())) {
            showToast(etContactPhone.getHint().toString());
            result = false;
        } else if (!PhoneValidator.isPhoneNumber(etContactPhone.getText().toString())) {
            showToast("请输入正确的手机号");
            result = false;
        } else if (TextUtils.isEmpty(etEmail.getText().toString())) {
            showToast(etEmail.getHint().toString());
            result = false;
        } else if (!PhoneValidator.isEmail(etEmail.getText().toString())) {
            showToast("请输入正确的邮箱地址");
            result = false;
        } else if (TextUtils.isEmpty(etSignature.getText().toString())) {
            showToast("请输入楼市号签名信息");
            result = false;
        } else if (etSignature.getText().toString().trim().length() <= 4) {
            showToast(etSignature.getHint().toString());
            result = false;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow gets the same unsaved-content check as the Back key.
            case android.R.id.home:
                confirmExit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true, so it never finishes the activity directly; it always goes
        // through confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The activity finishes at once only when all five text fields are empty; the avatar is not
     * considered. The phone is usually prefilled from the login, so the dialog appears unless the
     * user clears it. In the dialog, only button 1 finishes; any other button just closes the
     * dialog.
     */
    public void confirmExit() {
        if (TextUtils.isEmpty(etName.getText().toString()) && TextUtils.isEmpty(etContact.getText().toString()) && TextUtils.isEmpty(etContactPhone.getText().toString()) && TextUtils.isEmpty(etEmail.getText().toString()) && TextUtils.isEmpty(etSignature.getText().toString())) {
            finish();
        } else {
            initDialog.show(this, "", "含有未提交的内容，是否继续退出", true, false, new MyDialog.OnButtonClickListener() {
                @Override
                public void onClick(View view, int which) {
                    initDialog.dismissDialog();
                    if (which == 1) {
                        finish();
                    }
                }
            });
        }
    }
}
