/*
 * A search screen hosting one of two result fragments, chosen by the intent's "type" extra: 4
 * selects the school fragment, and any other value selects the new-house fragment. Every text
 * change is forwarded to the active fragment's onKeywordChanged. The keyboard search action and
 * the right-hand text button send a non-blank keyword to searchKeyword. The keyword can also be
 * set from the intent at start-up or from a RESULT_OK result with a "keyword" extra.
 */
package com.evnorex.firsthouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.fragment.NewHouseSearchFragment;
import com.evnorex.firsthouse.fragment.SearchSchoolFragment;
import com.evnorex.firsthouse.util.StringUtils2;
import com.evnorex.firsthouse.views.EditTextWithIcon;

public class CommonSearchActivity extends BaseActivity {
    public final static int SEARCH_TYPE_1 = 1;
    public final static int SEARCH_TYPE_2 = 2;

    @BindView(R.id.edit_search)
    EditTextWithIcon editSearch;
    @BindView(R.id.text_right_cancle)
    TextView textRightCancle;
    /**
     * Only the fragment matching this value is created; the other field stays null. Every dispatch
     * therefore repeats the same searchType == 4 test to pick the non-null one.
     */
    private int searchType;
    private SearchSchoolFragment schoolFragment;
    private NewHouseSearchFragment newHouseFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * ib_back closes the screen, and text_right_cancle runs a search. edit_search is bound here
     * but falls through to the default case and does nothing.
     */
    @Override
    @OnClick({R.id.ib_back, R.id.edit_search, R.id.text_right_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.text_right_cancle:
                String keyword = editSearch.getText().toString();
                if (StringUtils2.isBlank(keyword)) {
                    showToast(getString(R.string.please_enter_keywords));
                } else {
                    if (searchType == 4){
                        schoolFragment.searchKeyword(keyword);
                    }else {
                        newHouseFragment.searchKeyword(keyword);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reuses a fragment the manager already holds under the class-name tag, for example after the
     * activity is recreated. Otherwise it builds one with searchType, and adds it only if it is
     * not yet attached, so the container never gets a second copy.
     */
    private void initSchoolFragment(){
        schoolFragment = (SearchSchoolFragment)
                getSupportFragmentManager().findFragmentByTag(SearchSchoolFragment.class.getSimpleName());
        if (schoolFragment == null) {
            schoolFragment = SearchSchoolFragment.newInstance(searchType);
        }
        if (!schoolFragment.isAdded()) {
            addFragment(R.id.container, schoolFragment, SearchSchoolFragment.class.getSimpleName());
        }
    }

    private void initNewHouseFragment() {
        newHouseFragment = (NewHouseSearchFragment)
                getSupportFragmentManager().findFragmentByTag(NewHouseSearchFragment.class.getSimpleName());
        if (newHouseFragment == null) {
            newHouseFragment = NewHouseSearchFragment.newInstance(searchType);
        }
        if (!newHouseFragment.isAdded()) {
            addFragment(R.id.container, newHouseFragment, NewHouseSearchFragment.class.getSimpleName());
        }
    }

    private void initViews() {
        // getExtras() is used without a null check; a missing "type" reads as 0 and so selects the
        // new-house fragment.
        searchType = getIntent().getExtras().getInt("type");
        String hintTxt = AppConfig.searchHintText;
        switch (searchType) {
            case 4:
                // school / community search
                initSchoolFragment();
                hintTxt = "搜索学校/小区名称";
                break;
            default:
                initNewHouseFragment();
                break;
        }
        // The hint comes from the "searchTitle" extra if present, else from the type-specific
        // text, else from AppConfig.searchHintText.
        String title = getIntent().getExtras().containsKey("searchTitle") ?
                getIntent().getExtras().getString("searchTitle") : hintTxt;
        editSearch.setHint(title);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; even a blank keyword returns true after
                // showing the toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = editSearch.getText().toString();
                    if (StringUtils2.isBlank(keyword)) {
                        showToast(getString(R.string.please_enter_keywords));
                    } else if (searchType == 4) {
                        schoolFragment.searchKeyword(keyword);
                    } else {
                        newHouseFragment.searchKeyword(keyword);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for text set through setKeyword, so keywords from the intent or
                // an activity result reach the fragment too.
                if (searchType == 4){
                    schoolFragment.onKeywordChanged(s.toString());
                }else {
                    newHouseFragment.onKeywordChanged(s.toString());
                }
            }
        });
        // Runs after both listeners are attached, so an initial keyword is delivered to the
        // fragment through afterTextChanged.
        setKeyword(getIntent().getExtras().getString("keyword"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the result code and the presence of extras are
        // checked.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            setKeyword(data.getExtras().getString("keyword"));
        }
    }

    /**
     * Skips setText when the text is unchanged, which avoids a redundant afterTextChanged call.
     * For non-empty text the cursor is moved to the end, e.g. "abc" puts it at position 3.
     */
    public void setKeyword(String keyword) {
        if (!TextUtils.equals(keyword, editSearch.getText().toString())) {
            editSearch.setText(keyword);
            if (!TextUtils.isEmpty(keyword)) {
                editSearch.setSelection(keyword.length());
            }
        }
    }
}
