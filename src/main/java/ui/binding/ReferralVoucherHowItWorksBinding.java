/*
 * Maps the referral voucher explanation layout, rooted at a ConstraintLayout, to its views: a
 * steps container, a title, three step texts, two point texts and a connecting line view. inflate
 * builds the tree and hands it to bind. bind finds each of the eight children in order and returns
 * a holder only when all are present; otherwise it throws, naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ReferralVoucherHowItWorksBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final LinearLayout stepsLayout;

  public final AppCompatTextView secondPoint;

  public final AppCompatTextView step1;

  public final AppCompatTextView step2;

  public final AppCompatTextView step3;

  public final AppCompatTextView thirdPoint;

  public final TextView title;

  public final View stepsLine;

  private ReferralVoucherHowItWorksBinding(ConstraintLayout root, LinearLayout stepsLayout,
      AppCompatTextView secondPoint, AppCompatTextView step1, AppCompatTextView step2,
      AppCompatTextView step3, AppCompatTextView thirdPoint, TextView title, View stepsLine) {
    this.root = root;
    this.stepsLayout = stepsLayout;
    this.secondPoint = secondPoint;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.thirdPoint = thirdPoint;
    this.title = title;
    this.stepsLine = stepsLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ReferralVoucherHowItWorksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false means parent only provides layout parameters. When attaching is requested, the
    // code adds the view itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referral_revamp_voucher_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReferralVoucherHowItWorksBinding bind(View rootView) {
    int id;
    // Each lookup overwrites id before searching, so at a break id names the view just searched.
    // For example, a missing tv_step_2 stops the search there, after ll_steps, tv_second_point and
    // tv_step_1 were found.
    missingId: {
      id = R.id.ll_steps;
      LinearLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.tv_second_point;
      AppCompatTextView secondPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondPoint == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      AppCompatTextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      AppCompatTextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      AppCompatTextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.tv_third_point;
      AppCompatTextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // title is typed as a plain TextView, unlike the AppCompatTextView step and point fields, so
      // the view with tv_title only needs to be a TextView.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_steps_line;
      // stepsLine is kept as a plain View, so any view type under view_steps_line satisfies this
      // lookup.
      View stepsLine = ViewBindings.findChildViewById(rootView, id);
      if (stepsLine == null) {
        break missingId;
      }

      return new ReferralVoucherHowItWorksBinding((ConstraintLayout) rootView, stepsLayout,
          secondPoint, step1, step2, step3, thirdPoint, title, stepsLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
