/*
 * Holds the figures of one installment option and compares them by value: the count, totals, fees,
 * per-unit price, a terms link and an optional effective annual rate. hasZeroRate is its only
 * behavior beyond equality and printing.
 */
package app.payment.tokenization

import java.io.Serializable

/**
 * Describes an available installment plan
 *
 */
class InstallmentPlan(
    val count: Int,
    val total: Double,
    val fee: Double,
    val totalFee: Double,
    val pricePerUnit: Double,
    val termsAndConditionsUrl: String,
    val effectiveAnnualRate: Double?
) : Serializable {

    /**
     * true if the effective annual rate is exactly zero
     */
    fun hasZeroRate(): Boolean = effectiveAnnualRate == 0.0

    //region Overrides

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallmentPlan) return false

        if (count != other.count) return false
        // Double.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, which
        // matches the Double.hashCode used below.
        if (total.compareTo(other.total) != 0) return false
        if (fee.compareTo(other.fee) != 0) return false
        if (totalFee.compareTo(other.totalFee) != 0) return false
        if (pricePerUnit.compareTo(other.pricePerUnit) != 0) return false
        if (termsAndConditionsUrl != other.termsAndConditionsUrl) return false
        if (effectiveAnnualRate != other.effectiveAnnualRate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + total.hashCode()
        result = 31 * result + fee.hashCode()
        result = 31 * result + totalFee.hashCode()
        result = 31 * result + pricePerUnit.hashCode()
        result = 31 * result + termsAndConditionsUrl.hashCode()
        // A null rate hashes as 0, and hasZeroRate returns false for it.
        result = 31 * result + (effectiveAnnualRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstallmentPlan(count=$count, total=$total, fee=$fee, totalFee=$totalFee, pricePerUnit=$pricePerUnit, termsAndConditionsUrl=$termsAndConditionsUrl, effectiveAnnualRate=$effectiveAnnualRate)"
    }

    //endregion
}
