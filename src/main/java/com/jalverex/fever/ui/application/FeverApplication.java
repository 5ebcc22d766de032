/*
 * Builds the app-wide object graph at startup, injects the application's own PushController and
 * initializes it. It then serves as the injection point that other components reach by casting the
 * application context.
 */
package com.jalverex.fever.ui.application;

import android.app.Application;

import com.jalverex.fever.core.modules.ApplicationModule;
import com.jalverex.fever.utils.PushController;

import dagger.ObjectGraph;

import javax.inject.Inject;

public class FeverApplication extends Application {

	ObjectGraph component;

    @Inject
    PushController pushController;

	@Override
	public void onCreate() {
		super.onCreate();

		component = ObjectGraph.create(new ApplicationModule(this));
		component.inject(this);
        pushController.initialize();
    }

	/*Injects the dependencies of the given object.*/
	public final <T> void inject(T t) {
		// Relies on onCreate having run first, because component is null until then.
		component.inject(t);
	}

	public final ObjectGraph getComponent() {
		return component;
	}

}
