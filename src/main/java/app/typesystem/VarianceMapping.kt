/*
 * Maps each Variance constant onto its VarianceKind; the when has no else branch.
 */
package app.typesystem

import types.Variance

fun Variance.toVarianceKind(): VarianceKind {
    return when (this) {
        Variance.INVARIANT -> VarianceKind.INV
        Variance.IN_VARIANCE -> VarianceKind.IN
        Variance.OUT_VARIANCE -> VarianceKind.OUT
    }
}
