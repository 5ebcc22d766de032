package summaryevent

import analytics.PropertyName
import app.search3.Parameters
import com.jalverex.fever.data.plan.domain.model.plan.IPlan

/** The tracking parameters of a plan: its id and name. */
class PaymentEvent(plan: IPlan) : Parameters {
    override val params: Map<String, Any?> = mapOf(
        PropertyName.PLAN_ID.propertyName to plan.id,
        PropertyName.PLAN_NAME.propertyName to plan.title,
    )
}
