/*
 * Shows one zoomable image as a fragment page. newInstance stores the URL in the arguments bundle,
 * onCreate reads it back, onCreateView builds a full-size TouchImageView in code, and
 * onActivityCreated loads the image with a placeholder and forwards taps to an optional listener.
 * The listener lives only in a plain field, not in the arguments, so a fragment recreated by the
 * system has none until setOnImageClickListener is called again.
 */
package com.evnorex.firsthouse.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.util.ImageLoader;
import com.evnorex.firsthouse.views.TouchImageView;

public class ImagePageFragment extends Fragment {

    /**
     * Key shared by newInstance (writer) and onCreate (reader); changing it on one side alone
     * loses the URL.
     */
    private static final String IMAGE_URL_ARG = "IMAGE_URL";

    private String imageUrl;
    private TouchImageView imageView;
    private OnImageClickListener clickListener;

    public void setOnImageClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static ImagePageFragment newInstance(String imageUrl) {
        ImagePageFragment fragment = new ImagePageFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL_ARG, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL becomes an empty string rather than null, and the loader is
        // handed that string.
        this.imageUrl = getArguments() != null ? getArguments().getString(IMAGE_URL_ARG) : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is inflated; each onCreateView call creates a fresh view, replacing the
        // field.
        imageView = new TouchImageView(getActivity());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so imageView is already set, and after onCreate, so imageUrl
        // has been read.
        ImageLoader.loadWithPlaceholder(imageView, imageUrl, R.mipmap.placehold_fisthouse_large_black);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the view exists still
                // receives clicks; with none set, taps do nothing.
                if (clickListener != null) {
                    clickListener.onImageClick(v);
                }
            }
        });
    }

    public interface OnImageClickListener {
        void onImageClick(View view);
    }
}
