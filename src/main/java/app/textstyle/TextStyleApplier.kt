/*
 * Copies a SpanStyle's text attributes onto a paint and returns, as a new SpanStyle, the
 * attributes that must be applied as spans instead. Size is set first because Em sizes and the
 * letter-spacing conversion depend on it. Typeface, locale, features, transform, color, shadow,
 * decoration and draw style follow. Flags and hinting are set separately from a platform style.
 */
package app.textstyle

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface

internal fun applyTextStyle(
    paint: PaintWrapper,
    spanStyle: SpanStyle,
    typefaceFactory: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
    density: DensityScope,
    requiresLetterSpacing: Boolean,
): SpanStyle? {
    // Sp sizes are converted to pixels through the density, while Em sizes scale the paint's
    // current size, so 16px at 1.5em gives 24px. Any other type leaves the size unchanged.
    when (spanStyle.fontSize.type) {
        TextUnitType.Sp -> paint.textSize = density.run { spanStyle.fontSize.toPx() }
        TextUnitType.Em -> paint.textSize *= spanStyle.fontSize.value
    }

    // The factory runs only if family, style or weight is set, with missing values defaulting to
    // Normal weight, Normal style and All synthesis.
    if (spanStyle.hasTypefaceParams()) {
        val fontFamily = spanStyle.fontFamily
        val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
        val fontStyle = FontStyle(spanStyle.fontStyle?.value ?: FontStyle.Normal.value)
        val fontSynthesis =
            FontSynthesis(spanStyle.fontSynthesis?.value ?: FontSynthesis.All.value)
        paint.setTypeface(typefaceFactory(fontFamily, fontWeight, fontStyle, fontSynthesis))
    }

    // Set the locale
    if (spanStyle.localeList != null && spanStyle.localeList != LocaleList.current) {
        // Skipped when the list equals the current default, so the paint keeps its existing
        // locales.
        LocaleListHelper.setTextLocales(paint, spanStyle.localeList)
    }

    if (!spanStyle.fontFeatureSettings.isNullOrEmpty()) {
        paint.fontFeatureSettings = spanStyle.fontFeatureSettings
    }

    if (spanStyle.textGeometricTransform != null &&
        spanStyle.textGeometricTransform != TextGeometricTransform.None
    ) {
        // Scale multiplies and skew adds to the paint's current values, so both stack with earlier
        // settings.
        paint.textScaleX *= spanStyle.textGeometricTransform.scaleX
        paint.textSkewX += spanStyle.textGeometricTransform.skewX
    }

    paint.setColor(spanStyle.color)

    paint.setShadow(
        spanStyle.shadow,
        Offset.Zero,
        spanStyle.blurRadius,
    )
    paint.setTextDecoration(spanStyle.textDecoration)
    paint.setDrawStyle(spanStyle.drawStyle)
    paint.setPlatformStyle(spanStyle.platformStyle)

    // Paint letter spacing is in ems. Sp spacing is divided by the effective size, so 2px on 20px
    // text with scaleX 1 gives 0.1. A zero size skips the division, and Em values pass through
    // unchanged.
    when {
        spanStyle.letterSpacing.type == TextUnitType.Sp &&
            spanStyle.letterSpacing.value != 0f -> {
            val textSize = paint.textSize * paint.textScaleX
            val letterSpacingPx = density.run { spanStyle.letterSpacing.toPx() }
            if (textSize != 0f) {
                paint.letterSpacing = letterSpacingPx / textSize
            }
        }
        spanStyle.letterSpacing.type == TextUnitType.Em -> {
            paint.letterSpacing = spanStyle.letterSpacing.value
        }
    }

    // We need to return an extra span style for items that have letter space in SP, a
    // background or a baseline shift since those we do not set to the paint but as spans instead.
    return buildExtraSpanStyle(
        spanStyle.letterSpacing,
        requiresLetterSpacing,
        spanStyle.background,
        spanStyle.baselineShift,
    )
}

// A zero blur radius is replaced by the smallest positive float.
internal fun nonZeroBlurRadius(blurRadius: Float): Float {
    if (blurRadius == 0.0f) {
        return Float.MIN_VALUE
    }
    return blurRadius
}

private fun buildExtraSpanStyle(
    letterSpacing: TextUnit,
    requiresLetterSpacing: Boolean,
    background: Color,
    baselineShift: BaselineShift?,
): SpanStyle? {
    // Sp spacing becomes a span only when the caller requires it and it is nonzero. Unspecified or
    // Transparent backgrounds and a None shift need no span.
    val shouldUpdateLetterSpace =
        requiresLetterSpacing &&
            letterSpacing.type == TextUnitType.Sp &&
            letterSpacing.value != 0f
    val shouldUpdateBackground =
        background != Color.Unspecified && background != Color.Transparent
    val shouldUpdateBaselineShift =
        baselineShift != null && baselineShift != BaselineShift.None
    // Attributes that need no span stay Unspecified or null, so the returned style changes only
    // the chosen ones.
    return if (shouldUpdateLetterSpace || shouldUpdateBackground || shouldUpdateBaselineShift) {
        SpanStyle(
            letterSpacing =
                if (shouldUpdateLetterSpace) {
                    letterSpacing
                } else {
                    TextUnit.Unspecified
                },
            background =
                if (shouldUpdateBackground) {
                    background
                } else {
                    Color.Unspecified
                },
            baselineShift =
                if (shouldUpdateBaselineShift) {
                    baselineShift
                } else {
                    null
                },
        )
    } else {
        null
    }
}

/**
 * Indicate that the [SpanStyle] sets any of the parameters used to resolve the [Typeface].
 *
 * @return True if [SpanStyle] has [Typeface] params being updated.
 */
internal fun SpanStyle.hasTypefaceParams() =
    fontFamily != null || fontStyle != null || fontWeight != null

@SuppressLint("WrongConstant")
internal fun applyFlagsAndHinting(paint: PaintWrapper, platformStyle: PlatformTextStyle?) {
    val style = platformStyle ?: PlatformTextStyle.Default

    // The subpixel bit is set with or and cleared by and-ing with its inverse, which leaves the
    // other flags intact.
    if (style.isSubpixel) {
        paint.setFlags(paint.getFlags() or Paint.SUBPIXEL_TEXT_FLAG)
    } else {
        paint.setFlags(paint.getFlags() and Paint.SUBPIXEL_TEXT_FLAG.inv())
    }

    // A null platform style falls back to Default. Full hinting also clears the linear-text flag,
    // Light and None only set the hinting mode, and other values change nothing.
    when (style.hintingValue()) {
        TextHinting.Full -> {
            paint.setFlags(paint.getFlags() and Paint.LINEAR_TEXT_FLAG.inv())
            paint.hinting = Paint.HINTING_ON
        }
        TextHinting.Light -> {
            paint.getFlags()
            paint.hinting = Paint.HINTING_ON
        }
        TextHinting.None -> {
            paint.getFlags()
            paint.hinting = Paint.HINTING_OFF
        }
        else -> {
            paint.getFlags()
        }
    }
}
