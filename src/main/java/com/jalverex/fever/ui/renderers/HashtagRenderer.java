/*
 * Renders a hashtag chip. bind shows the name, marks it activated when the item is selected, and
 * sets whether the name and hash views are enabled. Clicks do nothing.
 */
package com.jalverex.fever.ui.renderers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.f.a.d.b_2;
import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.hashtag.HashtagData;
import com.jalverex.fever.datamodel.hashtag.HashtagItem;

public class HashtagRenderer extends ItemRenderer {

    @InjectView(R.id.tv_hashtag_name)
    TextView tvHashtagName;

    @InjectView(R.id.tv_hash)
    TextView tvHash;

    @Override
    public void initViews(View parent) {
        ButterKnife.inject(this, parent);
    }

    public HashtagRenderer(int layout, b_2 adapter) {
        super(layout, adapter);
    }

    @Override
    public void bind(Context context, Object data, int position, boolean first, boolean last) {
        HashtagItem hashItem = (HashtagItem) data;
        HashtagData hashtagData = hashItem.getHashtag();

        tvHashtagName.setText(hashtagData.getName());
        tvHashtagName.setActivated(hashItem.isSelected());

        // A selected item stays enabled even when it is flagged disabled; only an unselected item
        // takes its enabled state from isDisabled. For example, selected and disabled gives
        // enabled views, while unselected and disabled gives disabled views.
        if (!tvHashtagName.isActivated()) {
            tvHashtagName.setEnabled(!hashItem.isDisabled());
            tvHash.setEnabled(!hashItem.isDisabled());
        } else {
            tvHashtagName.setEnabled(true);
            tvHash.setEnabled(true);
        }
    }

    @Override
    public void onItemClick(View v, Object data) {

    }

}
