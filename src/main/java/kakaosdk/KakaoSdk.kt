/*
 * Holds process-wide settings for the Kakao SDK: initialize fills in defaults for omitted options
 * and passes them to initializeSdk, which stores the hosts, logging flag, approval type, SDK type
 * and an application context record built from the key and scheme. The lateinit properties can
 * only be read after one of these calls, or the read throws.
 */
package kakaosdk

import android.content.Context
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {

    lateinit var applicationContextInfo: ApplicationContextInfo
    lateinit var hosts: ServerHosts

    private var loggingEnabled = false
    fun isLoggingEnabled(): Boolean = loggingEnabled

    lateinit var approvalType: ApprovalType

    lateinit var sdkType: SdkType

    @JvmStatic
    fun initialize(
        context: Context,
        appKey: String,
        customScheme: String? = null,
        loggingEnabled: Boolean? = null,
        hosts: ServerHosts? = null,
        approvalType: ApprovalType? = null
    ) {
        // The scheme defaults to "kakao" plus the app key, so key abc gives kakaoabc, and this
        // path always passes KOTLIN as the type.
        initializeSdk(
            context,
            appKey,
            customScheme ?: "kakao$appKey",
            loggingEnabled ?: false,
            hosts ?: ServerHosts(),
            approvalType ?: ApprovalType(),
            SdkType.KOTLIN
        )
    }

    fun initializeSdk(
        context: Context,
        appKey: String,
        customScheme: String,
        loggingEnabled: Boolean,
        hosts: ServerHosts,
        approvalType: ApprovalType,
        type: SdkType
    ) {
        this.hosts = hosts
        this.loggingEnabled = loggingEnabled
        this.sdkType = type
        this.approvalType = approvalType
        applicationContextInfo = ApplicationContextInfo(context, appKey, customScheme, type)
    }

    enum class SdkType {
        KOTLIN, RX_KOTLIN
    }
}
