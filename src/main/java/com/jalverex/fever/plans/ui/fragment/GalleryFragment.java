/*
 * Shows a plan's images in a swipeable pager with a tab-strip dot indicator, and reports page
 * changes to an optional PageSelectionListener. onCreateView creates the adapter and finds the
 * pager and indicator, so bindGallery only works after the view exists. bindGallery stores the
 * plan, reports the starting page, fills the pager, links the indicator, jumps to the requested
 * page and then forwards every later page selection.
 */
package com.jalverex.fever.plans.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jalverex.fever.R;
import com.jalverex.fever.plandetail.ui.adapter.GalleryAdapter;
import com.jalverex.fever.home.foryou.model.Plan2;
import com.jalverex.fever.plans.ui.view.GalleryViewPager;
import com.jalverex.fever.ui.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public class GalleryFragment extends BaseFragment {
    private GalleryAdapter galleryAdapter;
    private GalleryViewPager galleryPager;
    private com.google.android.material.tabs.TabLayout circleIndicator;
    private Plan2 plan;

    /**
     * Optional; every call site checks it for null, so the gallery works without one.
     */
    private PageSelectionListener pageListener;

    public interface PageSelectionListener {
        void onPageSelected(int position);
    }

    public void setPageListener(PageSelectionListener listener) {
        this.pageListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        galleryAdapter = new GalleryAdapter(getActivity());
        galleryPager = view.findViewById(R.id.vpImageGallery);
        circleIndicator = view.findViewById(R.id.tlCircleIndicator);

        return view;
    }

    /**
     * Requires onCreateView to have run, or galleryPager and circleIndicator are null, and the
     * plan's image list must not be null since size() is called on it.
     */
    public void bindGallery(Plan2 plan, int pageSelected) {
        this.plan = plan;
        if (pageListener != null) {
            // The starting page is reported by hand, because the pager listener below is only
            // registered after setCurrentItem, so the initial jump never reaches it.
            pageListener.onPageSelected(pageSelected);
        }
        galleryPager.setAdapter(galleryAdapter);
        galleryAdapter.setImages(this.plan.getImages());

        // With a single image the indicator is not linked to the pager, so no lone dot is shown.
        if (this.plan.getImages().size() > 1) {
            circleIndicator.setupWithViewPager(galleryPager);
        }
        galleryPager.setCurrentItem(pageSelected);
        // Registered after setCurrentItem, so only selections made after binding are forwarded
        // through this path.
        galleryPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
