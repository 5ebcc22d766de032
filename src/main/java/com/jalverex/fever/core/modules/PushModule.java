/*
 * Builds the push manager once per graph. It derives an options object from the Context, sets
 * several of its fields, passes the context and the options on, and then returns the PushManager
 * obtained afterwards.
 */
package com.jalverex.fever.core.modules;

import android.app.Application;
import android.content.Context;

import com.urbanairship.push.PushManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module()
public class PushModule
{
    @Provides
    @Singleton
    public static PushManager providePushManager(Context context)
    {
        com.urbanairship.a_2 options = com.urbanairship.a_2.a(context);

        options.c      = "YOUR_AIRSHIP_CREDENTIAL_1";
        options.d      = "YOUR_AIRSHIP_CREDENTIAL_2";
        options.a = "YOUR_AIRSHIP_CREDENTIAL_3";
        options.b  = "YOUR_AIRSHIP_CREDENTIAL_4";
        options.k = true;

        options.h = "YOUR_SENDER_ID";

        // The cast requires the injected Context to be an Application. Any other Context type
        // throws ClassCastException here, and by then the options have already been filled in.
        com.urbanairship.y.a((Application)context, options);

        return com.urbanairship.y.a().n();
    }
}
