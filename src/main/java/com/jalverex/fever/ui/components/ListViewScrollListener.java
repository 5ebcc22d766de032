package com.jalverex.fever.ui.components;

/** Set on a {@link ScrollAwareListView} to follow its scrolling. */
public interface ListViewScrollListener {
}
