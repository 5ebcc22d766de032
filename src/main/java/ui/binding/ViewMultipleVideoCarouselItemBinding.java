/*
 * Binds view_multiple_video_carousel_item, whose root is itself a MultipleVideoView, so root and
 * videoView refer to the same object and bind performs no child lookup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;
import com.jalverex.fever.home.foryou.ui.view.MultipleVideoView;

public final class ViewMultipleVideoCarouselItemBinding implements ViewBinding {
    private final MultipleVideoView root;

    public final MultipleVideoView videoView;

    private ViewMultipleVideoCarouselItemBinding(MultipleVideoView root,
            MultipleVideoView videoView) {
        this.root = root;
        this.videoView = videoView;
    }

    @Override
    public MultipleVideoView getRoot() {
        return root;
    }

    public static ViewMultipleVideoCarouselItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent only shapes layout params during inflation; addView attaches the view when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_multiple_video_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewMultipleVideoCarouselItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root of another class throws ClassCastException here, after the explicit null check
        // above.
        MultipleVideoView videoView = (MultipleVideoView) rootView;

        return new ViewMultipleVideoCarouselItemBinding((MultipleVideoView) rootView, videoView);
    }
}
