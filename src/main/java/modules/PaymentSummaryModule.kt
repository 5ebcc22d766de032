package modules

import app.di5.ViewModelFactory
import app.payment.select.SelectPaymentMethodViewModel
import app.tracking.LifecycleTracker
import com.jalverex.fever.payment.ui.PaymentViewModel
import com.jalverex.fever.payment.ui.SummaryFragment
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import org.koin.core.module.Module
import org.koin.dsl.module

// The payment summary (plans.ui.activity.SummaryActivity and its payment.ui.SummaryFragment), as
// app/di5/PaymentDiModule.kt registers it: the fragment's view model on the booking it is opened on, and the
// screen's scope, whose LifecycleTracker binds the scope's payment services to the screen (that module's
// ServiceListFactory names PayU's, PhonePe's, the card scan's and Stripe's; the build has none of them yet);
// and the fragment's change-payment-method sheet (its PaymentMethodBottomSheetPresenter) on the same booking.
fun getPaymentSummaryModule(): Module = module {
    factory<PaymentViewModel>(definition = ViewModelFactory)
    scope<SummaryActivity> {
        scoped { LifecycleTracker(getAll()) }
    }
    scope<SummaryFragment> {
        scoped { SelectPaymentMethodViewModel(getSource<SummaryFragment>()!!.bookingInfo) }
    }
}
