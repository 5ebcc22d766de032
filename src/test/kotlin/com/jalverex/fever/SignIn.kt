package com.jalverex.fever

import com.jalverex.fever.data.model.login.LoginRequestBody
import component.AppComponent
import kotlinx.coroutines.runBlocking
import login.LoginType

/** Signs seed user 1 in through the app's login repository with the code the server stand-in emails to them. */
internal fun signInByEmailCode() = runBlocking {
    val server = TestFeverApplication.server!!
    server.find("users", 1)!!["email"] = "ana@example.com"
    AppComponent.get().sessionPreferences().setLoginType(LoginType.EMAIL_OTP.type)
    val login = AppComponent.get().provideLoginRepository()
    login.checkEmailExists("ana@example.com")
    val otp = server.list("email_otps").single { it["email"] == "ana@example.com" }["otp"] as String
    login.login(LoginType.EMAIL_OTP, LoginRequestBody.OtpRequestBody(firstName = "Ana", email = "ana@example.com", otp = otp, version = "1"))
}
