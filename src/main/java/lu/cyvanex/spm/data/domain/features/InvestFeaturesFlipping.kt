/*
 * Holds per-key on/off flags in a map that defaults to null rather than empty.
 */
package lu.cyvanex.spm.data.domain.features

data class InvestFeaturesFlipping(
    var statusMap: Map<String, Boolean>? = null
)
