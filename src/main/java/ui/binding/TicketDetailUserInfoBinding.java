/*
 * Binds the fragment_ticket_detail_user_info layout: a ConstraintLayout root holding five section
 * containers with their icons, text views and divisor views, a constraint Group and a
 * FeverHtmlTextView. inflate creates the tree and calls bind, which looks up the 26 required
 * children one after another. It builds the binding only after every lookup has succeeded. The
 * first absent id in that sequence ends the search and is reported in a NullPointerException, so
 * later ids are never checked. The weltaNia fields are filled from booking_questions ids, so a
 * missing view surfaces under the id's name, not the field's.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.FeverHtmlTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketDetailUserInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from cl_booking_questions_container, not from an id matching the field name.
   */
  public final ConstraintLayout weltaNiaContainer;

  public final ConstraintLayout planContainer;

  public final ConstraintLayout seatingSummaryContainer;

  public final ConstraintLayout sessionContainer;

  public final ConstraintLayout userContainer;

  /**
   * A ConstraintLayout Group. It is a View in the hierarchy, so it is found by id like any other
   * child.
   */
  public final Group gSeatingSummary;

  /**
   * Filled from iv_booking_questions_arrow; ivWeltaNiaIcon below likewise comes from
   * iv_booking_questions_icon.
   */
  public final ImageView ivWeltaNiaArrow;

  public final ImageView ivWeltaNiaIcon;

  public final ImageView ivDisclosure;

  public final ImageView ivSeatingSummaryIcon;

  public final ImageView ivSessionIcon;

  public final ImageView ivUser;

  /**
   * Filled from tv_booking_questions_description; tvWeltaNiaTitle below comes from
   * tv_booking_questions_title.
   */
  public final AppCompatTextView tvWeltaNiaDescription;

  public final AppCompatTextView tvWeltaNiaTitle;

  public final AppCompatTextView tvDateTitle;

  public final AppCompatTextView tvPlaceTitle;

  public final FeverHtmlTextView tvSeatingSummaryAssignations;

  /**
   * Plain TextView, unlike the neighbouring title fields, so any TextView subclass under
   * tv_seating_summary_title is accepted.
   */
  public final TextView tvSeatingSummaryTitle;

  public final AppCompatTextView tvSessionTitle;

  public final AppCompatTextView tvTicketId;

  public final AppCompatTextView tvTitleTicket;

  public final AppCompatTextView tvUserName;

  /**
   * The four divisor fields are typed as plain View, so any view class is accepted under their
   * ids.
   */
  public final View vPlanDivisor;

  public final View vSeatingSummaryDivisor;

  public final View vSessionDivisor;

  public final View vUserDivisor;

  /**
   * Parameter order must match the argument order in bind's constructor call. Many parameters
   * share a type, so a swapped pair would still compile but store the wrong views.
   */
  private TicketDetailUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout weltaNiaContainer,
      @NonNull ConstraintLayout planContainer,
      @NonNull ConstraintLayout seatingSummaryContainer,
      @NonNull ConstraintLayout sessionContainer, @NonNull ConstraintLayout userContainer,
      @NonNull Group gSeatingSummary, @NonNull ImageView ivWeltaNiaArrow,
      @NonNull ImageView ivWeltaNiaIcon, @NonNull ImageView ivDisclosure,
      @NonNull ImageView ivSeatingSummaryIcon, @NonNull ImageView ivSessionIcon,
      @NonNull ImageView ivUser, @NonNull AppCompatTextView tvWeltaNiaDescription,
      @NonNull AppCompatTextView tvWeltaNiaTitle, @NonNull AppCompatTextView tvDateTitle,
      @NonNull AppCompatTextView tvPlaceTitle,
      @NonNull FeverHtmlTextView tvSeatingSummaryAssignations,
      @NonNull TextView tvSeatingSummaryTitle, @NonNull AppCompatTextView tvSessionTitle,
      @NonNull AppCompatTextView tvTicketId, @NonNull AppCompatTextView tvTitleTicket,
      @NonNull AppCompatTextView tvUserName, @NonNull View vPlanDivisor,
      @NonNull View vSeatingSummaryDivisor, @NonNull View vSessionDivisor,
      @NonNull View vUserDivisor) {
    // Assignments only: no check happens here because bind has already verified every view before
    // calling.
    this.rootView = rootView;
    this.weltaNiaContainer = weltaNiaContainer;
    this.planContainer = planContainer;
    this.seatingSummaryContainer = seatingSummaryContainer;
    this.sessionContainer = sessionContainer;
    this.userContainer = userContainer;
    this.gSeatingSummary = gSeatingSummary;
    this.ivWeltaNiaArrow = ivWeltaNiaArrow;
    this.ivWeltaNiaIcon = ivWeltaNiaIcon;
    this.ivDisclosure = ivDisclosure;
    this.ivSeatingSummaryIcon = ivSeatingSummaryIcon;
    this.ivSessionIcon = ivSessionIcon;
    this.ivUser = ivUser;
    this.tvWeltaNiaDescription = tvWeltaNiaDescription;
    this.tvWeltaNiaTitle = tvWeltaNiaTitle;
    this.tvDateTitle = tvDateTitle;
    this.tvPlaceTitle = tvPlaceTitle;
    this.tvSeatingSummaryAssignations = tvSeatingSummaryAssignations;
    this.tvSeatingSummaryTitle = tvSeatingSummaryTitle;
    this.tvSessionTitle = tvSessionTitle;
    this.tvTicketId = tvTicketId;
    this.tvTitleTicket = tvTitleTicket;
    this.tvUserName = tvUserName;
    this.vPlanDivisor = vPlanDivisor;
    this.vSeatingSummaryDivisor = vSeatingSummaryDivisor;
    this.vSessionDivisor = vSessionDivisor;
    this.vUserDivisor = vUserDivisor;
  }

  /**
   * Returns the same ConstraintLayout that bind received as rootView and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so root is always the layout's
    // own root, which bind casts to ConstraintLayout. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ticket_detail_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailUserInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run containers first, then the Group, icons, text views and divisors. For example,
      // if both cl_booking_questions_container and iv_user are absent, the message names only
      // cl_booking_questions_container because the block exits at the first miss.
      id = R.id.cl_booking_questions_container;
      ConstraintLayout weltaNiaContainer = ViewBindings.findChildViewById(rootView, id);
      if (weltaNiaContainer == null) {
        break missingId;
      }

      id = R.id.cl_plan_container;
      ConstraintLayout planContainer = ViewBindings.findChildViewById(rootView, id);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.cl_seating_summary_container;
      ConstraintLayout seatingSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatingSummaryContainer == null) {
        break missingId;
      }

      id = R.id.cl_session_container;
      ConstraintLayout sessionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sessionContainer == null) {
        break missingId;
      }

      id = R.id.cl_user_container;
      ConstraintLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.g_seating_summary;
      Group gSeatingSummary = ViewBindings.findChildViewById(rootView, id);
      if (gSeatingSummary == null) {
        break missingId;
      }

      id = R.id.iv_booking_questions_arrow;
      ImageView ivWeltaNiaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWeltaNiaArrow == null) {
        break missingId;
      }

      id = R.id.iv_booking_questions_icon;
      ImageView ivWeltaNiaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeltaNiaIcon == null) {
        break missingId;
      }

      id = R.id.iv_disclosure;
      ImageView ivDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (ivDisclosure == null) {
        break missingId;
      }

      id = R.id.iv_seating_summary_icon;
      ImageView ivSeatingSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatingSummaryIcon == null) {
        break missingId;
      }

      id = R.id.iv_session_icon;
      ImageView ivSessionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSessionIcon == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_booking_questions_description;
      AppCompatTextView tvWeltaNiaDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWeltaNiaDescription == null) {
        break missingId;
      }

      id = R.id.tv_booking_questions_title;
      AppCompatTextView tvWeltaNiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeltaNiaTitle == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      AppCompatTextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_place_title;
      AppCompatTextView tvPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_seating_summary_assignations;
      // If the view under this id is not a FeverHtmlTextView, the assignment's implicit cast
      // throws ClassCastException before the null check is reached.
      FeverHtmlTextView tvSeatingSummaryAssignations = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatingSummaryAssignations == null) {
        break missingId;
      }

      id = R.id.tv_seating_summary_title;
      TextView tvSeatingSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatingSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_session_title;
      AppCompatTextView tvSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTitle == null) {
        break missingId;
      }

      id = R.id.tv_ticket_id;
      AppCompatTextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tv_title_ticket;
      AppCompatTextView tvTitleTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTicket == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The divisor lookups come last, so they are only checked once every container, icon and
      // text view has been found.
      id = R.id.v_plan_divisor;
      View vPlanDivisor = ViewBindings.findChildViewById(rootView, id);
      if (vPlanDivisor == null) {
        break missingId;
      }

      id = R.id.v_seating_summary_divisor;
      View vSeatingSummaryDivisor = ViewBindings.findChildViewById(rootView, id);
      if (vSeatingSummaryDivisor == null) {
        break missingId;
      }

      id = R.id.v_session_divisor;
      View vSessionDivisor = ViewBindings.findChildViewById(rootView, id);
      if (vSessionDivisor == null) {
        break missingId;
      }

      id = R.id.v_user_divisor;
      View vUserDivisor = ViewBindings.findChildViewById(rootView, id);
      if (vUserDivisor == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the argument list mirrors the
      // constructor's parameter order exactly.
      return new TicketDetailUserInfoBinding((ConstraintLayout) rootView, weltaNiaContainer,
          planContainer, seatingSummaryContainer, sessionContainer, userContainer, gSeatingSummary,
          ivWeltaNiaArrow, ivWeltaNiaIcon, ivDisclosure, ivSeatingSummaryIcon,
          ivSessionIcon, ivUser, tvWeltaNiaDescription, tvWeltaNiaTitle,
          tvDateTitle, tvPlaceTitle, tvSeatingSummaryAssignations, tvSeatingSummaryTitle,
          tvSessionTitle, tvTicketId, tvTitleTicket, tvUserName, vPlanDivisor, vSeatingSummaryDivisor,
          vSessionDivisor, vUserDivisor);
    }
    // Only a break reaches here, and id then holds the failed lookup's id. getResourceName turns
    // it into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
