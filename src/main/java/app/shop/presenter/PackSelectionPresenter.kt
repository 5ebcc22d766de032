/*
 * Drives a pack's option picker: it keeps a working list of selected options with one entry per
 * repetition of each pack variant, addressed by a flat index across the whole pack. On view
 * creation it builds that list from the catalog, or re-shows pickers for a list taken from an
 * existing group. Selecting or unselecting an option adjusts its availability count. Confirming
 * writes the list into the selection group, and cancelling restores availability counts.
 */
package app.shop.presenter

import android.os.Bundle
import analytics.AnalyticsTracker
import com.jalverex.fever.data.plan.domain.model.shop.Catalog
import com.jalverex.fever.data.plan.domain.model.shop.ItemVariant
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.SelectedOption
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import com.jalverex.fever.events.shop.ui.fragment.ShopView
import org.koin.mp.KoinPlatform as ServiceLocator
import shop.packs.view.UserOption
import app.update.BasePresenter
import app.tracking.events.AnalyticsEvent

class PackSelectionPresenter(
    private val packSelection: PackSelection,
    private val catalog: Catalog,
    private var selectionGroup: SelectionGroup?,
    private val trackingService: AnalyticsTracker = ServiceLocator.getKoin()
        .get<AnalyticsTracker>(),
) : BasePresenter<ShopView>() {
    /**
     * Works on a new list, so the group's own list is replaced only when the selection is
     * confirmed; the list is empty when no group is given.
     */
    private val selectedOptions =
        selectionGroup?.selectedOptions?.toMutableList() ?: mutableListOf()
    /**
     * Snapshot taken once at construction from the initial list, with null where an entry has no
     * option; it is empty whenever no group was passed in.
     */
    private val variantOptions = selectedOptions.map { selectItem -> selectItem.option?.copy() }

    private fun updateEmptyState() {
        // Any entry still lacking an option leads to onRetryClicked; only a fully filled list
        // leads to onEmpty.
        if (selectedOptions.firstOrNull { selectedOption -> selectedOption.option == null } != null) {
            view?.onRetryClicked()
        } else {
            view?.onEmpty()
        }
    }

    private fun buildInitialOptions() {
        // Flat index of the current repetition; with variants A×2 and B×1 it takes the values 0, 1
        // and 2.
        var previousElemsCount = 0
        packSelection.pack.variants.forEach { itemPackVariant ->
            for (i in 1..itemPackVariant.repetition) {
                catalog.findVariantById(itemPackVariant.variantId)?.let { itemVariant ->
                    when {
                        // Several choices: add an empty entry and show the picker for it.
                        itemVariant.optionsIds.size > 1 -> {
                            val selectedOption = SelectedOption(itemVariant, null)
                            selectedOptions.add(selectedOption)
                            showVariantOptions(itemVariant, i, selectedOption, previousElemsCount)
                        }
                        // Exactly one choice: that option is preselected.
                        itemVariant.optionsIds.size == 1 -> catalog.findOptionById(
                            itemVariant.optionsIds[0],
                        )?.let { option ->
                            selectedOptions.add(SelectedOption(itemVariant, option))
                        }
                        else -> selectedOptions.add(SelectedOption(itemVariant, null))
                    }
                }
                previousElemsCount++
            }
        }
    }

    /**
     * Used when no variant in the pack has several options, so each entry takes its variant's
     * first option with no picker shown.
     */
    private fun buildOptionsFromCatalog() {
        packSelection.pack.variants.forEach { itemPackVariant ->
            for (i in 1..itemPackVariant.repetition) {
                catalog.findVariantById(itemPackVariant.variantId)?.let { itemVariant ->
                    catalog.findOptionById(itemVariant.optionsIds[0])?.let { option ->
                        selectedOptions.add(SelectedOption(itemVariant.copy(), option))
                    }
                }
            }
        }
        selectionGroup = SelectionGroup(selectedOptions).also { view?.onGroupRemoved(it) }
    }

    private fun refreshVariantHeaders() {
        var previousElemsCount = 0
        packSelection.pack.variants.forEach { itemPackVariant ->
            for (i in 1..itemPackVariant.repetition) {
                // Reads entries by the same flat index used when building, so the list must follow
                // pack order.
                val itemVariant = catalog.findVariantById(itemPackVariant.variantId)
                if (itemVariant != null && itemVariant.optionsIds.size > 1) {
                    val selectedOption = selectedOptions[previousElemsCount]
                    showVariantOptions(itemVariant, i, selectedOption, previousElemsCount)
                }
                previousElemsCount++
            }
        }
    }

    /** Map variant options to its UI representation -> [UserOption] */
    private fun showVariantOptions(
        selectedVariant: ItemVariant,
        position: Int,
        selectedOption: SelectedOption,
        selectionIndex: Int,
    ) {
        // position is the 1-based repetition within the variant, while selectionIndex is the flat
        // index into the list.
        view?.onVariantSelected(selectedVariant, position)
        val options = mutableListOf<UserOption>()
        selectedVariant.optionsIds.forEach { optionId ->
            catalog.findOptionById(optionId)?.let { variantOption ->
                val selected =
                    selectedOption.option?.let { variantOption.id == selectedOption.option.id }
                        ?: false
                options.add(UserOption(variantOption, selected))
            }
        }
        view?.showVariants(
            options = options,
            variant = selectedVariant,
            position = selectionIndex,
        )
    }

    fun onSelectionCancelled() {
        trackingService.trackAction(
            AnalyticsEvent.VariantOptionSelectionCancel(
                packSelection.pack.sku,
            ),
        )
        // With a snapshot, each catalog option's availability is reset to its snapshot value;
        // otherwise each selected option gets one back. For example, 3 dropped to 2 by a selection
        // returns to 3.
        if (variantOptions.isNotEmpty()) {
            variantOptions.forEach {
                it?.let {
                    catalog.findOptionById(it.id)?.apply {
                        this.availability = it.availability
                    }
                }
            }
        } else {
            selectedOptions.forEach { variantOption ->
                variantOption.option?.let { selectedVariantOption ->
                    selectedVariantOption.availability = selectedVariantOption.availability + 1
                }
            }
        }
        view?.showPricingInfo()
    }

    fun onSelectionConfirmed() {
        trackingService.trackAction(
            AnalyticsEvent.VariantOptionSelectionContinue(
                packSelection.pack.sku,
            ),
        )
        // A missing group is created from the list, while an existing one just takes the list.
        selectionGroup.let { itemGroup ->
            if (itemGroup == null) {
                selectionGroup = SelectionGroup(selectedOptions).also { view?.onGroupRemoved(it) }
            } else {
                itemGroup.selectedOptions = selectedOptions
                view?.showSelectionGroup(itemGroup)
            }
        }
    }

    fun selectOption(
        variant: ItemVariant,
        option: UserOption,
        position: Int,
    ) {
        // Takes one unit of availability for the chosen option before recording it.
        option.variantOption.apply { availability = availability - 1 }
        option.selected = true
        // position must be a valid index into the list, or the assignment throws.
        selectedOptions[position] = SelectedOption(variant, option.variantOption)
        updateEmptyState()
        trackingService.trackAction(
            AnalyticsEvent.SelectedVariantOption(
                variantOptionId = option.variantOption.id,
                variantId = variant.id,
                packId = packSelection.pack.sku,
            ),
        )
    }

    fun unselectOption(
        variant: ItemVariant,
        unselectedOption: UserOption,
        position: Int,
    ) {
        // Only the availability and the flag are restored; the list entry at position stays as it
        // was.
        unselectedOption.variantOption.apply { availability = availability + 1 }
        unselectedOption.selected = false
    }

    override fun onViewCreated(
        view: ShopView,
        savedInstance: Bundle?,
    ) {
        super.onViewCreated(view, savedInstance)
        val pack = packSelection.pack
        view.setTitle(pack.title)
        // Multi-option packs are built fresh when the list is empty and refreshed when it came
        // from a group; other packs are filled automatically.
        if (catalog.hasMultiOptionVariantInPack(packSelection.pack)) {
            if (selectedOptions.isEmpty()) {
                buildInitialOptions()
            } else {
                refreshVariantHeaders()
            }
        } else {
            buildOptionsFromCatalog()
        }
        updateEmptyState()
    }
}
