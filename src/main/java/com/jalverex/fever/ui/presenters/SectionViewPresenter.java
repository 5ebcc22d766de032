/*
 * Shows a section header's title and count in two text views, both set to the label typeface.
 * bindView must run before the setters, which use the view fields without null checks.
 */
package com.jalverex.fever.ui.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.TypefaceManager;

public class SectionViewPresenter {

    final TypefaceManager typefaceManager;
    final AnimationUtils animationUtils;

    @InjectView(R.id.tv_section_title)
    TextView titleText;

    @InjectView(R.id.tv_section_count)
    TextView countText;

    public SectionViewPresenter(
            AnimationUtils animationUtils,
            TypefaceManager typefaceManager) {

        this.animationUtils = animationUtils;
        this.typefaceManager = typefaceManager;
    }

    public void bindView(View view) {
        ButterKnife.inject(this, view);

        titleText.setTypeface(typefaceManager.getLabelTypeface());
        countText.setTypeface(typefaceManager.getLabelTypeface());
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setCount(String count) {
        // String.valueOf returns a string unchanged, and a null count is shown as the text "null".
        countText.setText(String.valueOf(count));
    }

    public void animateCountVisibility(boolean show, long millis) {
        // Fades the count toward alpha 1 or 0 over the given number of milliseconds.
        animationUtils.alphaAnimator(countText, show ? 1f : 0f, millis).start();
    }

    public void setTitleIcon(int resId) {
        // The icon goes in the left drawable slot and the other slots are cleared; a resId of 0
        // removes the icon.
        titleText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
