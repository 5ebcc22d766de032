package com.jalverex.fever.events.plan.ui.adapter.place

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AboutTheVenueImageAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    private val imageUrls = mutableListOf<String>()

    override fun getItemCount(): Int = imageUrls.size

    /**
     * Each page gets a new fragment built from the URL at that position.
     */
    override fun createFragment(position: Int): Fragment = AboutTheVenueImageFragment.newInstance(imageUrls[position])

    /**
     * This function is necessary to feed this adapter with data and update internal content of the
     * items list, at the beginning and when new data is obtained and updated.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setImageUrls(items: List<String>) {
        // The whole list is replaced, so all pages are refreshed rather than only the changed
        // ones.
        imageUrls.clear()
        imageUrls.addAll(items)
        notifyDataSetChanged()
    }
}
