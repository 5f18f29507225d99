/*
 * Shows one page of the guide: a full-size image and, on chosen pages, a start button that hands
 * control to the hosting GuideActivity. newInstance stores both values in the argument bundle, and
 * onCreateView reads them back after binding the views.
 */
package anda.travel.driver.module.guide;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

public class GuideItemFragment extends BaseFragment {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    /**
     * Arguments go through a Bundle so the page rebuilds the same image and button state if the
     * system recreates the fragment.
     */
    public static GuideItemFragment newInstance(int imageRes, boolean showSkip) {
        GuideItemFragment fragment = new GuideItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("imageRes", imageRes);
        bundle.putBoolean("showSkip", showSkip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide_item, container, false);
        ButterKnife.bind(this, rootView);

        final Bundle args = getArguments();
        // Defaults apply when a key is absent: image 0 and a hidden button.
        int imageRes = args.getInt("imageRes", 0);
        Glide.with(getContext()).load(imageRes).into(mIvBg);
        boolean show = args.getBoolean("showSkip", false);
        mTvStart.setVisibility(show ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @OnClick(R.id.tv_start)
    public void onClick() {
        // Does nothing when the fragment is hosted by any other activity.
        if (getContext() instanceof GuideActivity) {
            ((GuideActivity) getContext()).startApp();
        }
    }
}
