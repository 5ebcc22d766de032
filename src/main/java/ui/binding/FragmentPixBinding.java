/*
 * Binds the layout fragment_pix, giving typed access to twenty-three child views: a title, icon
 * and total; a code with its title, expiration and copy button; three instruction lines, each with
 * an indicator; separators and a loading bar; and active and expired Groups with a barrier and an
 * expired info layout. inflate creates the view tree and hands it to bind. bind resolves the
 * children one by one in a fixed order and either returns the complete binding or throws for the
 * first absent ID. Fields are final and set once in the private constructor, so a binding never
 * changes which views it points to.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FragmentPixBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing of its own; it is a virtual guide placed at the edge
   * of the views it references, so other views can be constrained against it.
   */
  public final Barrier expiredBarrier;

  public final AppCompatButton copyCodeButton;

  /**
   * activeGroup and expiredGroup are Group helpers; setting the visibility of either one applies
   * it to every view that group references, so a caller can show or hide a whole set with one
   * call.
   */
  public final Group activeGroup;

  public final Group expiredGroup;

  public final ImageView expirationIcon;

  public final ImageView expiredIcon;

  public final ImageView pixIcon;

  public final LinearLayout expiredInfoLayout;

  public final ProgressBar loadingBar;

  public final TextView code;

  public final TextView codeExpiration;

  public final TextView codeTitle;

  /**
   * The instruction texts and their indicators are separate fields numbered 1 to 3, and matching
   * numbers come from matching IDs, such as tvInstructions2 and tvInstructionsIndicator2.
   */
  public final TextView instructions1;

  public final TextView instructions2;

  public final TextView instructions3;

  public final TextView instructionsIndicator1;

  public final TextView instructionsIndicator2;

  public final TextView instructionsIndicator3;

  public final TextView instructionsTitle;

  public final TextView pixTitle;

  public final TextView total;

  public final View headerSeparator;

  public final View instructionsSeparator;

  /**
   * The constructor takes twenty-four arguments: the root, then the children in the same order as
   * the fields. It is private, so bind is the only way to build an instance.
   */
  private FragmentPixBinding(ConstraintLayout rootView, Barrier expiredBarrier,
      AppCompatButton copyCodeButton, Group activeGroup, Group expiredGroup, ImageView expirationIcon,
      ImageView expiredIcon, ImageView pixIcon, LinearLayout expiredInfoLayout,
      ProgressBar loadingBar, TextView code, TextView codeExpiration, TextView codeTitle,
      TextView instructions1, TextView instructions2, TextView instructions3,
      TextView instructionsIndicator1, TextView instructionsIndicator2,
      TextView instructionsIndicator3, TextView instructionsTitle, TextView pixTitle, TextView total,
      View headerSeparator, View instructionsSeparator) {
    this.rootView = rootView;
    this.expiredBarrier = expiredBarrier;
    this.copyCodeButton = copyCodeButton;
    this.activeGroup = activeGroup;
    this.expiredGroup = expiredGroup;
    this.expirationIcon = expirationIcon;
    this.expiredIcon = expiredIcon;
    this.pixIcon = pixIcon;
    this.expiredInfoLayout = expiredInfoLayout;
    this.loadingBar = loadingBar;
    this.code = code;
    this.codeExpiration = codeExpiration;
    this.codeTitle = codeTitle;
    this.instructions1 = instructions1;
    this.instructions2 = instructions2;
    this.instructions3 = instructions3;
    this.instructionsIndicator1 = instructionsIndicator1;
    this.instructionsIndicator2 = instructionsIndicator2;
    this.instructionsIndicator3 = instructionsIndicator3;
    this.instructionsTitle = instructionsTitle;
    this.pixTitle = pixTitle;
    this.total = total;
    this.headerSeparator = headerSeparator;
    this.instructionsSeparator = instructionsSeparator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPixBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With a null parent the inflated root gets no layout params from a parent, and with
    // attachToParent true that null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_pix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPixBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path: break skips the constructor
    // call and falls through to the throw below.
    missingId: {
      // Lookups run in this order, so when several IDs are absent the exception always names the
      // earliest; for example, if both loading and tvTotal are missing, it reports loading.
      id = R.id.barrierExpired;
      Barrier expiredBarrier = ViewBindings.findChildViewById(rootView, id);
      if (expiredBarrier == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      AppCompatButton copyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeButton == null) {
        break missingId;
      }

      id = R.id.groupActive;
      Group activeGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeGroup == null) {
        break missingId;
      }

      id = R.id.groupExpired;
      Group expiredGroup = ViewBindings.findChildViewById(rootView, id);
      if (expiredGroup == null) {
        break missingId;
      }

      id = R.id.ivExpiration;
      ImageView expirationIcon = ViewBindings.findChildViewById(rootView, id);
      if (expirationIcon == null) {
        break missingId;
      }

      id = R.id.ivExpired;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.ivPix;
      ImageView pixIcon = ViewBindings.findChildViewById(rootView, id);
      if (pixIcon == null) {
        break missingId;
      }

      id = R.id.llExpiredInfo;
      LinearLayout expiredInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredInfoLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.tvCodeExpiration;
      TextView codeExpiration = ViewBindings.findChildViewById(rootView, id);
      if (codeExpiration == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      TextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.tvInstructions1;
      TextView instructions1 = ViewBindings.findChildViewById(rootView, id);
      if (instructions1 == null) {
        break missingId;
      }

      id = R.id.tvInstructions2;
      TextView instructions2 = ViewBindings.findChildViewById(rootView, id);
      if (instructions2 == null) {
        break missingId;
      }

      id = R.id.tvInstructions3;
      TextView instructions3 = ViewBindings.findChildViewById(rootView, id);
      if (instructions3 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsIndicator1;
      TextView instructionsIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsIndicator1 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsIndicator2;
      TextView instructionsIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsIndicator2 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsIndicator3;
      TextView instructionsIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsIndicator3 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsTitle;
      TextView instructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitle == null) {
        break missingId;
      }

      id = R.id.tvPixTitle;
      TextView pixTitle = ViewBindings.findChildViewById(rootView, id);
      if (pixTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.vHeaderSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.vInstrSeparator;
      View instructionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (instructionsSeparator == null) {
        break missingId;
      }

      // Every check has passed by this point, so every argument is non-null; the cast of rootView
      // can still throw ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentPixBinding((ConstraintLayout) rootView, expiredBarrier, copyCodeButton,
          activeGroup, expiredGroup, expirationIcon, expiredIcon, pixIcon, expiredInfoLayout,
          loadingBar, code, codeExpiration, codeTitle, instructions1, instructions2, instructions3,
          instructionsIndicator1, instructionsIndicator2, instructionsIndicator3,
          instructionsTitle, pixTitle, total, headerSeparator, instructionsSeparator);
    }
    // id still holds the value set just before the failed lookup, and getResourceName yields its
    // full name, for example a string ending in id/tvCode when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing the unchecked NullPointerException means callers need no try block, and a broken
    // layout fails at bind time rather than later, on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
