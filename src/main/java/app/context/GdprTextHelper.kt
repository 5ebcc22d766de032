/*
 * Builds clickable consent text and fills text views with HTML or formatted prices. applyGdprText
 * appends the terms and privacy phrases after the initial text. It links each phrase to a span
 * that forwards taps to the matching callback, and turns on link movement so taps on the text
 * reach those spans. setPriceText unpacks a PriceToFormat and passes its parts to
 * setFormattedPrice.
 */
@file:JvmName("GdprTextHelper")

package app.context

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

import com.jalverex.fever.R

import app.support.PriceToFormat
import app.support.formatCurrencyWith

import app.text.LinkSpan

import java.util.Locale

@Suppress("NestedBlockDepth")
fun applyGdprText(view: AppCompatTextView, gdprData: GDPRTextAndLinks) {
	val termsLinkSpan = TermsLinkSpan(gdprData, view, view.context)
	val privacyLinkSpan = PrivacyLinkSpan(gdprData, view, view.context)
	val spannable = SpannableStringBuilder(gdprData.initialText)
	spannable.append(view.context.getString(R.string.gdpr__terms_of_use_and_service))
	// The span covers the last N characters, where N is the length of the phrase just appended:
	// with a 20-character initial text and a 12-character phrase it runs from 20 to 32.
	spannable.setSpan(
		termsLinkSpan,
		spannable.length - view.context.getString(R.string.gdpr__terms_of_use_and_service).length,
		spannable.length,
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
	)
	spannable.append(" " + view.context.getString(R.string.gdpr__and))
	spannable.append(" " + view.context.getString(R.string.gdpr__privacy_policy))
	// Only the phrase length is subtracted, so the space added before it stays outside the link.
	spannable.setSpan(
		privacyLinkSpan,
		spannable.length - view.context.getString(R.string.gdpr__privacy_policy).length,
		spannable.length,
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
	)
	view.movementMethod = LinkMovementMethod.getInstance()
	view.setText(spannable, TextView.BufferType.SPANNABLE)
}

/**
 * Passes the callback the text view the span was built with, not the tapped widget; a null
 * callback makes the tap do nothing.
 */
private class TermsLinkSpan(
	private val gdprData: GDPRTextAndLinks,
	private val view: AppCompatTextView,
	context: Context
) : LinkSpan(context) {
	override fun onClick(widget: View) {
		gdprData.onTermsClicked?.onClick(view)
	}
}

private class PrivacyLinkSpan(
	private val gdprData: GDPRTextAndLinks,
	private val view: AppCompatTextView,
	context: Context
) : LinkSpan(context) {
	override fun onClick(widget: View) {
		gdprData.onPrivacyClicked?.onClick(view)
	}
}

fun setHtmlText(view: TextView, html: String) {
	view.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}

fun setFormattedPrice(
	view: TextView,
	amount: Double?,
	currency: String?,
	locale: Locale = Locale.getDefault(),
	@StringRes resourceId: Int = -1,
	message: String? = null
) {
	// If amount or currency is null, nothing is set and the view keeps its old text; a resourceId
	// of -1 means no string resource is used.
	if (amount != null && currency != null) {
		val formattedAmount = amount.formatCurrencyWith(currency, locale)
		when {
			resourceId != -1 && message != null -> {
				view.text = message + " " + view.context.getString(resourceId, formattedAmount)
			}
			resourceId != -1 -> {
				view.text = view.context.getString(resourceId, formattedAmount)
			}
			message != null -> {
				view.text = message + " " + formattedAmount
			}
			else -> {
				view.text = formattedAmount
			}
		}
	}
}

fun setPriceText(
	view: TextView,
	priceToFormat: PriceToFormat,
	@StringRes resourceId: Int = -1,
	message: String? = null
) {
	val amount = priceToFormat.price
	val currency = priceToFormat.currency
	val locale = Locale.forLanguageTag(priceToFormat.locale)
	setFormattedPrice(view, amount, currency, locale, resourceId, message)
}
