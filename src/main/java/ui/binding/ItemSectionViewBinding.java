/*
 * Binds the item_section_view layout, rooted at a RelativeLayout, to eight required descendants:
 * an image, two containers, a progress bar and four text views. inflate creates the tree and
 * defers to bind. bind looks each id up in order and throws a NullPointerException naming the
 * first absent one; otherwise the private constructor stores them all with the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ItemSectionViewBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ImageView ivSection;

    /**
     * Filled from R.id.layout_section, the one id here whose spelling differs from its field name,
     * so a search for layoutSection in the layout finds nothing.
     */
    public final LinearLayout layoutSection;

    /**
     * Typed RelativeLayout, a distinct view found beneath the root, not the root itself.
     */
    public final RelativeLayout llImgSection;

    public final ProgressBar pbLoading;

    public final AppCompatTextView tvSectionBadge;

    public final AppCompatTextView tvSectionSubtitle;

    public final AppCompatTextView tvSectionSubtitleAlarm;

    public final AppCompatTextView tvSectionTitle;

    private ItemSectionViewBinding(RelativeLayout root, ImageView ivSection,
            LinearLayout layoutSection, RelativeLayout llImgSection, ProgressBar pbLoading,
            AppCompatTextView tvSectionBadge, AppCompatTextView tvSectionSubtitle,
            AppCompatTextView tvSectionSubtitleAlarm, AppCompatTextView tvSectionTitle) {
        this.root = root;
        this.ivSection = ivSection;
        this.layoutSection = layoutSection;
        this.llImgSection = llImgSection;
        this.pbLoading = pbLoading;
        this.tvSectionBadge = tvSectionBadge;
        this.tvSectionSubtitle = tvSectionSubtitle;
        this.tvSectionSubtitleAlarm = tvSectionSubtitleAlarm;
        this.tvSectionTitle = tvSectionTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ItemSectionViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Uses parent only for layout params while inflating; attaching is left to addView, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_section_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSectionViewBinding bind(View rootView) {
        // Each lookup overwrites this, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.ivSection;
            ImageView ivSection = ViewBindings.findChildViewById(rootView, id);
            if (ivSection == null) {
                break missingId;
            }

            // Example: a layout lacking layout_section passes the ivSection lookup, then breaks
            // here with id equal to R.id.layout_section, and the exception shows that resource
            // name.
            id = R.id.layout_section;
            LinearLayout layoutSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutSection == null) {
                break missingId;
            }

            id = R.id.llImgSection;
            RelativeLayout llImgSection = ViewBindings.findChildViewById(rootView, id);
            if (llImgSection == null) {
                break missingId;
            }

            // The id is resolved only within this item's tree, so a view with the same id
            // elsewhere is never picked up.
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tvSectionBadge;
            AppCompatTextView tvSectionBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionBadge == null) {
                break missingId;
            }

            id = R.id.tvSectionSubtitle;
            AppCompatTextView tvSectionSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionSubtitle == null) {
                break missingId;
            }

            id = R.id.tvSectionSubtitleAlarm;
            AppCompatTextView tvSectionSubtitleAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionSubtitleAlarm == null) {
                break missingId;
            }

            id = R.id.tvSectionTitle;
            AppCompatTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }

            // The root cast follows all eight lookups, so a missing child is reported before a
            // wrong root type could throw ClassCastException.
            return new ItemSectionViewBinding((RelativeLayout) rootView, ivSection, layoutSection,
                    llImgSection, pbLoading, tvSectionBadge, tvSectionSubtitle,
                    tvSectionSubtitleAlarm, tvSectionTitle);
        }
        // Only reached through a break; no binding is returned with a missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
