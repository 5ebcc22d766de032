/*
 * Renders onboarding pages in a RecyclerView, one row per OnboardingPage, each showing an image, a
 * title and a description. The page fields are resource ids: the image id goes straight to the
 * image view, while the title and description are resolved to text through the Context given to
 * the constructor. The inner holders reach that Context through the outer adapter.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemOnboardingPageBinding
import loyalty.model.OnboardingPage

class OnboardingAdapter(
    private val context: Context,
    private val onboardingPages: List<OnboardingPage>,
) : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    inner class OnboardingViewHolder(private val binding: ItemOnboardingPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnboardingPage) {
            with(binding) {
                ivPage.setImageResource(item.imageId)
                // getString throws if title or description is not a valid string resource.
                tvTitle.text = context.getString(item.title)
                tvDescription.text = context.getString(item.description)
            }
        }
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.bind(onboardingPages[position])
    }

    /**
     * The row count equals the page count, so an empty list shows no rows.
     */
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
