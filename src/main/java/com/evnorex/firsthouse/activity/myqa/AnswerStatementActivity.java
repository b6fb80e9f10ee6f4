/*
 * Displays a titled block of text passed in the intent extras: a title, an optional subhead and
 * the body info. Defaults are used for any key that is absent.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.base.BaseActivity;

public class AnswerStatementActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_subhead)
    TextView tvSubhead;
    @BindView(R.id.tv_statement)
    TextView tvStatement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_statement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This title is used as it is when the intent has no extras. Otherwise the toolbar title
        // below is also set.
        setTitleText("发布说明");

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Missing keys fall back to defaults: the title to this same text, and the subhead and
            // info to empty.
            String title = bundle.getString("title", "发布说明");
            toolbar.setTitle(title);

            String subhead = bundle.getString("subhead", "");
            // The subhead is hidden when empty. AnswerMsgInfoActivity sends no subhead, so only
            // the title and info show.
            tvSubhead.setVisibility(TextUtils.isEmpty(subhead) ? View.GONE : View.VISIBLE);
            tvSubhead.setText(subhead);

            String info = bundle.getString("info", "");
            tvStatement.setText(info);
        }
    }
}
