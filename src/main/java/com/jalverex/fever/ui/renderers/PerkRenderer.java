/*
 * Renders one perk row. bind shows the top border only on the first row and builds one text from
 * the title and description, with only the title coloured. It then passes the icon URL, a
 * placeholder drawable, a size-based transform and the icon view to the imageLoader calls.
 */
package com.jalverex.fever.ui.renderers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.f.a.d.b_2;
import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.plan.Perk;
import com.jalverex.fever.ui.transform.AvatarTransform;
import com.g.b.ag;

public class PerkRenderer extends ItemRenderer {

    @InjectView(R.id.tv_primary)
    TextView text;

    @InjectView(R.id.iv_icon)
    ImageView icon;

    @InjectView(R.id.iv_top_border)
    ImageView topBorder;

    @InjectView(R.id.iv_bottom_border)
    ImageView bottomBorder;

    AvatarTransform iconTransform;

    final ag imageLoader;

    public PerkRenderer(int layout, b_2 adapter, ag imageLoader) {
        super(layout, adapter);
        this.imageLoader = imageLoader;
    }

    @Override
    public void initViews(View parent) {
        ButterKnife.inject(this, parent);
    }

    @Override
    public void bind(Context context, Object data, int position, boolean first, boolean last) {
        Perk dataItem = (Perk) data;

        // Rebuilt on every bind from the perk icon size dimension, converted to pixels for the
        // current context.
        iconTransform = new AvatarTransform(context.getResources().getDimensionPixelSize(R.dimen.plan_detail_perk_icon_size));
        topBorder.setVisibility(first ? View.VISIBLE : View.INVISIBLE);

        // One space separates title and description. For a title "Free drink" the span below
        // covers the first 10 characters, exactly the title, and the space and description stay
        // uncoloured.
        final SpannableStringBuilder sb = new SpannableStringBuilder(dataItem.getTitle() + " " + dataItem.getDescription());

        // only the title part is coloured
        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_primary_midnight)), 0, dataItem.getTitle().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        text.setText(sb);
        imageLoader.a(dataItem.getIconUrl())
                .a(R.drawable.perk_placeholder)
                .a(iconTransform).a(icon);
    }

    @Override
    public void onItemClick(View v, Object data) {}
}
