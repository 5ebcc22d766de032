/*
 * Binds the web view screen's layout. Both inflate overloads inflate activity_fever_webview and
 * pass the root to bind. bind looks up the toolbar and the web view container and keeps them with
 * the LinearLayout root, so every path checks that both views exist before a binding is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/**
 * Binding for activity_fever_webview: a toolbar over the container the web view is added to.
 */
public final class ActivityFeverWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout webviewContainer;

  private ActivityFeverWebviewBinding(@NonNull final LinearLayout rootView,
      @NonNull final Toolbar toolbar, @NonNull final FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeverWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeverWebviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false here so that the view is added by hand only when asked. A non-null
    // parent still supplies the layout params. With attachToParent true, parent must not be null,
    // or addView throws.
    final View root = inflater.inflate(R.layout.activity_fever_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeverWebviewBinding bind(@NonNull final View rootView) {
    final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    final FrameLayout webviewContainer = rootView.findViewById(R.id.webview_container);
    // Throws at bind time if the layout lacks either id, so no binding is handed out with a null
    // view.
    if (toolbar == null || webviewContainer == null) {
      throw new NullPointerException("Missing required view in activity_fever_webview");
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ActivityFeverWebviewBinding((LinearLayout) rootView, toolbar, webviewContainer);
  }
}
