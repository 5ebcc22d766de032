/*
 * Fails with IllegalStateException when endMonth precedes startMonth; equal months pass.
 */
package calendar4

import java.time.YearMonth

internal fun requireValidRange(startMonth: YearMonth, endMonth: YearMonth) {
    if (endMonth < startMonth) {
        error("startMonth: $startMonth is greater than endMonth: $endMonth")
    }
}
