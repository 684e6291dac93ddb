/*
 * Holds reference IDs, labels, an IBAN and a Float amount for one account; every property is
 * mutable and stays null until set.
 */
package lu.cyvanex.spm.data.domain.creditcards

/**
 * Generated equality and copy cover all eight properties.
 */
data class PayerAccount(

    var essentialPackReferenceId: String? = null,

    var essentialPackExternalReference: String? = null,

    var optiflexReferenceId: String? = null,

    var optiflexExternalReference: String? = null,

    var optiflexDisplayLabel: String? = null,

    var optiflexIban: String? = null, //optiflex account IBAN

    var currentAmount: Float? = null,

    var optiflexLabel: String? = null //Account label
)
