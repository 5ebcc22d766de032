/*
 * Bound function reference: invoking it with a FreeSession calls manageFreeSession on the receiver
 * it was built with. The arity, owner class, name and JVM signature passed to
 * FunctionReferenceImpl describe that target for reflection and reference equality.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.fever.events.plan.ui.presenter.detail.PlanDetailCommonHolderViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ManageFreeSessionRef(receiver: Any?) : FunctionReferenceImpl(
    1, receiver,
    PlanDetailCommonHolderFragment::class.java, "manageFreeSession",
    "manageFreeSession(Lcom/jalverex/fever/events/plan/ui/presenter/detail/PlanDetailCommonHolderViewModel\$PlanDetailCommonHolderModel\$FreeSession;)V",
    0
), Function1<PlanDetailCommonHolderViewModel.PlanDetailCommonHolderModel.FreeSession, Unit> {
    override fun invoke(p1: PlanDetailCommonHolderViewModel.PlanDetailCommonHolderModel.FreeSession) {
        (this.receiver as PlanDetailCommonHolderFragment).manageFreeSession(p1)
    }
}
