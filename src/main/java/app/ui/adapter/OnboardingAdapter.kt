package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemOnboardingPageBinding
import onboarding.OnboardingPage

/**
 * Each page's image, title and description are resource ids resolved against the context given
 * here, not the parent view's context.
 */
class OnboardingAdapter(
    private val context: Context,
    private val onboardingPages: List<OnboardingPage>,
) : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    inner class OnboardingViewHolder(private val binding: ItemOnboardingPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnboardingPage) {
            with(binding) {
                pageImage.setImageResource(item.imageRes)
                // getString throws if titleRes or descriptionRes is not a valid string resource.
                title.text = context.getString(item.titleRes)
                description.text = context.getString(item.descriptionRes)
            }
        }
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.bind(onboardingPages[position])
    }

    override fun getItemCount(): Int {
        return onboardingPages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        return OnboardingViewHolder(
            ItemOnboardingPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }
}
