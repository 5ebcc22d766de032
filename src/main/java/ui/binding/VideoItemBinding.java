/*
 * Binds a layout whose root view is a custom VideoView and exposes that same view as videoView.
 * inflate builds R.layout.view_video_item, and bind only casts the root, so there is no child
 * lookup and no missing-id error.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalverex.fever.R;
import com.jalverex.fever.home.foryou.ui.view.VideoView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code view_video_item.xml}
 */
public final class VideoItemBinding implements ViewBinding {
    @NonNull
    private final VideoView rootView;
    @NonNull
    public final VideoView videoView;

    private VideoItemBinding(@NonNull VideoView rootView, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public VideoView getRoot() {
        return rootView;
    }

    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoItemBinding bind(@NonNull View rootView) {
        // Explicit null check: a null root fails with message rootView instead of yielding a
        // binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class fails this cast with ClassCastException.
        VideoView videoView = (VideoView) rootView;

        // Both fields reference one object, so getRoot and videoView return the same view.
        return new VideoItemBinding(videoView, videoView);
    }
}
