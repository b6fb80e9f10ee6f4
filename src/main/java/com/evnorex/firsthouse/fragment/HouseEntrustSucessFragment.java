/*
 * Shows the confirmation page after an entrust is submitted. onCreateView inflates the layout and
 * binds its phone hint and back button with ButterKnife, and onDestroyView releases that binding.
 * Tapping back closes the hosting HousingReleaseActivity with RESULT_OK; tapping the phone hint is
 * routed here but does nothing.
 */
package com.evnorex.firsthouse.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.HousingReleaseActivity;
import com.evnorex.firsthouse.base.BaseFragment;

public class HouseEntrustSucessFragment extends BaseFragment {
    @BindView(R.id.tv_hint_phone)
    TextView tvHintPhone;
    @BindView(R.id.btn_back_house)
    Button btnBackHouse;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_entrust_sucess, container, false);
        // The Unbinder is kept so the binding can be released when the view is destroyed while the
        // fragment itself lives on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getPageTitle2() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and listeners so the destroyed view tree does not hold on to this
        // fragment.
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.btn_back_house,R.id.tv_hint_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_house:
                // The cast requires the host to be HousingReleaseActivity; any other host throws
                // ClassCastException here.
                HousingReleaseActivity activity = (HousingReleaseActivity) getActivity();
                // RESULT_OK tells whoever started the activity for a result that the flow finished
                // normally.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            // The phone hint is wired to onClick but needs no action, so it falls through with no
            // effect.
            case R.id.tv_hint_phone:
                break;
            default:
                break;
        }
    }

}
