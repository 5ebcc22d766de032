/*
 * Ties the venue-image layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_about_the_venue_image and passes its root to bind. bind looks up the one
 * ImageView by id and wraps the root and the image in a new instance. Callers then read ivVenue
 * directly and use getRoot as the view to display.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code fragment_about_the_venue_image.xml}
 */
public final class AboutVenueImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivVenue;

    private AboutVenueImageBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView ivVenue) {
        this.rootView = rootView;
        this.ivVenue = ivVenue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AboutVenueImageBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {

        // Inflating with attach set to false still lets parent supply layout parameters. Attaching
        // is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_about_the_venue_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static AboutVenueImageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; a missing view breaks out to report it.
        int id;
        missingId:
        {
            // The id is assigned before the search so that, if the view is not found beneath
            // rootView, the code after the block can name it in the error.
            id = R.id.iv_venue;
            ImageView ivVenue = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVenue == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout whose top view is another type
            // fails here with ClassCastException.
            return new AboutVenueImageBinding((ConstraintLayout) rootView, ivVenue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
