/*
 * Each field copies one id from the generated R.id class, so a removed or renamed id breaks the
 * build here.
 */
package com.jalverex.fever;

/** The view ids of the app's resources, under the name that this package's code reads them by (R.id). */
public final class ViewIds {
    /**
     * The private constructor keeps this a holder of constants with no instances.
     */
    private ViewIds() {
    }

    /**
     * Field names match the resource names, so each lookup reads the same as it would on R.id.
     */
    public static final int flLoadingButton = com.jalverex.fever.R.id.flLoadingButton;
    public static final int ivArrowBack = com.jalverex.fever.R.id.ivArrowBack;
    public static final int ivClearSearch = com.jalverex.fever.R.id.ivClearSearch;
    public static final int ivRetryLoadFeedItem = com.jalverex.fever.R.id.ivRetryLoadFeedItem;
    public static final int rlErrorContainer = com.jalverex.fever.R.id.rlErrorContainer;
    public static final int rvFeedItem = com.jalverex.fever.R.id.rvFeedItem;
    public static final int rvSearchResult = com.jalverex.fever.R.id.rvSearchResult;
    public static final int toolbar = com.jalverex.fever.R.id.toolbar;
    public static final int tvFeedItemTitle = com.jalverex.fever.R.id.tvFeedItemTitle;
    public static final int tvSearch = com.jalverex.fever.R.id.tvSearch;
    public static final int tvTitleBookMark = com.jalverex.fever.R.id.tvTitleBookMark;
}
