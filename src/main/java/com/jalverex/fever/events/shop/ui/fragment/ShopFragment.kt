/*
 * Shows a one-column list of purchasable packs and passes the user's actions to a
 * PackShopPresenter, which onViewCreated builds from the "arg_plan_shop_id" and "arg_params"
 * arguments. The presenter answers through the PackSelectionView methods. Most of them forward to
 * a CreateCartView listener set by onEventReceived, and calls made while that listener is null are
 * dropped. showItems creates the adapter that later row updates rely on. Item creation opens
 * ItemCreationFragment as a child dialog, and its callbacks report back to the presenter with the
 * original row position.
 */
package com.jalverex.fever.events.shop.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.cart.CreateCartView
import app.coroutine.scope.LifecycleCoroutineLauncher as CoroutineExecutor
import app.extensions.fragmentViewBinding
import app.shop.presenter.PackShopPresenter
import app.ui.layout.GridSpacingItemDecoration
import booking2.BookingData
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.shop.Catalog
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import ui.binding.FoodAndBeveragesBinding as FragmentFoodAndBeveragesBinding
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation
import com.jalverex.shared_ui.base.BaseFragment
import app.shop.purchase.PurchaseItemsAdapter as CitySelectorNoResultsKt
import app.shop.purchase.PurchaseItemListener as PackSelectionListener
import app.shop.purchase.PurchaseItem as ShopAdapterItem
import shop.packs.view.PackSelectionView
import java.text.NumberFormat
import java.util.HashMap

class ShopFragment : BaseFragment(), PackSelectionView, PlanDetailNavigation {
    private val binding: FragmentFoodAndBeveragesBinding by fragmentViewBinding(FragmentFoodAndBeveragesBinding::inflate)
    /**
     * Assigned only in showItems, so onCancelled or showPackSelectionDialog running before the
     * first showItems throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CitySelectorNoResultsKt
    /**
     * Assigned in onViewCreated, so closeDetail, refresh or onActivityResult reaching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PackShopPresenter

    /**
     * Stays null until onEventReceived, and every forwarding call uses a safe call, so messages
     * sent before then are silently lost.
     */
    private var listener: CreateCartView? = null

    private fun setupRecyclerView() {
        binding.run {
            inventoryItems.setHasFixedSize(false)
            // With no item animator, notifyItemChanged and updatePackSelection redraw rows in
            // place without change animations.
            inventoryItems.itemAnimator = null
            // The span count of 1 here must match the first argument of the spacing decoration
            // below.
            inventoryItems.layoutManager = GridLayoutManager(context, 1)
            val spacing = resources.getDimensionPixelSize(R.dimen.size_4)
            inventoryItems.addItemDecoration(GridSpacingItemDecoration(1, spacing, true))
        }
    }

    private fun setupActionBar() {
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                // Clears the activity title so the toolbar shows only the text that showMessage
                // writes into titleTextToolbar.
                this@run.title = ""
            }
        }
    }

    override fun closeDetail() {
        presenter.submitSelections()
    }

    override fun hideLoading() {
        listener?.onBackPressed()
    }

    override fun showItems(adapterItems: List<ShopAdapterItem>, catalog: Catalog) {
        adapter = CitySelectorNoResultsKt(adapterItems, catalog, object : PackSelectionListener {
            override fun onPackIncreased(forPackSelection: PackSelection, position: Int) {
                presenter.addPack(forPackSelection, position)
            }

            override fun onPackDecreased(forPackSelection: PackSelection, position: Int) {
                presenter.removePack(forPackSelection, position)
            }

            override fun onGroupSelected(
                selectionGroup: Pair<SelectionGroup, Int>,
                packSelection: PackSelection,
                position: Int
            ) {
                presenter.showSelectionGroup(selectionGroup, packSelection, position)
            }
        })
        binding.inventoryItems.adapter = adapter
    }

    override fun showItemCreationScreen(
        forPackSelection: PackSelection,
        position: Int,
        catalog: Catalog,
        selectedGroup: Pair<SelectionGroup, Int>?
    ) {
        val activity = activity ?: return
        // Skips opening the dialog when the fragment is detached or its activity is closing.
        if (isAdded && !activity.isFinishing) {
            ItemCreationFragment.newInstance(
                forPackSelection,
                catalog,
                selectedGroup?.first
            ).run {
                show(this@ShopFragment.childFragmentManager, "ItemCreationFragmentTag")
                // show() only commits a transaction, so this listener is set before the dialog can
                // report back. Each callback uses the forPackSelection and position captured by
                // this call.
                this.listener = (object : ItemCreationFragment.Listener {
                    override fun onSelectionAdded(selectionGroup: SelectionGroup) {
                        this@ShopFragment.presenter.selectGroup(forPackSelection, selectionGroup, position)
                    }

                    override fun onCancelled() {
                        // Rebinds the row so it shows the adapter's current data again after the
                        // user cancels.
                        adapter.notifyItemChanged(position)
                    }

                    override fun onSelectionUpdated(newSelectionGroup: SelectionGroup) {
                        // Does nothing if no group was passed in. Otherwise it keeps the old
                        // index, so a selectedGroup of (g, 2) and a new group n give (n, 2).
                        selectedGroup?.let {
                            val groupUpdated = Pair(
                                newSelectionGroup,
                                it.second
                            )
                            this@ShopFragment.presenter.selectGroupOption(
                                forPackSelection,
                                groupUpdated,
                                position
                            )
                        }
                    }
                })
            }
        }
    }

    override fun onEventReceived(listener: CreateCartView) {
        this.listener = listener
    }

    override fun closeScreen() {
        listener?.showEmptyState()
    }

    override fun showPrice(price: Double?) {
        // Both null and 0.0 fall through to the text with no price. For example, 12.5 is formatted
        // as "$12.50" with the US currency format.
        if (price != null && price != 0.0) {
            val numberFormat = NumberFormat.getCurrencyInstance(java.util.Locale.US)
            val priceFormatted = numberFormat.format(price)
            listener?.showMessage(getString(R.string.plan_detail__button_price_control, priceFormatted))
        } else {
            listener?.showMessage(getText(R.string.purchase__book_now_button_without_price))
        }
    }

    override fun showMessage(title: String) {
        binding.titleTextToolbar.text = title
    }

    override fun showTitle(message: String?) {
        listener?.showError(message)
    }

    override fun showError(bookingData: BookingData) {
        listener?.createCart(bookingData)
    }

    override fun clearSelection() {
        listener?.finishScreen()
    }

    override fun dismiss() {
        listener?.hideLoading()
    }

    override fun refresh() {
        presenter.load()
    }

    override fun navigateBack() {
        listener?.setRefreshing(true)
    }

    override fun showPackSelectionDialog(packSelection: PackSelection, forItemPosition: Int) {
        adapter.updatePackSelection(packSelection, forItemPosition)
    }

    override fun showEmptyView() {
        listener?.setRefreshing(false)
    }

    override fun showLoading() {
        listener?.showLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Binds the presenter to this view again before the result is forwarded and possibly acted
        // on.
        presenter.bindView(this)
        listener?.onActivityResult2(requestCode, resultCode, data)
        // Only request code 10001 with RESULT_OK resets the presenter. Every other result is just
        // forwarded to the listener.
        if(requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            presenter.reset()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as the activity's back press. Consuming it here stops the default
        // handling.
        if (item.itemId == android.R.id.home) {
            activity?.apply {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        setupRecyclerView()
        // A missing shop id becomes an empty string instead of failing.
        val eventId = arguments?.getString("arg_plan_shop_id") ?: ""

        // API 33 and later use the typed getSerializable, and older versions use the deprecated
        // call with a cast. A missing or non-HashMap value throws NullPointerException, and a
        // missing argument bundle makes requireArguments throw.
        @Suppress("DEPRECATION") val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                "arg_params",
                HashMap::class.java
            )
        } else {
            requireArguments().getSerializable("arg_params") as? HashMap<*, *>
        } ?: NullPointerException("Argument not found in key: arg_params Name: ${HashMap::class.java.simpleName}").run {
            throw this
        }

        // The cast to Map<String, String> is unchecked, so the types of the keys and values are
        // not verified here.
        presenter = PackShopPresenter(
            shopId = eventId,
            scope = CoroutineExecutor(viewLifecycleOwner.lifecycleScope),
            params = params as Map<String, String>
        )
        // Runs last, after the toolbar, the list and the presenter are set up, so any view
        // callback it triggers finds them ready.
        presenter.onViewCreated(this, savedInstanceState)
    }

    companion object
}
