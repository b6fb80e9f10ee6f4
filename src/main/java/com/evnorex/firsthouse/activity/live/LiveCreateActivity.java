/*
 * Lets the user enter a live title and pick landscape or portrait, then posts both to the
 * create-live endpoint. On success it opens the streaming screen with the returned room and closes
 * itself. onCreate routes the submit view to onClick, which calls createLive, and the network
 * callback then drives the navigation.
 */
package com.evnorex.firsthouse.activity.live;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.LiveRoom;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 创建直播：填写标题、选择横竖屏，创建后进入推流页
 */
public class LiveCreateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_live_title)
    EditText etLiveTitle;
    @BindView(R.id.rb_screen_landscape)
    RadioButton rbScreenLandscape;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("创建直播");
        // The activity itself is the click listener, and onClick below tells views apart by id.
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            createLive();
        }
    }

    private void createLive() {
        // Because of trim, a title made only of spaces counts as empty and is rejected before any
        // request is sent.
        String title = etLiveTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入直播标题");
            return;
        }
        // The request is tagged with this activity. "screen" is "1" when the landscape radio
        // button is checked and "0" otherwise, so an unchecked button means portrait.
        OkGo.post(ApiConfig.createLiveUrl())
                .tag(this)
                .params("liveTitle", title)
                .params("screen", rbScreenLandscape.isChecked() ? "1" : "0")
                .execute(new LoadingCallback<BaseResponse<LiveRoom>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<LiveRoom> response, Call call, Response rawResponse) {
                        LiveRoom room = response.data;
                        // Marks the room as one this user pushes to, before it is passed on under
                        // the "liveroom" key.
                        room.setPush(true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("liveroom", room);
                        openActivity(SWCameraStreamingActivity.class, bundle);
                        // Finishing here takes the create form off the back stack, so leaving the
                        // stream does not return to it.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Keeps the base callback's own error handling, then shows the exception
                        // message as a toast.
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                    }
                });
    }
}
