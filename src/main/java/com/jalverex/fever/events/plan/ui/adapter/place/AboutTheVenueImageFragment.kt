/*
 * Shows one venue image inside a pager page. newInstance stores the url in the fragment's
 * arguments, and onViewCreated reads it back and hands it to the image loader together with the
 * bound image view.
 */
package com.jalverex.fever.events.plan.ui.adapter.place

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ui.binding.AboutVenueImageBinding as FragmentAboutTheVenueImageBinding
import component.AppComponent
import app.extensions.fragmentViewBinding

class AboutTheVenueImageFragment : Fragment() {

    private val binding by fragmentViewBinding(FragmentAboutTheVenueImageBinding::inflate)
    /**
     * The loader is taken from AppComponent when the fragment is constructed.
     */
    private val imageLoader = AppComponent.get().provideImageLoader()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image loads here because the binding is tied to the view. Missing arguments pass a
        // null url.
        imageLoader.load(
            url = arguments?.getString("extra_url_image"),
            view = binding.ivVenue,
        )
    }

    companion object {

        /**
         * The url is stored in the arguments under the same key that onViewCreated reads, so it is
         * still there after the fragment is recreated.
         */
        fun newInstance(imageUrl: String) = AboutTheVenueImageFragment().apply {
            arguments = Bundle().apply {
                putString("extra_url_image", imageUrl)
            }
        }
    }
}
