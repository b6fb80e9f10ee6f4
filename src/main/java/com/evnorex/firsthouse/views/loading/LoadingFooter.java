/*
 * Inflates a load-more footer view and switches it between end, loading, text-only, error and
 * hidden looks. The constructor inflates the layout and binds the six annotated child views
 * through ButterKnife. getView hands the root view to whatever list displays it. Each state change
 * first sets every panel to gone and drops the click listener, then turns on only what the new
 * state needs, so looks never stack. setStateDelayed posts the same change onto the view's message
 * queue.
 */
package com.evnorex.firsthouse.views.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnorex.firsthouse.R;

public class LoadingFooter {
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.loading_text)
    TextView loadingText;
    @BindView(R.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.load_more_load_fail_view)
    FrameLayout loadMoreLoadFailView;
    @BindView(R.id.load_more_load_end_view)
    FrameLayout loadMoreLoadEndView;
    private View view;
    private FooterState state = FooterState.Idle;

    public LoadingFooter(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.common_load_more_footer, null);
        ButterKnife.bind(this, view);
        // This call has no effect because state already starts as Idle and the equality check
        // returns early. The footer therefore keeps its layout's initial visibility until another
        // state is set.
        setState(FooterState.Idle);
    }

    public View getView() {
        return view;
    }

    public FooterState getState() {
        return state;
    }

    /**
     * The Runnable captures the final state and applies it on the UI thread after delay
     * milliseconds. It still passes through the same-state check, so it can overwrite a state set
     * directly in the meantime.
     */
    public void setStateDelayed(final FooterState state, long delay) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(state);
            }
        }, delay);
    }

    public void setState(FooterState status) {
        setState(status, null);
    }

    public void setState(FooterState status, View.OnClickListener listener) {
        // Repeating the current state is ignored entirely, so a listener passed along with it is
        // not attached.
        if (this.state == status) {
            return;
        }
        this.state = status;

        // Resets to a blank, visible footer with no listener, so each case below only switches on
        // its own pieces.
        view.setVisibility(View.VISIBLE);
        loadMoreLoadingView.setVisibility(View.GONE);
        loadMoreLoadEndView.setVisibility(View.GONE);
        loadMoreLoadFailView.setVisibility(View.GONE);
        view.setOnClickListener(null);
        switch (status) {
            case Hide:
                view.setVisibility(View.GONE);
                loadMoreLoadFailView.setVisibility(View.VISIBLE);
                view.setOnClickListener(listener);
                break;
            case TheEnd:
                loadMoreLoadEndView.setVisibility(View.VISIBLE);
                break;
            case Loading:
                loadMoreLoadingView.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            // Uses the same panel as Loading but hides the spinner, leaving only the text.
            case LoadingText:
                loadMoreLoadingView.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                break;
            // Only this state and Hide attach the caller's listener; every other state leaves the
            // footer with no click handler.
            case LoadingError:
                loadMoreLoadFailView.setVisibility(View.VISIBLE);
                view.setOnClickListener(listener);
                break;
            // Idle lands here and hides the whole footer.
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    public enum FooterState {
        Idle, TheEnd, Loading, LoadingText, Hide, LoadingError
    }


}
