package com.jalverex.fever

import app.control.Control
import app.control.Toggle
import app.control.Variable
import experiment.ExperimentManager
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** Puts in Koin an experiment manager under which only [flag] of the remote flags is on (none when null). */
internal fun onlyFlagOn(flag: Toggle?) {
    loadKoinModules(module {
        single<ExperimentManager> {
            object : ExperimentManager {
                override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = flag != null && featureKey == flag
                override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = null
                override fun getExperimentVariation(experimentKey: Control) = ""
            }
        }
    })
}
