/*
 * inflate builds activity_chats, and the constructor looks up the toolbar, title and container
 * once by id so that callers use the fields.
 */
package com.jalverex.fever.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/**
 * Binds activity_chats: the toolbar with its title, above the frame the chats list goes in.
 */
public final class ActivityChatsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleBookMark;

  @NonNull
  public final FrameLayout flFragmentContainer;

  private ActivityChatsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Each lookup searches the whole inflated tree, so these ids must exist in activity_chats for
    // the fields to be set.
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.tvTitleBookMark = rootView.findViewById(R.id.tvTitleBookMark);
    this.flFragmentContainer = rootView.findViewById(R.id.flFragmentContainer);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached for the caller to add.
    return new ActivityChatsBinding(inflater.inflate(R.layout.activity_chats, null, false));
  }
}
