package app.visibility

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Countries by ISO 3166 code with their international dialling code (ITU-T E.164 country calling
 * codes, as libphonenumber assigns them to regions), e.g. "ES" with "34".
 */
object CountryCodes {

    /** Each entry is the country's code paired with its dialling code without the plus. */
    fun getCodes(): List<Pair<String, String>> {
        val util = PhoneNumberUtil.getInstance()
        return util.supportedRegions.sorted().map { region -> region to util.getCountryCodeForRegion(region).toString() }
    }
}
