/*
 * A ListView that stores the vertical scroll range the framework reports each time it computes
 * one. The scroll offset is passed through unchanged. The scrollListener field is never assigned
 * in this class.
 */
package com.jalverex.fever.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollAwareListView extends ListView
{

    ListViewScrollListener scrollListener;

    /**
     * Last value returned by super.computeVerticalScrollRange(), and 0 until the first
     * computation.
     */
    int scrollRange = 0;

    public ScrollAwareListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollAwareListView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeVerticalScrollOffset()
    {
        final int offset = super.computeVerticalScrollOffset();
        if (this.scrollListener != null)
        {
            if (this.scrollRange != 0)
            {
                this.getHeight();
            }
        }
        return offset;
    }

    @Override
    protected int computeVerticalScrollRange()
    {
        final int range = super.computeVerticalScrollRange();
        // Stores the new range only when it differs from the cached one; the framework's value is
        // returned either way.
        if (this.scrollRange != range)
        {
            this.scrollRange = range;
        }
        return range;
    }
}
