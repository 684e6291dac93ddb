/*
 * Holds one card's label, number, reference and linked account, all nullable strings.
 */
package lu.cyvanex.spm.data.domain.creditcards

data class VPayCard(

    var cardLabel: String? = null,

    var cardNumber: String? = null,

    var cardReference: String? = null,

    var linkedAccount: String? = null
)
