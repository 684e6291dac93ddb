/*
 * Enums for the card screens: which cards to list, how a confirmation screen is laid out, and
 * which credit card products exist. ValidationType ties each outcome to an icon, View visibilities
 * for three texts and a second button, and a help string resource. CreditCardType pairs a display
 * label resource with a request identifier and an image name.
 */
package lu.cyvanex.spm.core.utils

import android.view.View
import lu.cyvanex.spm.core.R

object Constants {

    enum class CardType {
        ALL_CARDS,
        DEBIT_CARDS,
        CREDIT_CARDS
    }

    /**
     * Visibilities are View.VISIBLE or View.GONE constants. Every success entry uses the check
     * icon and hides the second button; every error entry uses the error icon. The card, credit
     * and e-commerce errors show the second button, while the lock and unlock errors hide it. The
     * properties are var, so assigning one changes it for every user of that constant.
     */
    enum class ValidationType(var drawableRes: Int, var firstTextVisibility: Int, var secondTextVisibility: Int,var thirdTextVisibility: Int, var secondButtonVisibility: Int, var helpText : Int){
        DEBIT_CARD_SUCCESS(R.drawable.ic_check_confirmation,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE,R.string.creditCard_discover_cards_form_subscription_confirm_valid_message_help),
        /**
         * Differs from DEBIT_CARD_SUCCESS only in hiding the third text.
         */
        CREDIT_CARD_SUCCESS(R.drawable.ic_check_confirmation,View.VISIBLE,View.VISIBLE,View.GONE,View.GONE,R.string.creditCard_discover_cards_form_subscription_confirm_valid_message_help),
        DEBIT_CARD_ERROR(R.drawable.ic_erreur_1,View.VISIBLE,View.VISIBLE,View.GONE,View.VISIBLE,R.string.creditCard_discover_cards_form_subscription_confirm_valid_message_help),
        CREDIT_CARD_ERROR(R.drawable.ic_erreur_1,View.VISIBLE,View.VISIBLE,View.GONE,View.VISIBLE,R.string.creditCard_discover_cards_form_subscription_confirm_valid_message_help),
        /**
         * Both e-commerce successes show only the first text and have identical values. The
         * e-commerce error instead hides the first text and shows the second text and the button.
         */
        CARD_ACTIVE_E_COMMERCE_SUCCESS(R.drawable.ic_check_confirmation,View.VISIBLE,View.GONE,View.GONE,View.GONE,R.string.ecommerce_confirmation_view_error),
        CARD_UNACTIVE_E_COMMERCE_SUCCESS(R.drawable.ic_check_confirmation,View.VISIBLE,View.GONE,View.GONE,View.GONE,R.string.ecommerce_confirmation_view_error),
        CARD_E_COMMERCE_ERROR(R.drawable.ic_erreur_1,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,R.string.ecommerce_confirmation_view_error),


        /**
         * Lock and unlock successes show all three texts and differ only in their help string.
         */
        CARD_LOCKED_SUCCESS(R.drawable.ic_check_confirmation,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE,R.string.creditCard_locked_card_form_success_info_unlock_subtitle),
        CARD_UNLOCKED_SUCCESS(R.drawable.ic_check_confirmation,View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE,R.string.creditCard_locked_card_form_success_info_lock_subtitle),
        CARD_LOCKED_ERROR(R.drawable.ic_erreur_1,View.VISIBLE,View.VISIBLE,View.GONE,View.GONE,R.string.creditCard_locked_card_form_error_subtitle),
        CARD_UNLOCKED_ERROR(R.drawable.ic_erreur_1,View.VISIBLE,View.VISIBLE,View.GONE,View.GONE,R.string.creditCard_locked_card_form_error_subtitle)
    }

    /**
     * label is a string resource id, label_request an upper-case identifier string, and img_pres a
     * plain string name rather than a resource id.
     */
    enum class CreditCardType (var label : Int , var label_request : String ,var  img_pres : String  ){
        VISA_DEBIT(R.string.creditCard_discover_cards_select_cardview_visa_deb_label,"VISA_DEBIT", "visa_debit"),
        MC_GOLD(R.string.creditCard_discover_cards_select_cardview_mc_gold_label,"MASTERCARD_GOLD", "ic_master_gold"),
        MC_PLATINUM(R.string.creditCard_discover_cards_select_cardview_mc_plat_label,"MASTERCARD_PLATINUM", "ic_master_plat"),
        MC_ELITE(R.string.creditCard_discover_cards_select_cardview_mc_elite_label,"MASTERCARD_ELITE", "ic_master_infinite"),
        VISA_CLASSIC(R.string.creditCard_discover_cards_select_cardview_visa_class_label,"VISA_CLASSIC", "visa_classic")
    }




}
