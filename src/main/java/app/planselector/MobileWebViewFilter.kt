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
     * Shown only with the experiment on and a non-empty URL; an empty androidMaxVersion skips the version
     * check.
     */
    fun shouldShow(mobileWebView: MobileWebView): Boolean =
            with(experimentManager) {
                isFeatureEnabled(SelectorType.AldeTo) && mobileWebView.url.isNotEmpty() &&
                        (mobileWebView.androidMaxVersion.isEmpty() || !metaData.getAppVersionName().replace("b1", "")
                                .isNewerThan(mobileWebView.androidMaxVersion))
            }
}
