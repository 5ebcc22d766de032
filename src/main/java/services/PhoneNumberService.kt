/*
 * Suspending check of several phone numbers whose Result carries no value.
 */
package services

import app.network.result.Result

interface PhoneNumberService {
    suspend fun checkPhoneNumbers(phoneNumbers: List<String>): Result<Unit>
}
