/*
 * Fills the two injected fields of FeverBaseActivity, bus and log, from bindings looked up in
 * attach. It only injects members and offers no provider, which fits an abstract class the graph
 * cannot construct.
 */
package com.jalverex.fever.ui.activities;

import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.utils.FLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class FeverBaseActivity$$InjectAdapter extends Binding<FeverBaseActivity>
		implements MembersInjector<FeverBaseActivity> {
	private Binding<BusController> busController;
	private Binding<FLog> log;

	public FeverBaseActivity$$InjectAdapter() {
		// A null provide key means the graph never hands out a FeverBaseActivity; it can only
		// inject one that was built elsewhere.
		super(null, "members/com.jalverex.fever.ui.activities.FeverBaseActivity", false, FeverBaseActivity.class);
	}

	@Override
	public final void attach(Linker linker) {
		busController = (Binding<BusController>) linker.requestBinding("com.jalverex.fever.core.common.bus.BusController", FeverBaseActivity.class, getClass().getClassLoader());
		log = (Binding<FLog>) linker.requestBinding("com.jalverex.fever.utils.FLog", FeverBaseActivity.class, getClass().getClassLoader());
	}

	@Override
	public final void injectMembers(FeverBaseActivity object) {
		// Both values are read at injection time, and they are null until attach has run.
		object.bus = busController.get();
		object.log = log.get();
	}
}
