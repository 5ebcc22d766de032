/*
 * A suspending check that answers true, false or null.
 */
package domain.eligibility

interface EligibilityChecker {
  suspend fun checkPermission(): Boolean?
}
