/*
 * Collects the SDK's error codes as fields of one singleton, grouped under comments for Session
 * API, certificate transparency, connection and input errors. Each value is the result of an
 * Application.DF call, made once when the object is first accessed. @JvmField exposes each one to
 * Java as a plain static field with no getter.
 */
package com.garvatro.threeds.sessions.domain.model

import com.garvatro.threeds.Application

/**
 * All fields initialize together, so an exception from any one Application.DF call fails
 * initialization of the whole object, and later accesses to it fail too.
 */
internal object SessionErrorCode {

    /**
     * Session API error.
     */
    @JvmField
    val E3501_Session_API_Server_Error = Application.DF("")
    @JvmField
    val E3502_Session_API_Response_Processing_Error = Application.DF("")
    @JvmField
    val E3503_Session_API_Malformed_JSON = Application.DF("")
    @JvmField
    val E3504_Session_API_NO_DATA = Application.DF("")
    @JvmField
    val E3505_CA_Root_Certificate_missing = Application.DF("")
    @JvmField
    val E3506_Malformed_ACS_Signed_content_JSON = Application.DF("")
    @JvmField
    val E3507_Malformed_ACS_Signed_content_JWS = Application.DF("")
    @JvmField
    val E3508_ACS_Signed_content_Certificate_error = Application.DF("")
    @JvmField
    val E3509_ACS_Public_key_validation_failed = Application.DF("")
    @JvmField
    val E3510_ACS_Public_key_is_invalid = Application.DF("")
    @JvmField
    val E3511_Malformed_DS_certificate = Application.DF("")
    @JvmField
    val E3512_EC_Pubkey_not_in_DS_certificate = Application.DF("")
    @JvmField
    val E3513_RSA_Pubkey_not_in_DS_certificate = Application.DF("")
    @JvmField
    val E3514_Unknown_key_type_in_DS_certificate = Application.DF("")
    @JvmField
    val E3518_ACS_Signed_content_validation_failed = Application.DF("")
    @JvmField
    val E3564_Invalid_AcsSignedContent = Application.DF("")

    /**
     * Certificate Transparency error.
     */
    @JvmField
    val E2006_certificate_transparency_checks_failed = Application.DF("")

    /**
     * Connection error using the Session API.
     */
    @JvmField
    val E2001_connection_failed = Application.DF("")

    /**
     * Input error.
     */
    @JvmField
    val E1000_Invalid_session_id = Application.DF("")
    @JvmField
    val E1001_Invalid_session_secret = Application.DF("")
}
