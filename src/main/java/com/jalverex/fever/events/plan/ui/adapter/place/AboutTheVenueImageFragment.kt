package com.jalverex.fever.events.plan.ui.adapter.place

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalverex.fever.databinding.FragmentAboutTheVenueImageBinding
import component.AppComponent
import app.extensions.fragmentViewBinding
import image.ImageLoader

class AboutTheVenueImageFragment : Fragment() {

    private val binding by fragmentViewBinding(FragmentAboutTheVenueImageBinding::inflate)
    /**
     * The loader is taken once, when the fragment is constructed.
     */
    private val imageLoader = AppComponent.get().provideImageLoader()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image loads here because the binding is tied to the view. Missing arguments pass a
        // null uri. CROP_TOP keeps the top of the image.
        imageLoader.load(
            uri = arguments?.getString("extra_url_image"),
            into = binding.ivVenue,
            cropPosition = ImageLoader.CropPosition.CROP_TOP,
        )
    }

    companion object {

        /**
         * The URL goes in arguments, so it is kept when the framework recreates the fragment.
         */
        fun newInstance(imageUrl: String) = AboutTheVenueImageFragment().apply {
            arguments = Bundle().apply {
                putString("extra_url_image", imageUrl)
            }
        }
    }
}
