/*
 * Shows a bottom sheet that asks for an email address and checks it through an EmailInputState
 * built from the given InputValidator. The email text reaches onValidEmail only after the sheet
 * has finished hiding. The sheet state and a coroutine scope tied to the composition are each
 * created once. The dismiss handler and the submit button both use them to hide the sheet before
 * calling back. The field's value and validity come from the same remembered EmailInputState that
 * onEmailChange updates, so each edit recomposes the field and its error line.
 */
package requiredemail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import app.text.capitalizeFirst
import app.ui.compose.CitySelectorNoResults
import app.ui.compose.inputWithValue
import app.ui.cta.CTAView
import bottomsheet.AppBottomSheet
import app.ui.sheet.DismissSource
import app.ui.sheet.state.RenreLixViewModel
import inputvalidation.InputValidator
import kotlinx.coroutines.launch
import material.TextKt
import payment.validation.EmailInputState
import resources.R
import colors.AppColors
import ui.theme.IgniteTheme
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Besides its three arguments it takes the composer and two bit sets: changed holds three bits per
 * parameter telling whether the caller already knows an argument is the same, different or static,
 * and defaults marks omitted parameters.
 */
fun RequiredEmailSheet(
    inputValidator: InputValidator,
    onValidEmail: (String) -> Unit,
    onDismiss: Function0<Unit>?,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    // The composer must be non-null; the key identifies this restart group so the runtime can
    // rerun just this function.
    val composer2 = composer!!.startRestartGroup(-780892808)

    // Bit 0 of defaults marks inputValidator as omitted, recorded as static (6); otherwise, if the
    // caller's bits 1-3 are zero, the composer compares it and records different (4) or same (2).
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer2.changed(inputValidator)) 4 else 2) or changed
    }

    // Same scheme for onValidEmail, shifted three bits: 0x30 static, 32 different, 16 same;
    // changedInstance compares the lambda by identity.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer2.changedInstance(onValidEmail)) 32 else 16
    }

    var onDismiss2: Function0<Unit>?
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
        onDismiss2 = onDismiss
    } else {
        onDismiss2 = onDismiss
        if ((changed and 896) == 0) {
            dirty = dirty or if (composer2.changedInstance(onDismiss2)) 256 else 128
        }
    }
    // Mask 731 keeps bit 0 (forced rerun) and the low bits of each parameter slot; 146 is
    // 2+16+128, meaning all three are the same. Example: all unchanged gives 146, so a skipping
    // composer bypasses the body; a new onValidEmail lambda gives 162, which masks to 130, so the
    // body runs.
    if ((dirty and 731) != 146 || !composer2.skipping) {
        if ((defaults and 4) != 0) {
            // An omitted onDismiss becomes a no-op, so the dismiss handler below has something to
            // invoke.
            onDismiss2 = {}
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -780892808,
                dirty,
                -1,
                "com.jalverex.fever.feature.checkout.payment.requiredemail.ui.RequiredEmailSheet (RequiredEmailSheet.kt:31)"
            )
        }
        // Sheet state kept across recompositions; it is handed to AppBottomSheet and hidden by
        // both the dismiss handler and the submit action.
        val purchaseRouter = RenreLixViewModel.rememberSheetState(true, null, composer2, 6, 2)
        composer2.startReplaceableGroup(-492369756)
        val rememberedValue = composer2.rememberedValue()
        var rememberedValue2 = rememberedValue
        // Composer.Empty means first composition: the EmailInputState is built once and reused on
        // every later recomposition, keeping typed text and validity across them.
        if (rememberedValue === Composer.Empty) {
            rememberedValue2 = EmailInputState(inputValidator)
            composer2.updateRememberedValue(rememberedValue2)
        }
        composer2.endReplaceableGroup()
        val emailInputState = rememberedValue2 as EmailInputState
        composer2.startReplaceableGroup(773894976)
        composer2.startReplaceableGroup(-492369756)
        var rememberedValue3 = composer2.rememberedValue()
        // The scope is made once and stored inside a canceller, so it is cancelled when this call
        // leaves the composition; both launches below run in it.
        if (rememberedValue3 === Composer.Empty) {
            val compositionScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer2)
            val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
            composer2.updateRememberedValue(canceller)
            rememberedValue3 = canceller
        }
        composer2.endReplaceableGroup()
        val coroutineScope = (rememberedValue3 as CompositionScopedCoroutineScopeCanceller).coroutineScope
        composer2.endReplaceableGroup()
        val title = StringResources_androidKt.stringResource(R.string.required_email_title, composer2, 0)
        // Passes the title, the remembered sheet state, the dismiss handler and the sheet content;
        // the trailing numbers are change and default flags for the call.
        AppBottomSheet(
            null, true, title, null, purchaseRouter,
            { _: DismissSource ->
                // Hide the sheet first, then report the dismissal
                coroutineScope.launch { purchaseRouter.hide() }.invokeOnCompletion {
                    // invokeOnCompletion fires on normal completion and on cancellation, so the
                    // dismiss callback still runs if the hide is interrupted.
                    onDismiss2!!.invoke()
                }
            },
            null, null, null, false, null, null,
            ComposableLambdaKt.composableLambda(
                composer2,
                -1679820306,
                true
            ) { composer3: Composer, changed3: Int ->
                if ((changed3 and 0xb) != 2 || !composer3.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1679820306,
                            changed3,
                            -1,
                            "com.jalverex.fever.feature.checkout.payment.requiredemail.ui.RequiredEmailSheet.<anonymous> (RequiredEmailSheet.kt:48)"
                        )
                    }
                    // From here to endNode a Column with top arrangement and start alignment is
                    // laid out, holding the message, the email field and the button.
                    composer3.startReplaceableGroup(-483455358)
                    val modifier = Modifier.Companion
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer3,
                        0
                    )
                    composer3.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer3, 0)
                    val localMap = composer3.currentCompositionLocalMap
                    val node = ComposeUiNode.Companion
                    val factory = node.Constructor
                    val movableContentLambda = LayoutKt.modifierMaterializerOf(modifier)
                    // The node can only be built under a UI-node applier; any other applier fails
                    // here.
                    if (composer3.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer3.startReusableNode()
                    // A node is created on first insertion; on recomposition the existing one is
                    // reused and only the properties set below are updated.
                    if (composer3.inserting) {
                        composer3.createNode(factory)
                    } else {
                        composer3.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer3)
                    updater.set(columnMeasurePolicy, node.SetMeasurePolicy)
                    updater.set(localMap, node.SetResolvedCompositionLocals)
                    val setKeyHash = node.SetCompositeKeyHash
                    // The composite key hash is written to the node only when it is new or differs
                    // from the remembered value.
                    if (composer3.inserting || composer3.rememberedValue() != currentCompositeKeyHash) {
                        composer3.updateRememberedValue(currentCompositeKeyHash)
                        composer3.apply(currentCompositeKeyHash, setKeyHash)
                    }
                    movableContentLambda.invoke(
                        SkippableUpdater<ComposeUiNode>(composer3),
                        composer3,
                        0
                    )
                    composer3.startReplaceableGroup(2058660585)
                    // The same label resource supplies both the message text and the field label.
                    val labelRes = R.string.required_email_label
                    val message = StringResources_androidKt.stringResource(labelRes, composer3, 0)
                    val messageModifier = modifier.padding(Dp(16f))
                    val style = IgniteTheme.instance.getTypography(composer3, IgniteTheme.stability).body
                    TextKt.Text(
                        message,
                        messageModifier,
                        AppColors.instance.primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style,
                        composer3, 48, 0, 65528
                    )
                    // Horizontal-only 16 dp padding lines the field up with the message text above
                    // it.
                    val fieldModifier = modifier.padding(start = Dp(16f), end = Dp(16f))
                    val value = emailInputState.value
                    val isValid = emailInputState.isValid
                    val label = StringResources_androidKt.stringResource(labelRes, composer3, 0)
                    // The field shows emailInputState.value and writes edits back through
                    // onEmailChange; isValid and the label go alongside, and the placeholder
                    // lambda comes from RequiredEmailSingletons.
                    inputWithValue(
                        value,
                        emailInputState::onEmailChange,
                        fieldModifier,
                        null, null, false, false, false,
                        null,
                        ComposableLambdaKt.composableLambda(
                            composer3,
                            992563708,
                            true
                        ) { composer4: Composer, changed4: Int ->
                            if ((changed4 and 11) != 2 || !composer4.skipping) {
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventStart(
                                        992563708,
                                        changed4,
                                        -1,
                                        "com.jalverex.fever.feature.checkout.payment.requiredemail.ui.RequiredEmailSheet.<anonymous>.<anonymous>.<anonymous> (RequiredEmailSheet.kt:60)"
                                    )
                                }
                                // Gets the error string together with emailInputState.isValid read
                                // afresh inside this lambda, not the isValid captured above.
                                CitySelectorNoResults(
                                    StringResources_androidKt.stringResource(R.string.required_email_error, composer4, 0),
                                    false,
                                    emailInputState.isValid,
                                    null,
                                    composer4,
                                    0,
                                    10
                                )
                                if (ComposerKt.isTraceInProgress()) {
                                    ComposerKt.traceEventEnd()
                                }
                            } else {
                                composer4.skipToGroupEnd()
                            }
                        } as Function2<Composer, Int, Unit>,
                        RequiredEmailSingletons.previewContent, null, null,
                        isValid,
                        label,
                        null, null, null, true, 0, null, null,
                        null, null, composer3, 805306752, 100663302, 0, 16488952
                    )
                    // The resource is lowercased before capitalizeFirst, so the final casing
                    // depends only on that function, not on the resource.
                    val buttonLabel = StringResources_androidKt.stringResource(R.string.required_email_button, composer3, 0).lowercase()
                    val capitalizedLabel = capitalizeFirst(buttonLabel)
                    CTAView(
                        modifier.fillMaxWidth().padding(Dp(16f)),
                        null,
                        capitalizedLabel, null, null, null, null, null,
                        {
                            // Only a valid email is submitted, once the sheet is hidden
                            if (emailInputState.validate()) {
                                // validate() runs on each tap, and the text is read when the hide
                                // completes, not at tap time.
                                coroutineScope.launch { purchaseRouter.hide() }.invokeOnCompletion {
                                    onValidEmail.invoke(emailInputState.value.text)
                                }
                            }
                        },
                        composer3, 6, 250
                    )
                    // Closes the content group, the node, the measure group and the column group
                    // in reverse order of opening; any mismatch would unbalance the composer's
                    // groups.
                    composer3.endReplaceableGroup()
                    composer3.endNode()
                    composer3.endReplaceableGroup()
                    composer3.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer3.skipToGroupEnd()
                }
            } as Function2<Composer, Int, Unit>,
            composer2, 48, 384, 4041
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        // Nothing changed, so the previous output is kept.
        composer2.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing in this scope can trigger a rerun; otherwise the
    // scope reruns this function with the same arguments and bit 0 of changed set, forcing the
    // body to run.
    val scopeUpdate = composer2.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope { composer4, _ ->
            RequiredEmailSheet(
                inputValidator,
                onValidEmail,
                onDismiss2,
                composer4,
                RecomposeScopeImplKt.updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
