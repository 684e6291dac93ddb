/*
 * Wraps a nullable VPayCard list, which defaults to null rather than empty.
 */
package lu.cyvanex.spm.data.domain.creditcards

data class VPayCardList(

    var vPayCardList: List<VPayCard>? = null
)
