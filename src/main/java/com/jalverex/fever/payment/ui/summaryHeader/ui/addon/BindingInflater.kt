/*
 * Supplies a function object that inflates ConstraintCardBinding from the given inflater, optional
 * parent and attach flag, so a fragment view-binding delegate can build the card layout.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui.addon

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ConstraintCardBinding

internal object BindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ConstraintCardBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): ConstraintCardBinding {
        return ConstraintCardBinding.inflate(inflater, container, attachToParent)
    }
}
