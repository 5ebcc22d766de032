/*
 * Registers the Koin bindings for phone number, prefix and OTP code, so callers resolve interfaces
 * while constructors receive their dependencies from this graph. Every entry is a factory, built
 * anew on each lookup, except the verification repository.
 */
package app.phonenumber.di

import city2.CityRepository
import com.jalverex.fever.data.phonenumber.data.api.PhoneNumberApi
import com.jalverex.fever.data.phonenumber.data.api.PhonePrefixApi
import network.AlternateHost
import network.DefaultHost
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import phonenumber.PhoneNumberRepository
import phonenumber.PhonePrefixRepository
import phoneotp.PhoneNumberOtpRequest
import phoneotp.PhoneNumberOtpRequestImpl
import phoneotp.RequestOtp
import phoneotp.RequestOtpImpl
import phoneotp.VerifyOtp
import phoneotp.VerifyOtpImpl
import phone.verification.PhonePrefixesService
import phone.verification.PhoneVerificationRepository
import phone.verification.PhoneVerificationRepositoryImpl
import phone.verification.PrefixRepository
import preferences.PhoneNumberPreferences
import retrofit2.Retrofit

val phoneModule = module {
	// factoryOf fills each constructor parameter with get() by type, so each parameter type must
	// be resolvable when the instance is built.
	factoryOf(::PhoneNumberOtpRequestImpl) bind PhoneNumberOtpRequest::class

	factoryOf(::RequestOtpImpl) bind RequestOtp::class

	factoryOf(::VerifyOtpImpl) bind VerifyOtp::class

	// One singleton, resolvable both as the implementation and as the interface type.
	single {
		// Because preferences are a factory, this singleton keeps whichever instance it received
		// at creation.
		PhoneVerificationRepositoryImpl(
			phoneNumberService = get(),
			phoneNumberPreferences = get()
		)
	} bind PhoneVerificationRepository::class

	factoryOf(::PhonePrefixRepository)

	factory {
		// The DefaultHost qualifier chooses which registered Retrofit backs this API.
		get<Retrofit>(DefaultHost).create(PhoneNumberApi::class.java)
	}

	factory {
		PhoneNumberPreferences()
	}

	factoryOf(::PrefixRepository) bind PhonePrefixesService::class

	factoryOf(::PhoneNumberRepository)

	factory {
		// This API uses the AlternateHost Retrofit instead of DefaultHost.
		get<Retrofit>(AlternateHost).create(PhonePrefixApi::class.java)
	}
}
