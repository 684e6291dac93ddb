/*
 * Payment feature switches, each enabled by default until set false.
 */
package lu.cyvanex.spm.data.models.features

data class SPMPaymentFeatureFlipping(

	var transfer: Boolean = true,

	var standingOrder: Boolean = true,

	var cards_limit: Boolean = true,

	var card_activation: Boolean = true

)
