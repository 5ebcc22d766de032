/*
 * Renders a top bar whose title is plain text: it resolves defaulted title, colors, elevation,
 * navigation icon and actions, wraps the title in a lambda for a3_2.b, and passes everything to
 * BaseTopAppBar. Each parameter gets a three-bit slot in flags, filled from changed and from V, f
 * and c, while defaults carries one bit per parameter. If the skip test fails, the body either
 * resolves the defaults or keeps the passed values when bit 0 of changed is set and Q() is false.
 * The closing block registers a lambda through scope.a that calls the function again with the
 * values chosen here.
 */
package shared_ui.compose.toolbar

import bs0.c0_2
import l0.a3_2
import l0.i_2
import t0.d2_2
import t0.k_2
import t0.n_2

// Written in the compiled composable form: `changed` carries the per-parameter change bits
// and `defaults` marks which parameters fall back to their default values.
public fun BrandTopAppBarText(
    title: String?,
    backgroundColor: Long,
    contentColor: Long,
    elevation: Float,
    navigationIcon: NavigationIconConfig?,
    actions: List<ActionIconConfig>?,
    composer: k_2?,
    changed: Int,
    defaults: Int
) {
    // Slots are title 0xe, backgroundColor 0x70, contentColor 0x380 and elevation 0x1c00; defaults
    // bits 1, 2, 4, 8, 0x10 and 0x20 follow the parameter order.
    var flags = changed
    val restartComposer = composer!!.k(-1977288951)
    val titleDefault = defaults and 1
    var titleValue = title
    // A defaulted title gets 6 in its slot; otherwise, if the caller left the slot zero, it gets 4
    // when V(title) is true and 2 when not.
    if (titleDefault != 0) {
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        flags = (if (restartComposer.V(title)) 4 else 2) or changed
    }
    var backgroundColorValue = backgroundColor
    var contentColorValue = contentColor
    var elevationValue = elevation
    // A defaulted color or elevation always gets the low value (16, 128, 1024) because the &&
    // stops before f or c runs.
    if ((changed and 0x70) == 0) {
        flags = flags or (if ((defaults and 2) == 0 && restartComposer.f(backgroundColor)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        flags = flags or (if ((defaults and 4) == 0 && restartComposer.f(contentColor)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        flags = flags or (if ((defaults and 8) == 0 && restartComposer.c(elevation)) 2048 else 1024)
    }
    val navigationIconDefault = defaults and 0x10
    if (navigationIconDefault != 0) {
        flags = flags or 0x2000
    }
    val actionsDefault = defaults and 0x20
    if (actionsDefault != 0) {
        flags = flags or 0x10000
    }
    val navigationIconValue: NavigationIconConfig?
    val actionsValue: List<ActionIconConfig>?
    if ((defaults and 0x30) == 48 && (0x5b6db and flags) == 74898 && restartComposer.l()) {
        restartComposer.N()
        navigationIconValue = navigationIcon
        actionsValue = actions
    } else {
        restartComposer.H()
        // Here the passed values are kept as they are; the defaulted slots are only cleared, which
        // drops the low values recorded above.
        if ((changed and 1) != 0 && !restartComposer.Q()) {
            restartComposer.N()
            if ((defaults and 2) != 0) {
                flags = flags and 0x70.inv()
            }
            if ((defaults and 4) != 0) {
                flags = flags and 0x380.inv()
            }
            actionsValue = actions
            flags = if ((defaults and 8) != 0) flags and 0x1c00.inv() else flags
            navigationIconValue = navigationIcon
        } else {
            // Fallbacks: title becomes null and is shown as an empty string, the two colors come
            // from d2.b_2.a with different j90.b_2 entries, and elevation comes from i_2.a.b().
            if (titleDefault != 0) {
                titleValue = null
            }
            if ((defaults and 2) != 0) {
                backgroundColorValue = d2.b_2.a(j90.b_2.F, restartComposer, 0)
                flags = flags and 0x70.inv()
            }
            if ((defaults and 4) != 0) {
                contentColorValue = d2.b_2.a(j90.b_2.k, restartComposer, 0)
                flags = flags and 0x380.inv()
            }
            if ((defaults and 8) != 0) {
                elevationValue = i_2.a.b()
                flags = flags and 0x1c00.inv()
            }
            navigationIconValue = if (navigationIconDefault == 0) navigationIcon else null
            // The tests differ: a defaulted navigationIcon becomes null, while a defaulted actions
            // list becomes emptyList().
            actionsValue = if (actionsDefault != 0) emptyList() else actions
        }
        restartComposer.y()
        if (n_2.I()) {
            n_2.U(
                -1977288951, flags, -1,
                "com.example.shared_ui.compose.components.toolbar.BrandTopAppBarText (BrandTopAppBarText.kt:20)"
            )
        }
        // Held in a val so the title lambda captures one fixed value.
        val titleText = titleValue
        val titleContent = b1.c_2.b(restartComposer, 2090778457, true, { innerComposer: k_2, innerChanged: Int ->
            if ((innerChanged and 0xb) == 2 && innerComposer.l()) {
                innerComposer.N()
            } else {
                if (n_2.I()) {
                    n_2.U(
                        2090778457, innerChanged, -1,
                        "com.example.shared_ui.compose.components.toolbar.BrandTopAppBarText.<anonymous> (BrandTopAppBarText.kt:22)"
                    )
                }
                a3_2.b(
                    titleText ?: "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, innerComposer, 0, 0, 131070
                )
                if (n_2.I()) {
                    n_2.T()
                }
            }
            c0_2.a
        })
        // Shifting left 3 moves backgroundColor to 0x380, contentColor to 0x1c00 and elevation to
        // 0xe000, matching their third to fifth places in the BaseTopAppBar call; 0x240006 adds
        // fixed bits, including 6 for the title lambda.
        val flagsShifted = flags shl 3
        BaseTopAppBar(
            titleContent as Function2<k_2, Int, c0_2>, null, backgroundColorValue, contentColorValue, elevationValue,
            navigationIconValue, actionsValue, restartComposer,
            (flagsShifted and 0x380) or 0x240006 or (flagsShifted and 0x1c00) or (flagsShifted and 0xe000),
            2
        )
        if (n_2.I()) {
            n_2.T()
        }
    }
    // Registers the recomposition callback that re-runs this function with the resolved values.
    val scope = restartComposer.n()
    // changed has 1 OR-ed in before it goes through d2_2.a, and the keep-values branch tests that
    // bit; the captured values are the resolved ones.
    if (scope != null) {
        val titleText = titleValue
        val backgroundColorArg = backgroundColorValue
        val contentColorArg = contentColorValue
        val elevationArg = elevationValue
        scope.a { innerComposer, _ ->
            BrandTopAppBarText(
                titleText, backgroundColorArg, contentColorArg, elevationArg, navigationIconValue, actionsValue,
                innerComposer, d2_2.a(changed or 1), defaults
            )
            c0_2.a
        }
    }
}
