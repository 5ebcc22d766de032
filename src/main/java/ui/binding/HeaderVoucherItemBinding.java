/*
 * Binds the voucher header item layout, whose root is a FrameLayout holding a single title text
 * view. inflate builds the tree from R.layout.item_header_voucher and passes the root to bind.
 * bind finds tvHeaderVoucherTitle beneath the root and returns a binding holding root and title,
 * or throws if the title is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code item_header_voucher.xml}
 */
public final class HeaderVoucherItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView headerVoucherTitle;

    private HeaderVoucherItemBinding(@NonNull FrameLayout rootView,
                                     @NonNull AppCompatTextView headerVoucherTitle) {
        this.rootView = rootView;
        this.headerVoucherTitle = headerVoucherTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HeaderVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Parent supplies layout parameters here without the view being added. With attachToParent
        // true, the view is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_header_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static HeaderVoucherItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; a missing view breaks out to report it.
        int id;
        missingId:
        {
            // The field is named headerVoucherTitle but the layout id is tvHeaderVoucherTitle.
            // Both must stay in step with the layout file.
            id = R.id.tvHeaderVoucherTitle;
            AppCompatTextView headerVoucherTitle =
                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerVoucherTitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException even though
            // the title was found.
            return new HeaderVoucherItemBinding((FrameLayout) rootView, headerVoucherTitle);
        }
        // The message is built from the id's full resource name, not its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
