/*
 * Shows a popup where the user picks options for each variant of a shop item and reports the
 * result to a listener. The factory packs a pack selection, a catalog and an optional selection
 * group into arguments. onCreate reads them back and builds the presenter, which then drives the
 * view through the ShopView callbacks. showVariants adds one radio group per variant and records
 * its options, so any check change can re-sync every group. The presenter must be assigned in
 * onCreate before onViewCreated hands it the view.
 */
package com.jalverex.fever.events.shop.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.shop.Catalog
import com.jalverex.fever.data.plan.domain.model.shop.ItemVariant
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import com.jalverex.fever.data.plan.domain.model.shop.VariantOption
import ui.binding.ItemCreationBinding
import app.extensions.fragmentViewBinding
import shop.packs.view.UserOption
import app.shop.presenter.PackSelectionPresenter

class ItemCreationFragment : DialogFragment(), ShopView {

    private val binding by fragmentViewBinding(ItemCreationBinding::inflate)

    lateinit var presenter: PackSelectionPresenter

    var listener: Listener? = null

    /**
     * Maps each RadioGroup added by showVariants to the options that built it, in button order;
     * refreshRadioGroups relies on child position matching list position.
     */
    private var optionsByGroup = mutableMapOf<RadioGroup, List<UserOption>>()

    companion object {
        // Keys here must match the ones read in onCreate; the selection key is omitted when null,
        // so reading it back yields null.
        fun newInstance(
            packSelection: PackSelection,
            catalog: Catalog,
            selectionGroup: SelectionGroup?
        ): ItemCreationFragment = Bundle()
            .apply {
                putParcelable("args_item_basket", packSelection)
                putParcelable("args_inventory", catalog)
                selectionGroup?.let {
                    putParcelable("args_selection", it)
                }
            }
            .run {
                ItemCreationFragment().also { fragment ->
                    fragment.arguments = this
                }
            }
    }

    interface Listener {
        fun onSelectionAdded(selectionGroup: SelectionGroup)
        fun onCancelled()
        fun onSelectionUpdated(selectionGroup: SelectionGroup)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.PopupDialogTheme)
        isCancelable = true

        val packSelection = arguments?.getParcelable<PackSelection>("args_item_basket")
        val catalog = arguments?.getParcelable<Catalog>("args_inventory")
        val selectionGroup = arguments?.getParcelable<SelectionGroup>("args_selection")

        // The presenter is only assigned when both required arguments are present; otherwise the
        // dialog closes straight away.
        if (packSelection == null || catalog == null) {
            dismissFragment()
        } else {
            presenter = PackSelectionPresenter(packSelection, catalog, selectionGroup)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // Clears the window background so nothing is drawn behind the inflated layout.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The view is handed to the presenter only after binding exists, because callbacks such as
        // showVariants add views into binding.container.
        presenter.onViewCreated(this, savedInstanceState)

        binding.addItemButton.setOnClickListener { presenter.onSelectionConfirmed() }
        binding.closeButton.setOnClickListener { presenter.onSelectionCancelled() }
    }

    /**
     * This and the next two callbacks notify the listener, if one is set, and then always dismiss;
     * with no listener they only close the dialog.
     */
    override fun onGroupRemoved(selectionGroup: SelectionGroup) {
        listener?.onSelectionAdded(selectionGroup)
        dismissFragment()
    }

    override fun showSelectionGroup(selectionGroup: SelectionGroup) {
        listener?.onSelectionUpdated(selectionGroup)
        dismissFragment()
    }

    override fun showPricingInfo() {
        listener?.onCancelled()
        dismissFragment()
    }

    override fun showVariants(
        options: List<UserOption>,
        itemVariant: ItemVariant,
        i: Int
    ) {
        val layoutInflater = LayoutInflater.from(context)
        val radioGroup =
            layoutInflater.inflate(
                R.layout.view_radio_group_creation,
                binding.container,
                false
            ) as RadioGroup
        radioGroup.orientation = LinearLayout.VERTICAL
        // Sized from itemVariant.optionsIds but filled by position in options.
        val buttons = arrayOfNulls<RadioButton>(itemVariant.optionsIds.size)

        val optionsMap = mutableMapOf<String, VariantOption>()

        options.forEach {
            optionsMap[it.variantOption.name] = it.variantOption
        }

        options.forEachIndexed { index, option ->
            val radioButton =
                layoutInflater.inflate(R.layout.view_radio_item_creation, binding.container, false) as RadioButton
            buttons[index] = radioButton

            radioGroup.addView(radioButton)
            buttons[index]?.text = option.variantOption.name
            buttons[index]?.isChecked = option.selected
            // Options with an availability of zero or less start disabled.
            buttons[index]?.isEnabled = option.variantOption.availability > 0

            // Each button reports its own check change with the variant and the instance index i,
            // so repeated instances of one variant stay apart in the presenter.
            radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
                print(compoundButton)
                if (isChecked) {
                    presenter.selectOption(itemVariant, option, i)
                } else {
                    presenter.unselectOption(itemVariant, option, i)
                }
            }
        }

        // Any change in a group re-syncs all groups from their option lists, not just the group
        // that changed.
        radioGroup.setOnCheckedChangeListener { _, _ -> refreshRadioGroups() }
        binding.container.addView(radioGroup)
        optionsByGroup[radioGroup] = options
    }

    // Syncs every radio button with the selection state and stock of its option.
    private fun refreshRadioGroups() {
        for (radioGroup in optionsByGroup.keys) {
            val options = optionsByGroup[radioGroup] ?: emptyList()
            // Assumes each group holds only radio buttons, added in the same order as its options.
            radioGroup.children.map { it as RadioButton }
                .forEachIndexed { index, radioButton ->
                    radioButton.isChecked = options[index].selected
                    // A selected option stays enabled even when out of stock; for example,
                    // availability 0 with selected true gives an enabled, checked button.
                    radioButton.isEnabled = options[index].selected || options[index].variantOption.availability > 0
                }
        }
    }

    override fun onVariantSelected(itemVariant: ItemVariant, i: Int) {
        val variantNameView =
            layoutInflater.inflate(R.layout.view_item_variant_header, binding.container, false) as TextView
        // For a variant named "Size" and i = 2, the header reads "Size #2".
        variantNameView.text = itemVariant.name + " #" + i
        binding.container.addView(variantNameView)
    }

    /**
     * Forwarded only when the hosting activity implements UpdateView; otherwise the call does
     * nothing.
     */
    override fun showUpdateDialog(message: String?) {
        (activity as? app.update.UpdateView)?.showUpdateDialog(message)
    }

    override fun onEmpty() {
        // onEmpty enables the add button and onRetryClicked disables it; nothing else here changes
        // that button's state.
        binding.addItemButton.isEnabled = true
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun onRetryClicked() {
        binding.addItemButton.isEnabled = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        return if (activity != null) {
            // Back press is routed through listener.onCancelled before dismissing; without an
            // activity the default dialog is used and this hook is absent.
            object : Dialog(activity, theme) {
                override fun onBackPressed() {
                    listener?.onCancelled()
                    dismissFragment()
                }
            }
        } else super.onCreateDialog(savedInstanceState)
    }

    private fun dismissFragment() {
        dismiss()
    }
}
