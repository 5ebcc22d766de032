/*
 * Binds the video story fragment's layout. inflate inflates fragment_video_story, attaches it only
 * when asked, and the constructor looks up the video surface, blurred background, poster picture
 * and name, progress bar and close button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;
import com.jalverex.fever.plans.ui.view.StoryProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binding for fragment_video_story: the video, its blurred still, the poster's picture and name, the progress bar and the close button. */
public final class FragmentVideoStoryBinding implements ViewBinding {
  private final View rootView;
  public final TextureView videoPlayer;
  public final ImageView ivBackground;
  public final StoryProgressBar storyProgress;
  public final CircleImageView ivIcon;
  public final TextView posterTextView;
  public final View closeButton;

  private FragmentVideoStoryBinding(View rootView) {
    this.rootView = rootView;
    // These lookups are unchecked: a missing id leaves its field null, and nothing fails until
    // that field is used.
    videoPlayer = rootView.findViewById(R.id.videoPlayer);
    ivBackground = rootView.findViewById(R.id.ivBackground);
    storyProgress = rootView.findViewById(R.id.storyProgress);
    ivIcon = rootView.findViewById(R.id.ivIcon);
    posterTextView = rootView.findViewById(R.id.posterTextView);
    closeButton = rootView.findViewById(R.id.closeButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentVideoStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params. The view is added below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentVideoStoryBinding(root);
  }
}
