/*
 * Reads three Moshi-mapped flags, one per fee option, and turns the set ones into SPMFees entries.
 * fees builds a new list on every read, in the order me, beneficiary, shared; with all flags false
 * the list is empty.
 */
package lu.cyvanex.spm.data.domain.transfer.fees

import com.squareup.moshi.Json

class SPMFeesResult {
    @field:Json(name = "resultFeesShare")
    internal var shared: Boolean = false

    @field:Json(name = "resultFeesOur")
    internal var me: Boolean = false

    @field:Json(name = "resultFeesBen")
    internal var beneficiary: Boolean = false

    val fees: MutableList<SPMFees?>
        get() {

            val fees = mutableListOf<SPMFees?>()
            if (me) fees.add(SPMFees(SPMFees.SPMFeesCode.ME, "payment_new_fees_me"))
            if (beneficiary) fees.add(SPMFees(SPMFees.SPMFeesCode.BENEFICIARY, "payment_new_fees_beneficiary"))
            if (shared) fees.add(SPMFees(SPMFees.SPMFeesCode.SHARED, "payment_new_fees_shared"))
            return fees
        }
}
