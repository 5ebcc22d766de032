/*
 * A stateless function object that asks the AppComponent instance for a ShareHelper on each call.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import component.AppComponent
import app.deeplink.ShareHelper

internal object ApiProviderLambda : Function0<ShareHelper> {
    override fun invoke(): ShareHelper = AppComponent.get().provideShareHelper()
}
