/*
 * Holds fixed test-tag strings for the plan header's date row and for each of its three date
 * variants.
 */
package planheader

sealed class PlanHeaderDate(val tag: String)
{
    public data object DateContainer: PlanHeaderDate("PlanHeader_DateContainer")
    public data object DateToday: PlanHeaderDate("PlanHeader_DateToday")
    public data object DateTomorrow: PlanHeaderDate("PlanHeader_DateTomorrow")
    public data object DateDefault: PlanHeaderDate("PlanHeader_DateDefault")
}
