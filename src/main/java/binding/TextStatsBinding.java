/*
 * Binds a LinearLayoutCompat holding four text views. bind looks them up in first-to-fourth order,
 * throws as soon as one is missing, and otherwise casts the root and passes all of them to the
 * private constructor. inflate creates the tree from the text_stats layout and returns bind's
 * result, and getRoot returns the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class TextStatsBinding implements ViewBinding
{

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public static TextStatsBinding bind(@NonNull View view)
    {
        // i is reassigned before each lookup, so the thrown message names the first missing text;
        // for example, if first_text and second_text resolve but third_text does not, the message
        // names third_text and fourth_text is never searched.
        int i = ViewIds.first_text;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = ViewIds.second_text;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView2 != null) {
                i = ViewIds.third_text;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView3 != null) {
                    i = ViewIds.fourth_text;
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView4 != null) {
                        // Casting the root last means a root of another type throws
                        // ClassCastException only after all four texts are found.
                        return new TextStatsBinding((LinearLayoutCompat) view, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);
                    }
                }
            }
        }
        // getResourceName turns the ID left in i into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextStatsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z)
    {
        // The layout is inflated detached so viewGroup only supplies layout parameters, and is
        // added to viewGroup when z is true, which requires viewGroup to be non-null.
        View viewInflate = layoutInflater.inflate(LayoutIds.text_stats, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayoutCompat getRoot()
    {
        return this.rootView;
    }

    /**
     * All four text parameters share one type, so their order alone maps them to firstText through
     * fourthText; a swap would compile and silently exchange the labels.
     */
    private TextStatsBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4)
    {
        this.rootView = linearLayoutCompat;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
        this.fourthText = appCompatTextView4;
    }
}
