/*
 * Lists question-and-answer entries fetched by a POST to the ask-index endpoint. They appear in a
 * ListView inside a ScrollView. Tapping a row opens AnswerCenterInfoActivity with that entry's
 * questionid, and tapping tv_suggest opens SubmitQuestionsActivity. The search field takes the
 * keyboard's search action: it hides the keyboard and reads the trimmed text.
 */
package com.evnorex.firsthouse.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.adapter.AnswerCenterAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseActivity;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.AnswerCenterEntity;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.KeyboardUtil;
import com.evnorex.firsthouse.views.ListViewToScrollView;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AnswerCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.view_title_line)
	View viewTitleLine;
	@BindView(R.id.app_bar)
	AppBarLayout appBar;
	@BindView(R.id.listview)
	ListViewToScrollView listview;
	@BindView(R.id.scrollView)
	ScrollView scrollView;
	@BindView(R.id.ry_more)
	RelativeLayout ryMore;
	@BindView(R.id.iv_arrow_more)
	ImageView ivArrowMore;
	@BindView(R.id.tv_suggest)
	TextView tvSuggest;
	@BindView(R.id.tv_search)
	EditText tvSearch;

	private AnswerCenterAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_answer_center;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		// Raises tv_suggest above its sibling views so it draws on top.
		tvSuggest.bringToFront();
		setToolbarTitle("问答中心");
		tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Returns true only for the search action; other editor actions keep their default
				// handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyboardUtil.hideKeyboard(tvSearch, AnswerCenterActivity.this);
					Bundle bundle = new Bundle();
					bundle.putString("keyword", tvSearch.getText().toString().trim());
					handled = true;
				}
				return handled;
			}
		});
		adapter = new AnswerCenterAdapter(this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

		// The list starts empty and fills when the request succeeds; on error only a toast is
		// shown.
		loadAnswers();
	}

	private void loadAnswers() {
		OkGo.<BaseResponse<List<AnswerCenterEntity>>>post(ApiConfig.askIndexUrl())
				.tag(this)
				.execute(new LoadingCallback<BaseResponse<List<AnswerCenterEntity>>>(this) {
					@Override
					public void onSuccess(BaseResponse<List<AnswerCenterEntity>> response, Call call, Response okGoResponse) {
						// The ScrollView is moved back to the top before the rows are replaced, so
						// the new list is shown from its start.
						scrollView.scrollTo(0,0);
						scrollView.smoothScrollTo(0,0);
						// Clearing before appending replaces the whole list instead of adding to
						// it.
						adapter.clearItems();
						adapter.appendItems(response.data);
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						showToast(e.getMessage());
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter's item list, which loadAnswers filled from the response.
		AnswerCenterEntity entity = adapter.getItems().get(position);
		Bundle bundle = new Bundle();
		bundle.putString("questionid", entity.getQuestionid());
		openActivity(AnswerCenterInfoActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		// Only tv_suggest is handled here; other clicks fall through to default and do nothing.
		switch (v.getId()) {
			case R.id.tv_suggest:
				openActivity(SubmitQuestionsActivity.class);
				break;
			default:
				break;
		}
	}

}
