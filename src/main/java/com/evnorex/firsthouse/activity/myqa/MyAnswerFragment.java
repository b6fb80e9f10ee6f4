/*
 * Shows a paged list of answer items (MyAnswerEntity) from the answer-list endpoint, inside the
 * refresh, load-more and progress views that CollectFragment supplies. resetState builds the
 * adapter and wires its clicks. onRefresh and onLoadMoreRequested both go through requestList,
 * which posts a lastId cursor and then either replaces or appends the adapter's data. A header
 * TextView, created once, keeps the server's total count in its tag, and deleteAnswer lowers that
 * count after each successful delete. resetState must run before any request or click, because
 * every callback reads the adapter field.
 */
package com.evnorex.firsthouse.activity.myqa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.mycollect.CollectFragment;
import com.evnorex.firsthouse.adapter.MyAnswerAdapter;
import com.evnorex.firsthouse.app.ApiConfig;
import com.evnorex.firsthouse.base.BaseResponse;
import com.evnorex.firsthouse.entity.MyAnswerListEntity;
import com.evnorex.firsthouse.entity.ResultEntity;
import com.evnorex.firsthouse.net.callback.ApiCallback;
import com.evnorex.firsthouse.net.callback.LoadingCallback;
import com.evnorex.firsthouse.util.AppNavigationUtils;
import com.evnorex.firsthouse.views.LoadMoreFooter;
import com.evnorex.firsthouse.views.dialog.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAnswerFragment extends CollectFragment {

    @Override
    public String getPageTitle2() {
        return "";
    }

    /**
     * Backs the list; the click callbacks reach it as MyAnswerFragment.this.adapter because their
     * own parameter is also named adapter.
     */
    private MyAnswerAdapter adapter;

    /**
     * Null until the first first-page response arrives; after that, its tag holds the total count
     * as an Integer, which deleteAnswer reads and updates.
     */
    private TextView pageCountView;

    @Override
    public void resetState() {
        // Each call builds a fresh adapter, so rows and load-more state start over; load-more is
        // bound to recyclerView and calls onLoadMoreRequested when the list scrolls to its end.
        adapter = new MyAnswerAdapter();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        recyclerView.setAdapter(adapter);

        // Plain row taps go to onItemClick below; taps on child views inside a row go to the
        // listener that follows.
        adapter.setOnItemClickListener(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list; the entity is captured as final so the
                // dialog callback can pass it to deleteAnswer later.
                final MyAnswerListEntity.MyAnswerEntity answer = MyAnswerFragment.this.adapter.getData().get(position);
                if (view.getId()==R.id.tv_viewShieldedReason){
                    Bundle bundle=new Bundle();
                    bundle.putString("title","");
                    bundle.putString("info",answer.getRemarks());
                    startActivity2(AnswerStatementActivity.class,bundle);
                }else if (view.getId()==R.id.ib_delete){
                    // The dialog is dismissed on either button, and only which == 1 goes on to
                    // delete the captured answer.
                    loadingDialog.show(getActivity(), null, "", true, false, new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(View dialogView, int which) {
                            loadingDialog.dismissDialog();
                            if (which==1){
                                deleteAnswer(answer);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void loadPage(int page) {

    }

    private void requestList(final String lastId) {
        // tag(this) groups the fragment's requests so OkGo can cancel them together; lastId is the
        // paging cursor the server continues from.
        OkGo.<BaseResponse<MyAnswerListEntity>>post(ApiConfig.myAnswerListUrl())
                .tag(this)
                .params("lastId", lastId)
                .execute(new ApiCallback<BaseResponse<MyAnswerListEntity>>() {

                    @Override
                    public void onSuccess(BaseResponse<MyAnswerListEntity> response, Call call, Response rawResponse) {
                        // "0" requests the first page: replace the data and show the total count
                        if (lastId.equals("0")) {
                            adapter.setNewData(response.data.getPageList());
                            // The null check adds the header only once, so repeated first-page
                            // loads reuse the same view and do not stack headers.
                            if (pageCountView == null) {
                                pageCountView = AppNavigationUtils.createStyledTextView(getActivity());
                                adapter.addHeaderView(pageCountView);
                            }
                            // For example, getPageAll() of 12 stores 12 in the tag; a later delete
                            // lowers it to 11.
                            pageCountView.setTag(response.data.getPageAll());
                            pageCountView.setText(String.format("", response.data.getPageAll()));
                        } else {
                            // the Collection overload appends the next page
                            adapter.addData(response.data.getPageList());
                        }
                        // getPageMore() of 0 ends paging, so the footer stops asking for more; any
                        // other value re-arms the footer for the next page.
                        if (response.data.getPageMore() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // Checked after the merge, so an empty first page shows the empty view,
                        // and appended rows keep the content view.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showEmpty();
                        } else {
                            progressActivity.showContent();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // With no rows on screen, the error view's retry calls autoRefresh(0),
                        // which starts a refresh at once; with rows already shown, they stay
                        // visible and the footer is marked failed so the user can retry that page.
                        if (adapter.getData().isEmpty()) {
                            progressActivity.showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshLayout.autoRefresh(0);
                                }
                            });
                        } else {
                            progressActivity.showContent();
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(BaseResponse<MyAnswerListEntity> response, Exception e) {
                        super.onAfter(response, e);
                        // onAfter runs after both success and error, so the pull-to-refresh
                        // spinner always stops here.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void deleteAnswer(final MyAnswerListEntity.MyAnswerEntity answer){
        OkGo.<BaseResponse<ResultEntity>>post(ApiConfig.delAnswerUrl())
                .tag(this)
                .params("answerId", answer.getAnswerId())
                .execute(new LoadingCallback<BaseResponse<ResultEntity>>(getActivity()) {

                    @Override
                    public void onSuccess(BaseResponse<ResultEntity> response, Call call, Response rawResponse) {
                        // indexOf finds the captured entity in the current list, so the row is
                        // removed even if rows above it moved.
                        adapter.remove(adapter.getData().indexOf(answer));
                        // A null tag means no total has been recorded, so only the row is removed.
                        if (pageCountView.getTag()!=null) {
                            int temp = (Integer) pageCountView.getTag();
                            // Tag 1 leaves 0, so the empty view is shown and the tag is left as it
                            // is; tag 5 becomes 4, and if that delete removed the last loaded row
                            // while the server still has 4, onRefresh fetches again.
                            if (temp-1==0){
                                progressActivity.showEmpty();
                            }else {
                                pageCountView.setTag(temp-1);
                                pageCountView.setText(String.format("", temp-1));
                                if (adapter.getData().isEmpty()){
                                    onRefresh(refreshLayout);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("");
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The question id goes under an empty-string key, and the answer id under "answerId".
        bundle.putString("", this.adapter.getData().get(position).getAskId());
        bundle.putString("answerId", this.adapter.getData().get(position).getAnswerId());
        startActivity2(QuestionDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestList("");
    }

    @Override
    public void onLoadMoreRequested() {
        List<MyAnswerListEntity.MyAnswerEntity> list = adapter.getData();
        // The last loaded answer's id is the cursor for the next page; this assumes at least one
        // row, since get(size() - 1) on an empty list throws IndexOutOfBoundsException.
        requestList(list.get(list.size() - 1).getAnswerId());
    }

}
