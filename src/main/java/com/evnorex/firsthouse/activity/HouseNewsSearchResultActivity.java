/*
 * Shows news search results in a fragment below a search box, driven by extras from the launching
 * intent or a later one. onCreate and onNewIntent both pass extras through applySearchArguments,
 * which fills the shared query fields (keyword, keyType, position, needEdit), wires the search box
 * and calls showResultFragment to swap in a fresh HouseNewsMainFragment. When needEdit is set,
 * tapping the box turns it into a text field, and a keyboard search or the text_right_cancle view
 * feeds performSearch, which resets keyType and position before rebuilding the fragment. Otherwise
 * tapping the box or its clear icon closes the screen.
 */
package com.evnorex.firsthouse.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.HouseNewsMainFragment;
import com.evnorex.firsthouse.util.KeyboardUtil;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.EditTextWithIcon;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class HouseNewsSearchResultActivity extends BaseActivity {
    @BindView(R.id.edit_search)
    EditTextWithIcon editSearch;
    @BindView(R.id.text_right_cancle)
    TextView textRightCancle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Query text shown in the box and handed to the fragment; it is null when the extras carry no
     * "keyword".
     */
    private String keyword;
    private int position = 0;
    /**
     * Keeps its previous value when later extras lack "keyType"; a typed search resets it to the
     * empty string.
     */
    private String keyType = "";
    /**
     * Set only from extras; it decides which listener applySearchArguments attaches and what
     * tapping the box does.
     */
    private boolean needEdit = false;
    private HouseNewsMainFragment searchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        findViewById(R.id.view_title_line).setVisibility(View.GONE);
        textRightCancle.setVisibility(View.GONE);
        // TYPE_NULL keeps the keyboard closed when the box is tapped; the tap reaches onClick
        // instead, which switches to text input only in editable mode.
        editSearch.setInputType(InputType.TYPE_NULL);

        Bundle intentData = getIntent().getExtras();
        applySearchArguments(intentData);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        applySearchArguments(intent.getExtras());
    }

    private void applySearchArguments(Bundle arguments) {
        // Bundle.getString and getInt fall back to null and 0 for absent keys, so extras without a
        // position start at 0.
        keyword = arguments.getString("keyword");
        position = arguments.getInt("position");
        if (arguments.containsKey("keyType"))
            keyType = arguments.getString("keyType");
        if (arguments.containsKey("isNeedEdit"))
            needEdit = arguments.getBoolean("isNeedEdit");

        editSearch.setHint(AppConfig.searchHintText);
        editSearch.setText(keyword);
        // In editable mode the keyboard's search action runs a search. Otherwise the clear icon
        // ends the screen through finishWithResult(RESULT_OK).
        if (needEdit) {
            // Setting a new editor listener replaces any earlier one, so repeated intents do not
            // stack handlers.
            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        performSearch(editSearch.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
        } else {
            editSearch.setOnClickClearListener(new EditTextWithIcon.IconClearListener() {
                @Override
                public void onClick() {
                    finishWithResult(RESULT_OK);
                }
            });
        }

        // Runs on every call, so each new intent replaces the result fragment even when the
        // keyword is unchanged.
        showResultFragment();
    }

    public void showResultFragment() {
        searchFragment = HouseNewsMainFragment.newInstance(true, keyword, keyType, position);
        // replace drops whichever fragment is in the container. commitAllowingStateLoss lets this
        // run from onNewIntent, which can arrive after the activity state is saved, without an
        // IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, searchFragment, HouseNewsSearchResultActivity.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    private void performSearch(String keyword) {
        // Blank input such as "   " only shows a toast and leaves the current results and fields
        // untouched.
        if (StringUtils2.isBlank(keyword)) {
            showToast(getString(R.string.please_enter_keywords));
        } else {
            KeyboardUtil.hideKeyboard(editSearch, this);
            this.keyword = keyword;
            // A typed query starts a fresh search, so the filter type and position from the
            // launching extras are dropped.
            this.keyType = "";
            this.position = 0;
            showResultFragment();
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the screen is left so it does not stay open over whatever
        // comes next.
        KeyboardUtil.hideKeyboard(editSearch, this);
        super.onPause();
    }

    @OnClick({R.id.ib_back, R.id.edit_search, R.id.text_right_cancle})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.edit_search:
                // In editable mode a tap enables typing: the cancel text appears, the cursor moves
                // after the existing keyword and the keyboard opens.
                if (needEdit) {
                    textRightCancle.setVisibility(View.VISIBLE);
                    editSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                    editSearch.setSelection(editSearch.length());
                    KeyboardUtil.showKeyboard(editSearch, this);
                } else {
                    finish();
                }
                break;
            case R.id.text_right_cancle:
                // Despite the view's name, tapping it submits the current text through
                // performSearch.
                performSearch(editSearch.getText().toString());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream with the system volume panel and a sound, and return
        // true so the event stops here.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                // Raising the volume also clears the shared video player's mute flag; lowering it
                // leaves mute as it is.
                GSYVideoManager.instance().setNeedMute(false);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
