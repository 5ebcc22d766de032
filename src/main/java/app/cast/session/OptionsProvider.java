/*
 * Supplies cast options and any extra session providers for a given Context.
 */
package app.cast.session;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    List<SessionManagerBase> getAdditionalSessionProviders(Context context);

    CastOptions getCastOptions(Context context);
}
