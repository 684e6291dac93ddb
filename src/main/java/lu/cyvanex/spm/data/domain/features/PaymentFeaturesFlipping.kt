/*
 * Holds on/off switches for payment features; every flag defaults to true, so any flag not passed
 * at construction leaves that feature switched on.
 */
package lu.cyvanex.spm.data.domain.features

data class PaymentFeaturesFlipping  (var standing_order: Boolean = true,
                                     var transfer: Boolean = true,
                                     var cards_limit: Boolean = true,
                                     var card_activation : Boolean = true,
                                     var e_commerce_visible : Boolean = true,
                                     var e_commerce_enabled : Boolean = true,
                                     var card_lock_enabled : Boolean = true)
