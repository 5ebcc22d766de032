/*
 * Supplies the single DisplayUtils instance that the whole graph shares.
 */
package com.jalverex.fever.core.modules;

import android.content.res.Resources;
import android.view.Display;

import com.jalverex.fever.R;
import com.jalverex.fever.utils.DisplayUtils;
import com.jalverex.fever.utils.FLog;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UtilsModule {

    @Provides
    @Singleton
    public static DisplayUtils provideDisplayUtils(Display display, Resources resources, FLog logger) {
        // The dpi qualifier text is read from a string resource, so it follows whichever resource
        // variant the device selects.
        return new DisplayUtils(display, logger, resources.getString(R.string.dpi_qualifier));
    }
}
