/*
 * Wraps a single holder name, which defaults to null.
 */
package lu.cyvanex.spm.data.domain.loansimulator

data class SPMHolder (
    var holderName:String?= null
)
