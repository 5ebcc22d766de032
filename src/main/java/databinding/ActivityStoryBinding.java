/*
 * Binds the story screen by inflating activity_story with no parent. The constructor then looks up
 * the pager, the previous and next tap areas, the link button and the progress view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalverex.fever.R;
import com.jalverex.fever.plans.ui.view.StoryProgressBar;

/** Binding for activity_story: the stories' pager, the previous and next tap areas, the story's link button and the progress view. */
public final class ActivityStoryBinding implements ViewBinding {
  private final View rootView;
  public final ViewPager viewPager;
  public final View previousButton;
  public final View nextButton;
  public final TextView deeplinkButton;
  public final StoryProgressBar storyProgress;

  private ActivityStoryBinding(View rootView) {
    this.rootView = rootView;
    // None of these lookups is checked. A missing id leaves its field null, and the failure shows
    // only where that field is used.
    viewPager = rootView.findViewById(R.id.viewPager);
    previousButton = rootView.findViewById(R.id.previousButton);
    nextButton = rootView.findViewById(R.id.nextButton);
    deeplinkButton = rootView.findViewById(R.id.deeplinkButton);
    storyProgress = rootView.findViewById(R.id.storyProgress);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityStoryBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is returned unattached.
    return new ActivityStoryBinding(inflater.inflate(R.layout.activity_story, null, false));
  }
}
