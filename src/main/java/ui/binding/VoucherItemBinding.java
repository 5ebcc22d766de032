/*
 * Exposes the voucher item's fifteen views as public final fields, among them the apply button,
 * the card, the icons, the texts, the footer and the date row. Unlike the inflate methods of the
 * other bindings, inflate adds the layout's views straight into the given parent and then binds
 * the parent itself, so the parent becomes the root. bind looks up all fifteen ids in a fixed
 * order and returns a holder only if none is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class VoucherItemBinding implements ViewBinding {
  /**
   * The root is typed as a plain View because it holds whatever view was passed to bind, which
   * after inflate is the caller's parent.
   */
  private final View root;

  public final AppCompatButton applyButton;

  public final CardView cardContainer;

  public final RelativeLayout voucherDetailContainer;

  public final ImageView voucherCalendarIcon;

  public final ImageView voucherIcon;

  public final ImageView voucherImageBackground;

  public final LinearLayout footer;

  public final RelativeLayout voucherContainer;

  public final AppCompatTextView errorText;

  public final AppCompatTextView voucherDate;

  public final AppCompatTextView voucherDetail;

  public final AppCompatTextView voucherLabel;

  public final AppCompatTextView voucherTitle;

  public final LinearLayout voucherDateContainer;

  public final View voucherLine;

  private VoucherItemBinding(View root, AppCompatButton applyButton, CardView cardContainer,
      RelativeLayout voucherDetailContainer, ImageView voucherCalendarIcon, ImageView voucherIcon,
      ImageView voucherImageBackground, LinearLayout footer, RelativeLayout voucherContainer,
      AppCompatTextView errorText, AppCompatTextView voucherDate, AppCompatTextView voucherDetail,
      AppCompatTextView voucherLabel, AppCompatTextView voucherTitle,
      LinearLayout voucherDateContainer, View voucherLine) {
    this.root = root;
    this.applyButton = applyButton;
    this.cardContainer = cardContainer;
    this.voucherDetailContainer = voucherDetailContainer;
    this.voucherCalendarIcon = voucherCalendarIcon;
    this.voucherIcon = voucherIcon;
    this.voucherImageBackground = voucherImageBackground;
    this.footer = footer;
    this.voucherContainer = voucherContainer;
    this.errorText = errorText;
    this.voucherDate = voucherDate;
    this.voucherDetail = voucherDetail;
    this.voucherLabel = voucherLabel;
    this.voucherTitle = voucherTitle;
    this.voucherDateContainer = voucherDateContainer;
    this.voucherLine = voucherLine;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * parent is required, since the layout is inflated into it and it serves as the root. A null
   * parent throws NullPointerException with the message "parent" before any inflation.
   */
  public static VoucherItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater.inflate attaches the inflated views
    // to parent. That is why parent, and not the returned view, is bound next.
    inflater.inflate(R.layout.item_voucher, parent);
    // bind then searches parent's children, including the views just added, for the fifteen ids.
    return bind(parent);
  }

  public static VoucherItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order. For example, if the first eight views are found and
      // tvErrorText is not, the break leaves id at tvErrorText's id, and the remaining six ids are
      // never searched.
      id = R.id.btApplyVoucher;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cvCardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.flVoucherDetailContainer;
      RelativeLayout voucherDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherDetailContainer == null) {
        break missingId;
      }

      id = R.id.ivVoucherCalendarIcon;
      ImageView voucherCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (voucherCalendarIcon == null) {
        break missingId;
      }

      id = R.id.ivVoucherIcon;
      ImageView voucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (voucherIcon == null) {
        break missingId;
      }

      id = R.id.ivVoucherImageBackground;
      ImageView voucherImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (voucherImageBackground == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.rlVoucherContainer;
      RelativeLayout voucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherContainer == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvVoucherDate;
      AppCompatTextView voucherDate = ViewBindings.findChildViewById(rootView, id);
      if (voucherDate == null) {
        break missingId;
      }

      id = R.id.tvVoucherDetail;
      AppCompatTextView voucherDetail = ViewBindings.findChildViewById(rootView, id);
      if (voucherDetail == null) {
        break missingId;
      }

      id = R.id.tvVoucherLabel;
      AppCompatTextView voucherLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherLabel == null) {
        break missingId;
      }

      id = R.id.tvVoucherTitle;
      AppCompatTextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      id = R.id.voucherDateContainer;
      LinearLayout voucherDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherDateContainer == null) {
        break missingId;
      }

      id = R.id.voucherLine;
      // voucherLine is kept as a plain View, so any view type with this id passes.
      View voucherLine = ViewBindings.findChildViewById(rootView, id);
      if (voucherLine == null) {
        break missingId;
      }

      // No cast is needed here, so any rootView that contains all fifteen views yields a holder.
      return new VoucherItemBinding(rootView, applyButton, cardContainer, voucherDetailContainer,
          voucherCalendarIcon, voucherIcon, voucherImageBackground, footer, voucherContainer,
          errorText, voucherDate, voucherDetail, voucherLabel, voucherTitle, voucherDateContainer,
          voucherLine);
    }
    // This line is reached only through a break. getResourceName turns the failing id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
