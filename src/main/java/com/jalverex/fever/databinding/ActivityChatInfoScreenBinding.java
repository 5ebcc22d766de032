/*
 * inflate builds activity_chat_info_screen and wraps its root, which getRoot hands back; no other
 * views are kept.
 */
package com.jalverex.fever.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/**
 * Binds activity_chat_info_screen, whose root is the frame the chat info goes in.
 */
public final class ActivityChatInfoScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityChatInfoScreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached for the caller to add. The cast throws if the
    // layout's root is not a FrameLayout.
    return new ActivityChatInfoScreenBinding(
        (FrameLayout) inflater.inflate(R.layout.activity_chat_info_screen, null, false));
  }
}
