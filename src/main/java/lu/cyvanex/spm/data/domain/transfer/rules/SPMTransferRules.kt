/*
 * Holds transfer rules as string lists and string-keyed maps, all defaulting to null, so an unset
 * rule stays distinct from an empty one.
 */
package lu.cyvanex.spm.data.domain.transfer.rules

class SPMTransferRules(
    var bankCodeEmptyCountries: List<String>? = null,
    var feesTriggerAmount: Map<String,String>? = null,
    var ibanCountries: List<String>? = null,
    var ibanCountriesExclusive: List<String>? = null,
    var ibanLength: Map<String,String>? = null,
    var minAmountForSignature: Map<String,String>? = null,
    var remappedIbanCountries: Map<String,String>? = null,
    var remappedTwiceIbanCountries: Map<String,List<String>>? = null,
    var transfersDestinationMainCountries: List<String>? = null
)
