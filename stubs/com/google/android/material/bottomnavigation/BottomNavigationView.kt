// Stand-in for com.google.android.material: BottomNavigationView, a NavigationBarView at the bottom of a screen.
package com.google.android.material.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.navigation.NavigationBarView

open class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NavigationBarView(context, attrs, defStyleAttr)
