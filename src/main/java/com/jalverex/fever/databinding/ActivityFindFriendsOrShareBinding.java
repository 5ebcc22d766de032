/*
 * inflate builds activity_find_friends_or_share without a parent, and the constructor keeps the
 * root and the toolbar found in it by id.
 */
package com.jalverex.fever.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/**
 * Binds activity_find_friends_or_share: the toolbar above the frame the find-friends screen goes in.
 */
public final class ActivityFindFriendsOrShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFindFriendsOrShareBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Only the toolbar is kept; the root must contain its id for the field to be set.
    this.toolbar = rootView.findViewById(R.id.toolbar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindFriendsOrShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached for the caller to add.
    return new ActivityFindFriendsOrShareBinding(
        inflater.inflate(R.layout.activity_find_friends_or_share, null, false));
  }
}
