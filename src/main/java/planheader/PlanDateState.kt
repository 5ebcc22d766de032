package planheader

/**
 * The date row of [PlanHeader]: today or tomorrow as a badge, or a date as text, each followed by
 * its hour.
 */
sealed class PlanDateState(val textHour: String) {
    class Date(val textDate: String, textHour: String) : PlanDateState(textHour)
    class Today(textHour: String) : PlanDateState(textHour)
    class Tomorrow(textHour: String) : PlanDateState(textHour)
}
