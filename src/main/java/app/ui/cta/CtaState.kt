/*
 * Lists three CTA states. CTAView shows LOADING as a spinner and DISABLED as a non-clickable
 * button.
 */
package app.ui.cta

enum class CtaState {
    ENABLED, DISABLED, LOADING
}
