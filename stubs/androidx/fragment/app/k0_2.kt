// FragmentPagerAdapter (stand-in) under the shrunk name the stories screen calls: a(position) is getItem.
package androidx.fragment.app

abstract class k0_2(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    abstract fun a(position: Int): Fragment

    override fun getItem(position: Int): Fragment = a(position)
}
