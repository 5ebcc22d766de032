/*
 * Callback that accepts a DateSelection and does nothing with it.
 */
package calendar

import app.search.filters.DateSelection

object NoOpDateClick: (DateSelection) -> Unit{
   private fun ignoreDate(it: DateSelection){
    }
    override fun invoke(p1: DateSelection) {
        ignoreDate(p1)
    }
}
