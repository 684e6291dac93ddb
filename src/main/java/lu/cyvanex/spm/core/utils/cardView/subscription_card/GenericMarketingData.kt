/*
 * Holds two optional strings and an optional icon name, all mutable.
 */
package lu.cyvanex.spm.core.utils.cardView.subscription_card

data class GenericMarketingData(var firstString: String?, var iconName:String?, var secondString: String?)
