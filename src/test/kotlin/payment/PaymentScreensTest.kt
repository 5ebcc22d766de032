/*
 * Shows payment fragments and an adapter inside a Robolectric FragmentActivity and checks what the
 * user sees and what taps do: texts and category icons of a summary add-on, the web link of the
 * PIX sheet without email, and installment wording and selection. show() attaches each fragment
 * synchronously and drains the main looper before any view is read. Installment plans go through
 * InstallmentPlanMapper first, and the mapped plans then feed InstallmentPlansAdapter.
 */
package payment

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.checkout.installments.ArgentinaInstallmentRules
import app.installment.InstallmentPlanMapper
import app.installments.InstallmentPlansAdapter
import app.payment.tokenization.InstallmentPlan
import app.resources3.AndroidStringProvider
import booking2.AddOnUI
import briravik.InstallmentsDetailMapper
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import com.jalverex.fever.payment.ui.summaryHeader.ui.addon.SummaryHeaderAddOnFragment
import com.jalverex.fever.pix.ui.PixNoEmailFragment
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import formatting.formatCurrency
import installments.ui.InstallmentPlanUi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Payment screens shown inside checkout's sheets and summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentScreensTest {

    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Adds the fragment to the activity's content view with commitNow and idles the main looper,
     * so posted view work has run before the caller reads the view.
     */
    private fun show(fragment: Fragment): Fragment {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Builds add-ons that differ only in category: a fixed 3.5 EUR price, language "es", an
     * enabled state and no automatic selection.
     */
    private fun addOn(category: AddOnUI.Category) = AddOnUI(
        itemId = "addon-1", id = 1, label = "Refund protection", description = "Get your money back", category = category,
        pricingType = PricingType.FIXED_AMOUNT, price = 3.5, currency = "EUR", localeLanguage = "es",
        purchasableState = AddOnUI.PurchasableState.ENABLED, shouldBeAutomaticallySelected = false, rule = null,
        viewConfiguration = ViewConfiguration(), itemType = "GENERIC", cartItemId = null, sessionSelectorGroupHash = null,
    )

    @Test
    fun anAddOnInTheSummaryShowsItsTextsAndTheIconOfItsCategory() {
        val refund = show(SummaryHeaderAddOnFragment.create(addOn(AddOnUI.Category.PREMIUM_REFUND_POLICY))).requireView()
        // The label is shown in R.id.body and the description in R.id.title.
        assertEquals("Refund protection", refund.findViewById<TextView>(R.id.body).text.toString())
        assertEquals("Get your money back", refund.findViewById<TextView>(R.id.title).text.toString())
        // The caption matches the price text of a GENERIC add-on with the same price, so category
        // does not change the price text.
        assertEquals(addOn(AddOnUI.Category.GENERIC).formatPrice(), refund.findViewById<TextView>(R.id.caption).text.toString())
        // The icon is checked by the resource id the drawable was created from, read through its
        // shadow.
        assertEquals(R.drawable.ic_shield_outline_black_14, shadowOf(refund.findViewById<ImageView>(R.id.image).drawable).createdFromResId)

        val session = show(SummaryHeaderAddOnFragment.create(addOn(AddOnUI.Category.SESSION_AS_ADD_ON))).requireView()
        // SESSION_AS_ADD_ON falls back to the generic add-on icon.
        assertEquals(R.drawable.ic_addon_generic_black, shadowOf(session.findViewById<ImageView>(R.id.image).drawable).createdFromResId)
    }

    @Test
    fun thePixSheetWithoutEmailOpensTheWebsiteInTheAppsWebView() {
        show(PixNoEmailFragment()).requireView().findViewById<android.view.View>(R.id.btnFeverWeb).performClick()

        // Takes and consumes the activity start that the click recorded on the host.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(DynamicWebViewActivity::class.java.name, started.component!!.className)
        // The page to open travels in the "extra_url" extra and equals the app's website string
        // resource.
        assertEquals(host.getString(R.string.fever_website_url), started.getStringExtra("extra_url"))
    }

    @Test
    fun installmentPlansUseTheFinancedWordingOnlyInArgentinaAndATappedPlanIsSelected() {
        // The first plan is 3 installments of 40.0 for 120.0, and the second is 6 installments of
        // 21.0 for 126.0.
        val plans = listOf(InstallmentPlan(3, 120.0, 0.0, 0.0, 40.0, "", null), InstallmentPlan(6, 126.0, 1.0, 6.0, 21.0, "", 0.5))
        val mapper = InstallmentPlanMapper(InstallmentsDetailMapper(ArgentinaInstallmentRules(), AndroidStringProvider(host)))
        // For EUR in ES, the first plan's total text uses the plain total format with 120.0
        // formatted in EUR.
        val spain = mapper.mapPlans("EUR", "ES", plans)
        assertEquals(host.getString(R.string.summary__installments_price_total, formatCurrency(120.0, "EUR")), spain[0].installmentPlanResources.totalAmountText)
        // For ARS in AR, the second plan's text uses the financed format with 6, 21.0 and 126.0,
        // each amount formatted in ARS.
        val argentina = mapper.mapPlans("ARS", "AR", plans)
        assertEquals(host.getString(R.string.summary__installments_financed_amount_format, 6, formatCurrency(21.0, "ARS"), formatCurrency(126.0, "ARS")),
            argentina[1].installmentPlanResources.intervalAndTotalAmount)

        var picked: InstallmentPlanUi? = null
        // The callback records the tapped plan, and the first plan is preselected.
        val adapter = InstallmentPlansAdapter("EUR") { picked = it }.apply { setPlans(spain); setSelectedPlan(spain[0]) }
        // Builds one row per plan by calling the adapter directly with a FrameLayout parent,
        // without a RecyclerView.
        val rows = spain.indices.map { i -> adapter.onCreateViewHolder(FrameLayout(host), 0).also { adapter.onBindViewHolder(it, i) } }
        val checked = { rows.map { it.itemView.findViewById<RadioButton>(R.id.rb_selected).isChecked } }
        assertEquals(listOf(true, false), checked())
        // Tapping the second row passes the 6-installment plan to the callback.
        rows[1].itemView.performClick()
        assertEquals(6, picked?.plan?.count)
        // Nothing redraws the rows by itself here, so they are bound again to show the new
        // selection, and the radio buttons then move to the second row.
        rows.forEachIndexed { i, row -> adapter.onBindViewHolder(row, i) }
        assertEquals(listOf(false, true), checked())
    }
}
