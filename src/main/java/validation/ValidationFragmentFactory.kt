package validation

import androidx.fragment.app.Fragment
import com.jalverex.fever.home.profile.ui.fragment.TicketValidationFragment
import tickets.validation.ValidationTicketType

/** Picks the validation screen for each kind of validation. */
object ValidationFragmentFactory {
    fun create(validationType: ValidationTicketType): Fragment = when (validationType) {
        is ValidationTicketType.Single -> TicketValidationFragment.newInstance(validationType)
    }
}
