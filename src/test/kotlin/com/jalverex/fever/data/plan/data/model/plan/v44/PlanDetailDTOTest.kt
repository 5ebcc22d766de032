/*
 * Checks how the plan page's JSON becomes a plan. The JSON is parsed with Moshi into the server's
 * DTO and then converted with toPlan(). One helper builds a full payload in which only the type,
 * category, gallery and access rules vary. The two tests check how null, empty and list fields
 * come out on the plan.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the plan page's answer from the server becomes the plan it shows. */
class PlanDetailDTOTest {
    /**
     * Moshi's reflective Kotlin adapter is used, so the DTO's Kotlin constructor and its parameter
     * names decide how fields are read.
     */
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PlanDetailDTO::class.java)

    /**
     * A null category becomes the bare JSON null, because the let returns null and a string
     * template writes that as "null". The gallery becomes a list of quoted strings. Each rule
     * becomes an object whose title is the rule and whose message is "m".
     */
    private fun plan(type: String, category: String?, gallery: List<String>, rules: List<String>) = adapter.fromJson(
        """{"id":7,"name":"Night swim","category":${category?.let { "\"$it\"" }},"description":"d","type":"$type",
        "places":[{"address":"a","is_hidden":false,"id":3,"latitude":1.0,"locale":"es","longitude":2.0,"metro_stations":[],"name":"Pool"}],
        "is_timeless":false,"is_urgent":true,"is_3ds_required":true,"rating":{"is_hidden":false,"num_ratings":12,"average":4.5},
        "base_locale":null,"gallery":[${gallery.joinToString(",") { "\"$it\"" }}],"is_multiple_sessions":true,
        "price_info":{"type":"from","currency":"EUR","amount":9.5},"session_selector_type":"calendar","access_rules":[${
            rules.joinToString(",") { """{"title":"$it","message":"m"}""" }}],"is_calendar_selector":true,"translation_languages":["en"],
        "has_add_ons":true,"selector_settings":{"type":"multi","view_configuration":"horizontal"},
        "presentation_settings":{"show_place_preview":true,"banners":[],"show_loyalty_points_disclaimer":false}}"""
    )!!.toPlan()

    @Test
    fun fieldsKeepTheirMeaningUnderThePlansOwnNames() {
        // The type is "Giveaway" with a capital G, and it is still read as a giveaway below.
        val plan = plan("Giveaway", null, listOf("a.jpg", "b.jpg"), listOf("first", "second"))

        assertTrue(plan.isGiveaway)
        assertTrue(plan.is3DSRequired)
        assertTrue(plan.calendarSelector)
        assertTrue(plan.hasAddOns)
        // A null category comes out as an empty string, not null.
        assertEquals("", plan.category)
        // base_locale is null in the payload, so the locale is also an empty string.
        assertEquals("", plan.locale)
        assertEquals(listOf("en"), plan.availableLanguages)
        // The share URL is the first gallery photo: "a.jpg" out of ["a.jpg", "b.jpg"].
        assertEquals("a.jpg", plan.shareUrl)
        // Only the first access rule is kept, here "first".
        assertEquals("first", plan.accessRule?.title)
        assertEquals(4.5f, plan.ratingData.average)
        // The numeric num_ratings of 12 becomes the string "12".
        assertEquals("12", plan.ratingData.numRatings)
        assertEquals(listOf("Pool"), plan.places.map { it.name })
    }

    @Test
    fun aWaitlistWithNoPhotosOrRulesHasNoCoverAndNoRule() {
        val plan = plan("waitlist", "music", emptyList(), emptyList())

        assertFalse(plan.isGiveaway)
        // A waitlist plan is marked through its presentation settings, not through isGiveaway.
        assertTrue(plan.presentationSettings.isWaitlist)
        assertEquals("music", plan.category)
        // With an empty gallery there is no first photo, so the share URL falls back to an empty
        // string.
        assertEquals("", plan.shareUrl)
        assertNull(plan.accessRule)
    }
}
