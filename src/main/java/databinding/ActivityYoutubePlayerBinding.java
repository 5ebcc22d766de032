/*
 * Binds the YouTube player screen. Both inflate overloads inflate activity_youtube_player and pass
 * the root to bind. bind finds the title, toolbar and player view in that order under the
 * LinearLayout root and stops at the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

import youtube.player.views.YouTubePlayerView;

/** Binding for activity_youtube_player: the toolbar with its title, and the player view. */
public final class ActivityYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityYoutubePlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    // A parent lends its layout params during inflation, but the view joins it only when
    // attachToParent is true; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. When a lookup fails, the code after the nested
    // checks therefore knows which view was absent.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        id = R.id.youtube_player_view;
        YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
        if (youtubePlayerView != null) {
          // Reached only when all three views were found; the cast requires the root to be a
          // LinearLayout.
          return new ActivityYoutubePlayerBinding((LinearLayout) rootView, title, toolbar,
              youtubePlayerView);
        }
      }
    }
    // Reached when any lookup returned null. The resource name of the last id tried goes into the
    // message. For example, with a title present but no toolbar, the toolbar's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
