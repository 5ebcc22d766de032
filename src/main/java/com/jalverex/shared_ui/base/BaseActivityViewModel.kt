/*
 * Starts or stops a shared recorder when registered as a lifecycle observer, depending on whether
 * the observed owner is a RecordableScreen with recording enabled. Both constructor arguments
 * default to singleton providers, so subclasses can be built without arguments or given
 * substitutes.
 */
package com.jalverex.shared_ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import application.ApplicationGraph

import recording.Recorder
import recording.RecorderProvider

import screen.RecordableScreen

import state.ApplicationState

import zn0.k0_2

open class BaseActivityViewModel(
    applicationState: k0_2<ApplicationState> = ApplicationGraph.instance().stateModule().applicationState(),
    private val recorder: Recorder = RecorderProvider.instance().recorder()
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Exposed to subclasses and assigned once, in the init block, from the constructor parameter
     * of the same name.
     */
    val applicationState: k0_2<ApplicationState>

    // Only screens that allow it keep the recorder running.
    override fun Q(owner: LifecycleOwner) {
        if (owner is RecordableScreen) {
            if ((owner as RecordableScreen).isRecordingEnabled()) {
                recorder.start()
            } else {
                recorder.stop()
            }
        } else {
            recorder.stop()
        }
    }

    init {
        this.applicationState = applicationState
    }
}
