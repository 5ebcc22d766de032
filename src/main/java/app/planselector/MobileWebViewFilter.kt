package app.planselector

import app.support.DeviceInfoProvider
import app.support.isNewerThan
import com.jalverex.fever.data.plan.domain.model.plan.MobileWebView
import experiment.ExperimentManager

class MobileWebViewFilter(
    private val experimentManager: ExperimentManager,
    private val metaData: DeviceInfoProvider
) {

    /**
     * Shown only with the experiment on and a non-empty URL; an empty appName skips the version
     * check.
     */
    fun shouldShow(mobileWebView: MobileWebView): Boolean =
            with(experimentManager) {
                isEnabled(SelectorType.AldeTo) && mobileWebView.url.isNotEmpty() &&
                        (mobileWebView.appName.isEmpty() || !metaData.appName.replace("b1", "")
                                .isNewerThan(mobileWebView.appName))
            }
}
