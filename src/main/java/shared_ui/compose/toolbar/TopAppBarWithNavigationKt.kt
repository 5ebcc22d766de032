/*
 * Renders a top bar with a text title, a clickable navigation icon and an actions slot, passing
 * all three to j_2.d together with the background color. Seven parameters get three-bit slots in
 * flags, and defaults carries one bit per parameter that selects a fallback value. The resolved
 * content color tints both the title and the icon, and the resolved size goes into the icon's
 * modifier. The closing block registers a lambda through scope.a that calls the function again
 * with the resolved values.
 */
package shared_ui.compose.toolbar

import androidx.compose.foundation.layout.t_2
import b0.n0_2
import bs0.c0_2
import l0.a3_2
import l0.e1_2
import l0.f1_2
import l0.j_2
import l0.m1_2
import app.functional.n_2
import t0.d2_2
import t0.k_2
import u2.h_2

// Written in the compiled composable form: `changed` carries the per-parameter change bits
// and `defaults` marks which parameters fall back to their default values.
public fun TopAppBarWithNavigation(
    title: String?,
    onNavigationIconClicked: (() -> c0_2)?,
    actions: n_2<in n0_2, in k_2, in Int, c0_2>?,
    backgroundColor: Long,
    contentColor: Long,
    iconSize: Float,
    icon: p1.d_2?,
    composer: k_2?,
    changed: Int,
    defaults: Int
) {
    // Slots are title 0xe, onNavigationIconClicked 0x70, actions 0x380, backgroundColor 0x1c00,
    // contentColor 0xe000, iconSize 0x70000 and icon 0x380000; defaults bits 1 through 0x40 follow
    // the same order.
    var flags = changed
    val restartComposer = composer!!.k(743603475)
    val titleDefault = defaults and 1
    var titleValue = title
    if (titleDefault != 0) {
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        flags = (if (restartComposer.V(title)) 4 else 2) or changed
    }
    val onClickDefault = defaults and 2
    var onNavigationIconClickedValue = onNavigationIconClicked
    // A defaulted title, callback, actions or iconSize gets 6 in its slot (0x30, 0x180, 0x30000
    // once shifted). Otherwise, when the caller left the slot zero, V or G chooses between the
    // high value and the low value.
    if (onClickDefault != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or (if (restartComposer.G(onNavigationIconClicked)) 32 else 16)
    }
    val actionsDefault = defaults and 4
    var actionsValue = actions
    if (actionsDefault != 0) {
        flags = flags or 0x180
    } else if ((changed and 0x380) == 0) {
        flags = flags or (if (restartComposer.G(actions)) 256 else 128)
    }
    var backgroundColorValue = backgroundColor
    var contentColorValue = contentColor
    var iconSizeValue = iconSize
    // backgroundColor, contentColor and icon always get the low value when defaulted, because the
    // && stops before f or V runs.
    if ((changed and 0x1c00) == 0) {
        flags = flags or (if ((defaults and 8) == 0 && restartComposer.f(backgroundColor)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        flags = flags or (if ((defaults and 0x10) == 0 && restartComposer.f(contentColor)) 16384 else 8192)
    }
    val iconSizeDefault = defaults and 0x20
    if (iconSizeDefault != 0) {
        flags = flags or 0x30000
    } else if ((changed and 0x70000) == 0) {
        flags = flags or (if (restartComposer.c(iconSize)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        flags = flags or (if ((defaults and 0x40) == 0 && restartComposer.V(icon)) 1048576 else 524288)
    }
    val iconValue: p1.d_2?
    if ((flags and 0x2db6db) == 599186 && restartComposer.l()) {
        restartComposer.N()
        iconValue = icon
    } else {
        restartComposer.H()
        // The passed values are kept; only the background, content and icon slots are cleared when
        // defaulted, so iconSize keeps its 6.
        if ((changed and 1) != 0 && !restartComposer.Q()) {
            restartComposer.N()
            if ((defaults and 8) != 0) {
                flags = flags and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                flags = flags and 0xe000.inv()
            }
            if ((defaults and 0x40) != 0) {
                flags = flags and 0x380000.inv()
            }
            iconValue = icon
        } else {
            // Fallbacks: an empty title, a callback that does nothing,
            // TopAppBarSingletons.INSTANCE.defaultActions(), colors from d2.b_2.a with the
            // j90.b_2.F and j90.b_2.t entries, size h_2.l(32f), and the painter
            // n0.a_2.a(m0.a_2.a).
            if (titleDefault != 0) {
                titleValue = ""
            }
            if (onClickDefault != 0) {
                onNavigationIconClickedValue = { c0_2.a }
            }
            if (actionsDefault != 0) {
                actionsValue = TopAppBarSingletons.INSTANCE.defaultActions()
            }
            if ((defaults and 8) != 0) {
                backgroundColorValue = d2.b_2.a(j90.b_2.F, restartComposer, 0)
                flags = flags and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                contentColorValue = d2.b_2.a(j90.b_2.t, restartComposer, 0)
                flags = flags and 0xe000.inv()
            }
            if (iconSizeDefault != 0) {
                iconSizeValue = h_2.l(32f)
            }
            if ((defaults and 0x40) != 0) {
                iconValue = n0.a_2.a(m0.a_2.a)
                flags = flags and 0x380000.inv()
            } else {
                iconValue = icon
            }
        }
        // size, flagsValue and tint are fixed here, so the nested lambdas read the values resolved
        // above.
        val size = iconSizeValue
        val flagsValue = flags
        val tint = contentColorValue
        restartComposer.y()
        if (t0.n_2.I()) {
            t0.n_2.U(
                743603475, flagsValue, -1,
                "com.example.shared_ui.compose.components.toolbar.TopAppBarWithNavigation (TopAppBarWithNavigation.kt:33)"
            )
        }
        val titleText = titleValue
        val titleContent = b1.c_2.b(restartComposer, 1298148047, true, { innerComposer: k_2, innerChanged: Int ->
            if ((innerChanged and 0xb) == 2 && innerComposer.l()) {
                innerComposer.N()
            } else {
                if (t0.n_2.I()) {
                    t0.n_2.U(
                        1298148047, innerChanged, -1,
                        "com.example.shared_ui.compose.components.toolbar.TopAppBarWithNavigation.<anonymous> (TopAppBarWithNavigation.kt:48)"
                    )
                }
                // The title uses the style from m1_2 with m() applied and the weight from
                // l2.c0_2.e.b(), and it is tinted with the resolved content color.
                val textStyle = m1_2.a.c(innerComposer, m1_2.b).m()
                val fontWeight = l2.c0_2.e.b()
                // The title slot passes through as 0xe. contentColor's 0xe000 shifted right 6
                // lands at 0x380, the third argument where tint sits, and 0x30000 is 6 in the
                // sixth slot, the one for fontWeight.
                a3_2.b(
                    titleText, null, tint, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, innerComposer, (flagsValue and 0xe) or 0x30000 or ((flagsValue shr 6) and 0x380), 0,
                    65498
                )
                if (t0.n_2.I()) {
                    t0.n_2.T()
                }
            }
            c0_2.a
        })
        val onClick = onNavigationIconClickedValue
        val iconPainter = iconValue
        val navigationContent = b1.c_2.b(restartComposer, -776085107, true, { innerComposer: k_2, innerChanged: Int ->
            if ((innerChanged and 0xb) == 2 && innerComposer.l()) {
                innerComposer.N()
            } else {
                if (t0.n_2.I()) {
                    t0.n_2.U(
                        -776085107, innerChanged, -1,
                        "com.example.shared_ui.compose.components.toolbar.TopAppBarWithNavigation.<anonymous> (TopAppBarWithNavigation.kt:37)"
                    )
                }
                val iconContent = b1.c_2.b(innerComposer, 1428235377, true, { iconComposer: k_2, iconChanged: Int ->
                    if ((iconChanged and 0xb) == 2 && iconComposer.l()) {
                        iconComposer.N()
                    } else {
                        if (t0.n_2.I()) {
                            t0.n_2.U(
                                1428235377, iconChanged, -1,
                                "com.example.shared_ui.compose.components.toolbar.TopAppBarWithNavigation.<anonymous>.<anonymous> (TopAppBarWithNavigation.kt:38)"
                            )
                        }
                        // t_2.r receives androidx.compose.ui.e_2.a_6 and the resolved size; f1_2.b
                        // receives the painter, the fixed text "Go back", that modifier and the
                        // content color.
                        val iconModifier = t_2.r(androidx.compose.ui.e_2.a_6, size)
                        // The icon slot 0x380000 shifted right 18 becomes 0xe for the painter,
                        // 0x30 is 6 for the constant text, and contentColor's 0xe000 shifted right
                        // 3 becomes 0x1c00 for the fourth argument, the tint.
                        f1_2.b(
                            iconPainter, "Go back", iconModifier, tint, iconComposer,
                            ((flagsValue shr 18) and 0xe) or 0x30 or ((flagsValue shr 3) and 0x1c00), 0
                        )
                        if (t0.n_2.I()) {
                            t0.n_2.T()
                        }
                    }
                    c0_2.a
                })
                // The callback's slot 0x70 shifted right 3 gives 0xe for e1_2.a's first argument,
                // and 0x6000 is 6 in the fifth slot, where the icon lambda goes.
                e1_2.a(
                    onClick, null, false, null, iconContent as Function2<k_2, Int, c0_2>, innerComposer,
                    ((flagsValue shr 3) and 0xe) or 0x6000, 14
                )
                if (t0.n_2.I()) {
                    t0.n_2.T()
                }
            }
            c0_2.a
        })
        // Shifting left 3 moves actions from 0x380 to 0x1c00 and backgroundColor from 0x1c00 to
        // 0xe000, matching their fourth and fifth places. 0x186 gives 6 to both lambdas. 98 is 2 +
        // 32 + 64, the bits for the null, 0L and 0.0f places. contentColor reaches the bar only
        // through the title and the icon.
        val flagsShifted = flagsValue shl 3
        j_2.d(
            titleContent as Function2<k_2, Int, c0_2>, null, navigationContent as Function2<k_2, Int, c0_2>,
            actionsValue, backgroundColorValue, 0L, 0.0f, restartComposer,
            (flagsShifted and 0x1c00) or 0x186 or (flagsShifted and 0xe000), 98
        )
        if (t0.n_2.I()) {
            t0.n_2.T()
        }
    }
    // Registers the recomposition callback that re-runs this function with the resolved values.
    val scope = restartComposer.n()
    // The lambda captures the resolved values, including a fallback callback and actions list, and
    // passes defaults unchanged. Because 1 is OR-ed into changed before d2_2.a, a re-run with Q()
    // false keeps these values instead of rebuilding them.
    if (scope != null) {
        val titleText = titleValue
        val onClick = onNavigationIconClickedValue
        val actionsArg = actionsValue
        val backgroundColorArg = backgroundColorValue
        val contentColorArg = contentColorValue
        val iconSizeArg = iconSizeValue
        scope.a { innerComposer, _ ->
            TopAppBarWithNavigation(
                titleText, onClick, actionsArg, backgroundColorArg, contentColorArg, iconSizeArg, iconValue,
                innerComposer, d2_2.a(changed or 1), defaults
            )
            c0_2.a
        }
    }
}
