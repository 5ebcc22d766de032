/*
 * Binds a section row with a switch: a RelativeLayout root containing an icon, an icon container
 * FrameLayout, a SwitchCompat, and title and subtitle text. inflate creates the tree and hands its
 * root to bind. bind resolves the five children by id in a fixed order and throws naming the first
 * one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ItemSectionSwitchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sectionIcon;

  /**
   * sectionIcon and sectionIconContainer are bound as separate views, so the container and the
   * image inside the row can be changed independently.
   */
  @NonNull
  public final FrameLayout sectionIconContainer;

  /**
   * Only the reference is held here; any listener on the switch must be set by the caller after
   * bind returns.
   */
  @NonNull
  public final SwitchCompat sectionSwitch;

  @NonNull
  public final AppCompatTextView sectionSubtitle;

  @NonNull
  public final AppCompatTextView sectionTitle;

  private ItemSectionSwitchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sectionIcon, @NonNull FrameLayout sectionIconContainer,
      @NonNull SwitchCompat sectionSwitch, @NonNull AppCompatTextView sectionSubtitle,
      @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.sectionIcon = sectionIcon;
    this.sectionIconContainer = sectionIconContainer;
    this.sectionSwitch = sectionSwitch;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, happens through addView
    // below.
    View root = inflater.inflate(R.layout.item_section_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings({"MissingPermission", "UsingDefaultJdkLocale"})
  public static ItemSectionSwitchViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Example: with ivSection present but ivSectionContainer missing, the second lookup returns
    // null and id still holds ivSectionContainer, so the exception names it. swSection and the two
    // text views are never searched.
    missingId: {
      id = R.id.ivSection;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.ivSectionContainer;
      FrameLayout sectionIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionIconContainer == null) {
        break missingId;
      }

      id = R.id.swSection;
      SwitchCompat sectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sectionSwitch == null) {
        break missingId;
      }

      id = R.id.tvSectionSubtitle;
      AppCompatTextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      AppCompatTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemSectionSwitchViewBinding((RelativeLayout) rootView, sectionIcon,
          sectionIconContainer, sectionSwitch, sectionSubtitle, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
