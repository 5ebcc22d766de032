/*
 * Crossfades between three stacked image views while the incoming one pans and zooms by random
 * amounts. transition advances to the next view, gives it a random start scale and offset,
 * animates it to a random end over displayDuration and fades it in over fadeDuration. The ticker
 * Runnable is posted when the view is attached and removed when it is detached. imageViews stays
 * null until onFinishInflate, so setImages, transition and loadImage must come after inflation.
 */
package com.jalverex.fever.ui.components;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalverex.fever.R;
import com.g.b.ag;

import java.util.Random;

public class KenBurnsView extends FrameLayout {

    ImageView[] imageViews;
    final Random random = new Random();
    final Handler handler = new Handler();
    int currentIndex = 0;
    /**
     * Both durations are in milliseconds: the pan and zoom lasts 5000 and the crossfade 800.
     */
    int displayDuration = 5000;
    int fadeDuration = 800;
    /**
     * Random scales fall between these two bounds, which enlarges images by 1 to 1.5 percent.
     */
    float scaleUpTo = 1.015f;
    float scaleTo = 1.01f;

    int[] resourceIds;

    public KenBurnsView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KenBurnsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setImages(int... resourceIds) {
        this.resourceIds = resourceIds;
        // Needs at least as many resource ids as there are image views, because index i is read
        // for each view. An OutOfMemoryError while setting an image falls back to the purple
        // landing color.
        for (int i = 0; i < imageViews.length; i++) {
            try {
                imageViews[i].setImageResource(this.resourceIds[i]);
            } catch (OutOfMemoryError ioe) {
                imageViews[i].setImageResource(R.color.purple_landing_background);
            }
        }
    }

    final void transition() {
        // The local variable keeps the old index for the outgoing view while the field advances
        // modulo the view count, so with three views index 2 wraps to 0.
        int currentIndex = this.currentIndex;
        this.currentIndex = (this.currentIndex + 1) % imageViews.length;

        final ImageView currentImageView = imageViews[this.currentIndex];
        currentImageView.setAlpha(0f);

        final ImageView previousImageView = imageViews[currentIndex];

        //Pick a random start and endpoint both scale and translation.
        float scaleStart = randomScale();
        float scaleEnd = randomScale();
        float translateXStart = randomOffset(currentImageView.getWidth(), scaleStart);
        float translateYStart = randomOffset(currentImageView.getHeight(), scaleStart);
        float translateXEnd = randomOffset(currentImageView.getWidth(), scaleEnd);
        float translateYEnd = randomOffset(currentImageView.getHeight(), scaleEnd);

        long duration = displayDuration;

        // Apply the random scale and translation.
        currentImageView.setScaleX(scaleStart);
        currentImageView.setScaleY(scaleStart);
        currentImageView.setTranslationX(translateXStart);
        currentImageView.setTranslationY(translateYStart);

        // Animate to the end scale and translation.
        currentImageView.animate()
                .translationX(translateXEnd)
                .translationY(translateYEnd)
                .scaleX(scaleEnd)
                .scaleY(scaleEnd)
                .setDuration(duration)
                .start();

        // Fade between views:
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(fadeDuration);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(previousImageView, "alpha", previousImageView.getAlpha(), 0),
                ObjectAnimator.ofFloat(currentImageView, "alpha", currentImageView.getAlpha(), 1)
        );
        animatorSet.start();
    }

    private float randomScale() {
        // Interpolates from scaleUpTo toward scaleTo: a random draw of 0.5 gives 1.015 + 0.5 ×
        // (1.01 − 1.015) = 1.0125.
        return scaleUpTo + random.nextFloat() * (scaleTo - scaleUpTo);
    }

    private float randomOffset(int length, float scale) {
        // Offsets stay within half of the extra size the scale adds. For a 1000 px width at scale
        // 1.0125 with a draw of 0.9, the result is 1000 × 0.0125 × 0.4 = 5 px, and the limit is
        // ±6.25 px.
        return length * (scale - 1) * (random.nextFloat() - 0.5f);
    }

    //Lifecycle management code:

    Runnable ticker = new AttendeeClickListener(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start2();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(ticker);
    }

    public final void start2() {
        // Each call queues another run of ticker. removeCallbacks in stop and onDetachedFromWindow
        // drops all pending runs at once.
        handler.post(ticker);
    }

    public final void stop() {
        handler.removeCallbacks(ticker);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final View rootView = inflate(getContext(), R.layout.component_kenburns, this);
        imageViews = new ImageView[]{
                (ImageView) rootView.findViewById(R.id.iv_parallax_1),
                (ImageView) rootView.findViewById(R.id.iv_parallax_2),
                (ImageView) rootView.findViewById(R.id.iv_parallax_3)
        };
    }

    public final void loadImage(ag picasso, String url) {
        // Hides every view except the first and zeroes their alpha, so only the first view shows
        // what picasso loads into it. The purple landing color is passed along with the url.
        for (int index = 1; index < imageViews.length; index++) {
            imageViews[index].setVisibility(View.GONE);
            imageViews[index].setAlpha(0f);
        }
        imageViews[0].setVisibility(View.VISIBLE);
        imageViews[0].setAlpha(1f);
        picasso.a(url).a(R.color.purple_landing_background).a(imageViews[0]);
    }
}
