/*
 * Exposes a navigation view's getTabAtIndex as a one-argument function bound to that view, so
 * invoking it with an index returns that tab's key. The reference metadata names the method and
 * its JVM signature.
 */
package com.jalverex.fever.home.ui.activity

import com.jalverex.fever.ui.view.FeverBottomNavigationView
import kotlin.jvm.internal.FunctionReference

internal class TabKeyAtIndexFunction(private val view: FeverBottomNavigationView) :
    FunctionReference(1, view, FeverBottomNavigationView::class.java, "getTabAtIndex", "getTabAtIndex(I)Lcom/jalverex/fever/ui/view/FeverBottomNavigationView\$FeverTabKey;", 0),
    Function1<Int, FeverBottomNavigationView.FeverTabKey> {

    override operator fun invoke(p1: Int): FeverBottomNavigationView.FeverTabKey = getTabKeyAt(p1)

    fun getTabKeyAt(index: Int): FeverBottomNavigationView.FeverTabKey = view.getTabAtIndex(index)
}
