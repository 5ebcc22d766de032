/*
 * Drives a plan's photo gallery. bindViews must run before setPhotos, refreshPager or
 * setSwipeable, because they use the injected pager and dots container. readArguments should run
 * before setPhotos, otherwise hasPrescriber is still false when it is handed to the gallery
 * adapter. setPhotos stores both URL lists, fills the gallery adapter, builds the indicator dots,
 * configures the pager and requests the first photo. A PageChangeListener built from the dots and
 * the factory is then attached, and its selection callback requests each page's photo through
 * getPhotoUrl. refreshPager adds a page view and rebuilds the dots and the listener from the
 * stored lists.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.adapters.GalleryAdapter;
import com.jalverex.fever.ui.adapters.GalleryPagerAdapter;
import com.jalverex.fever.ui.components.BlockableViewPager;
import com.jalverex.fever.ui.listeners.PageChangeListener;
import com.jalverex.fever.ui.listeners.PageSelectionListener;
import com.jalverex.fever.ui.presenters.interfaces.GalleryPresenterContract;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.g.b.ag;
import com.g.b.be;

import java.util.List;

public class PlanDetailGalleryPresenter implements GalleryPresenterContract {

	/**
	 * Pixel padding between indicator dots, read once from resources in the constructor.
	 */
	final int dotsPadding;

	GalleryPagerAdapter pagerAdapter;
	final GalleryAdapter galleryAdapter;
	final DotsIndicatorFactory dotsFactory;
	final Resources resources;
	final ag picasso;

	@Optional @InjectView(R.id.iv_background) ImageView ivBackground;
	@InjectView(R.id.vp_gallery) BlockableViewPager vpGallery;
	@InjectView(R.id.ll_dots) LinearLayout llDots;
	/**
	 * Replaced each time setPhotos or refreshPager rebuilds the dots; only listeners created
	 * afterwards are given the new array.
	 */
	TransitionDrawable[] indicatorDots;

	/**
	 * Kept so that refreshPager can size the dots again and getPhotoUrl can map positions; both
	 * lists are null until setPhotos runs.
	 */
	List<String> thumbnailUrls;
	List<String> photoUrls;
	/**
	 * Set by readArguments; the gallery adapter receives it in setPhotos.
	 */
	boolean hasPrescriber;

	public PlanDetailGalleryPresenter(final ag picasso, final Resources resources,
	                                  final DotsIndicatorFactory dotsFactory,
	                                  final GalleryAdapter galleryAdapter,
	                                  final GalleryPagerAdapter pagerAdapter) {

		this.picasso = picasso;
		this.resources = resources;
		this.dotsFactory = dotsFactory;
		this.galleryAdapter = galleryAdapter;
		this.pagerAdapter = pagerAdapter;
		this.dotsPadding = resources.getDimensionPixelSize(R.dimen.plan_detail_gallery_dots_padding);
	}

	@Override public void bindViews(View rootView) {
		ButterKnife.inject(this, rootView);
	}

	/**
	 * Returns 1 with no translation and falls toward 0 as translationY nears the pager height; for
	 * a 400 px pager, 100 px gives 1 - 0.25 = 0.75. Float division means a zero height gives an
	 * infinite or NaN result rather than an exception.
	 */
	@Override public float computeParallax(final float translationY) {
		return 1 - (translationY / vpGallery.getHeight());
	}

	@Override public void setSwipeable(final boolean swipeable) {
		// The pager's blocked flag is the inverse of swipeable.
		vpGallery.setBlocked(!swipeable);
	}

	@Override public void setPhotos(final List<String> thumbnailUrls, final List<String> photoUrls) {

		this.thumbnailUrls = thumbnailUrls;
		this.photoUrls = photoUrls;

		galleryAdapter.setItems(thumbnailUrls, hasPrescriber);

		// When pagerAdapter.b() is 3 or less there is one dot per thumbnail, otherwise a fixed 3;
		// e.g. b() of 5 gives 3 dots even with 8 thumbnails.
		int dotsSize = this.pagerAdapter.b() <= 3 ? thumbnailUrls.size() : 3;
		indicatorDots = dotsFactory.createDots(vpGallery.getContext(), llDots, dotsSize, dotsPadding, false);

		// Twice the default layout margin is passed on; a 16 px margin gives 32.
		int marginSize = resources.getDimensionPixelSize(R.dimen.default_layout_margin) * 2;
		vpGallery.c(marginSize);
		vpGallery.a(this.pagerAdapter);

		// Only the first photo is requested up front; an empty list skips the request, since
		// get(0) would throw on it.
		if (!photoUrls.isEmpty()) {
			picasso.a(photoUrls.get(0)).a(pageListener);
		}

		// Called last because it reads the indicatorDots built just above.
		setupPageChangeListener();
	}

	@Override public void readArguments(final Bundle arguments) {
		// Any id other than the -1 default counts as a prescriber, including 0.
		hasPrescriber = arguments.getLong("extra_prescriber_id", -1L) != -1L;
	}

	@Override public void refreshPager(final View view) {
		// setPhotos must have run first: the dot count and the listener setup below read
		// thumbnailUrls and photoUrls.
		pagerAdapter.addPageView(view);
		pagerAdapter.d();
		int dotsSize = pagerAdapter.b() <= 3 ? thumbnailUrls.size() : 3;
		indicatorDots = dotsFactory.createDots(vpGallery.getContext(), llDots, dotsSize, dotsPadding, false);
		setupPageChangeListener();
	}

	private void setupPageChangeListener() {
		// No listener is attached when there are no photos, as getPhotoUrl would have no element
		// to return.
		if (!photoUrls.isEmpty()) {
			PageChangeListener pageChangeListener = new PageChangeListener(indicatorDots, dotsFactory);
			pageChangeListener.setPageSelectionListener(new PageSelectionListener() {

				@Override public void onPageSelected(int position) {
					picasso.a(getPhotoUrl(position))
					       .a(pageListener);
				}

				@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			});
			vpGallery.a(pageChangeListener);
		}
	}

	// Pages before the photos show the first photo, pages past the end show the last one.
	private String getPhotoUrl(final int position) {
		// With one extra page, positions 0 and 1 map to the first photo and position 5 of a 3-photo
		// list maps to the last.
		final int index = position - pagerAdapter.getExtraPageCount();
		if (index < 0) {
			return photoUrls.get(0);
		}
		if (index >= photoUrls.size()) {
			return photoUrls.get(photoUrls.size() - 1);
		}
		return photoUrls.get(index);
	}

	be pageListener = new be() {

		@Override public void onPrepareLoad(Drawable drawable) {}

		@Override public void onBitmapLoaded(Bitmap bitmap, ag.LoadedFrom loadedFrom) {}

		@Override public void onBitmapFailed(Drawable drawable) {}
	};
}
