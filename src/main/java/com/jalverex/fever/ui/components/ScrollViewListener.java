package com.jalverex.fever.ui.components;

/** Told by {@link ScrollAwareScrollView} of its scroll state (0 idle, 1 touched, 2 moving) and vertical position. */
public interface ScrollViewListener {
    void onScrollStateChanged(int state);

    void onScrollYChanged(int y);
}
