/*
 * Binds a LinearLayout holding a title and a subtitle text view, where the root itself also serves
 * as the content layout. bind casts the root, looks up both texts and throws if either is missing;
 * inflate creates the tree and passes it through bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class TextPairBinding implements ViewBinding
{

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static TextPairBinding bind(@NonNull View view)
    {
        // The root view is exposed as the content layout as well
        LinearLayout linearLayout = (LinearLayout) view;
        // The root cast above runs before any lookup, so a root that is not a LinearLayout fails
        // with ClassCastException before any missing-ID check, unlike the bindings that cast last.
        int i = ViewIds.title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.subtitle_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The root goes in twice, so rootView and contentLayout are the same object; the
                // title comes before the subtitle to match the constructor's parameter order.
                return new TextPairBinding(linearLayout, linearLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z)
    {
        // Inflated without attaching; z true adds it to viewGroup, which must then be non-null.
        View viewInflate = layoutInflater.inflate(LayoutIds.text_pair, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    private TextPairBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2)
    {
        this.rootView = linearLayout;
        this.contentLayout = linearLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
