package com.jalverex.fever.events.plan.ui.fragment.userselection

import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import booking2.ItemToPurchase

/**
 * The signature string names ItemToPurchase without its Session type argument, because JVM
 * descriptors erase generics.
 */
internal class ItemToPurchaseStateFunction(receiver: Any?) : FunctionReferenceImpl(1,
    receiver,
    SessionSelectorFragment::class.java,
    "manageItemToPurchaseState",
    "manageItemToPurchaseState(Lcom/jalverex/fever/feature/planview/model/ItemToPurchase;)V",
    0), Function1<ItemToPurchase<Session>, Unit> {

    /**
     * Passes the ItemToPurchase straight through; a receiver that is not a SessionSelectorFragment
     * throws ClassCastException.
     */
    override fun invoke(p1: ItemToPurchase<Session>) = (receiver as SessionSelectorFragment).manageItemToPurchaseState ( p1 ) 
}
