/*
 * Supplies the app's preference objects: one SharedPreferences opened in private mode, one Editor
 * taken from it, and one PreferencesManager built from both plus a TimeProvider and
 * ApplicationDataUtils. Every interface provider below returns that same PreferencesManager, so
 * all eleven preference interfaces are views of one object with shared state. The providers are
 * chained through their parameters: resolving any interface first resolves PreferencesManager,
 * which in turn needs SharedPreferences and the Editor made from it. Each provider is marked
 * @Singleton, so each object is built once per graph.
 */
package com.jalverex.fever.core.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalverex.fever.core.common.preferences.ApiPreferencesInterface;
import com.jalverex.fever.core.common.preferences.FacebookPreferencesInterface;
import com.jalverex.fever.core.common.preferences.FriendsPreferencesInterface;
import com.jalverex.fever.core.common.preferences.GooglePreferencesInterface;
import com.jalverex.fever.core.common.preferences.MfsPreferencesInterface;
import com.jalverex.fever.core.common.preferences.NotificationsPreferencesInterface;
import com.jalverex.fever.core.common.preferences.PreferencesManager;
import com.jalverex.fever.core.common.preferences.PreferencesUtilsInterface;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.common.preferences.UsagePreferencesInterface;
import com.jalverex.fever.core.common.preferences.UserPreferencesInterface;
import com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface;
import com.jalverex.fever.utils.ApplicationDataUtils;
import com.jalverex.fever.utils.TimeProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module()
public class PreferencesModule
{
    @Provides
    @Singleton
    public static SharedPreferences provideSharedPreferences(Context context)
    {
        // MODE_PRIVATE keeps the preference file readable only by the calling app.
        return context.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public static SharedPreferences.Editor provideEditor(SharedPreferences preferences)
    {
        // edit() returns an Editor whose changes stay staged until they are committed or applied.
        // Because this provider is a singleton, every class that injects Editor shares this one
        // staging object, and PreferencesManager receives the same one.
        return preferences.edit();
    }

    @Provides
    @Singleton
    public static PreferencesManager providePreferencesManager(SharedPreferences sharedPreferences,
                                                        SharedPreferences.Editor editor, TimeProvider timeProvider,
                                                        ApplicationDataUtils applicationDataUtils)
    {
        // Takes its preferences and editor from the two providers above, so it reads and writes
        // through the same singletons that are injected elsewhere.
        return new PreferencesManager(sharedPreferences, editor, timeProvider, applicationDataUtils);
    }

    /* Interfaces */

    @Provides
    @Singleton
    public static ApiPreferencesInterface provideApiPreferences(PreferencesManager preferencesManager)
    {
        // Returns the manager itself rather than a wrapper. This compiles only because
        // PreferencesManager implements this interface, and the same holds for each interface
        // provider below.
        return preferencesManager;
    }

    @Provides
    @Singleton
    public static FacebookPreferencesInterface provideFacebookPreferences(PreferencesManager preferencesManager)
    {
        return preferencesManager;
    }

    @Provides
    @Singleton
    public static FriendsPreferencesInterface provideFriendsPreferences(PreferencesManager preferencesManager)
    {
        return preferencesManager;
    }

    @Provides
    @Singleton
    public static PreferencesUtilsInterface providePreferencesUtils(PreferencesManager preferencesManager)
    {
        return preferencesManager;
    }

    @Provides
    @Singleton
    public static SessionPreferencesInterface provideSessionPreferences(PreferencesManager preferencesManager)
    {
        return preferencesManager;
    }

    @Provides
    @Singleton
    public static UsagePreferencesInterface provideUsagePreferences(PreferencesManager preferencesManager)
    {
        return preferencesManager;
    }

    @Provides
    @Singleton
    public static UserPreferencesInterface provideUserPreferences(PreferencesManager preferencesManager)
    {
        // Any class that injects both UserPreferencesInterface and PreferencesManager from this
        // module gets the same object twice.
        return preferencesManager;
    }

    @Provides
    @Singleton
    public static GooglePreferencesInterface provideGooglePreferencesInterface(PreferencesManager preferencesManager)
    {
        return preferencesManager;
    }

    @Provides
    @Singleton
    public static MfsPreferencesInterface provideMfsPreferences(PreferencesManager preferencesManager)
    {
    	return preferencesManager;
    }
    
    @Provides
    @Singleton
    public static TalvivelPreferencesInterface provideTalvivelPreferences(PreferencesManager preferencesManager)
    {
    	return preferencesManager;
    }
    
    @Provides
    @Singleton
    public static NotificationsPreferencesInterface provideNotificationsPreferences(PreferencesManager preferencesManager)
    {
    	// A new preference interface needs a provider like this one returning the manager, and a
    	// matching key line in the module adapter.
    	return preferencesManager;
    }
}
