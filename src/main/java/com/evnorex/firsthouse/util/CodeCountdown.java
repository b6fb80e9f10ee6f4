package com.evnorex.firsthouse.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Counts down whole seconds on a TextView, e.g. "%s秒后重新获取"; the view is disabled while it
 * runs and gets its text back at the end. The listener hears onStart with the first tick. Also sends the SMS code request that starts it.
 */
public class CodeCountdown extends CountDownTimer {

    private final TextView textView;
    private final String format;
    private final CharSequence originalText;
    private CountdownListener listener;
    private boolean running;

    public CodeCountdown(TextView textView, String format, int seconds) {
        super(seconds * 1000L, 1000L);
        this.textView = textView;
        this.format = format;
        this.originalText = textView.getText();
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the countdown right away and asks the server to send a code to phone; a failed
     * request stops it again.
     */
    public void requestVerifyCode(final CodeCountdown countdown, String phone) {
        countdown.begin();
        OkGo.<BaseResponse<Void>>post(ApiConfig.verifyCodeSendUrl())
                .tag(textView.getContext())
                .params("telephone", phone)
                .execute(new ApiCallback<BaseResponse<Void>>() {
                    @Override
                    public void onSuccess(BaseResponse<Void> response, Call call, Response rawResponse) {
                        SnackbarUtils.showToast("验证码已发送");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        SnackbarUtils.showToast(e.getMessage());
                        countdown.reset();
                    }
                });
    }

    /**
     * For the screens that send a code to the phone typed in: a wrong number is refused with a
     * toast, else the countdown on view (made on the first send, restarted after) runs while the
     * code is requested. Returns the countdown in use.
     */
    public static CodeCountdown sendTo(String phone, CodeCountdown countdown, TextView view) {
        if (!PhoneValidator.isPhoneNumber(phone)) {
            SnackbarUtils.showToast("请输入正确的手机号");
            return countdown;
        }
        if (null == countdown) {
            countdown = new CodeCountdown(view, "%s秒后重新获取", 60);
        } else {
            countdown.reset();
        }
        countdown.requestVerifyCode(countdown, phone);
        return countdown;
    }

    private void begin() {
        textView.setEnabled(false);
        start();
    }

    /**
     * Stops the countdown and ends it as if it had run out: the view gets its text back and the
     * listener hears onFinish.
     */
    public void reset() {
        cancel();
        onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int remaining = (int) Math.round(millisUntilFinished / 1000.0);
        if (!running) {
            running = true;
            if (listener != null) {
                listener.onStart();
            }
        }
        textView.setText(String.format(format, remaining));
        if (listener != null) {
            listener.onTick(remaining);
        }
    }

    @Override
    public void onFinish() {
        running = false;
        textView.setText(originalText);
        textView.setEnabled(true);
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface CountdownListener {
        void onTick(int remaining);

        void onStart();

        void onFinish();
    }
}
