/*
 * Static checks for transfer screens: one decides whether a new transfer's credit beneficiary may
 * be saved, and two test free text against nearly the same accented character set, one requiring
 * every character to fit, the other reporting any that doesn't. Nothing is kept between calls.
 */
package lu.cyvanex.spm.data.utils.transfer

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import lu.cyvanex.spm.data.domain.transfer.SPMTransferType
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel

class PaymentUtils {

    companion object {

        @JvmStatic
        fun canSaveBeneficiary(
            type: SPMTransferType,
            transfer: SPMNewTransferModel
        ): Boolean {
            // New Beneficiary Creation
            if (type != SPMTransferType.OTHER) { // don't save on own_transfer or transfer_group
                return false
            }

            if (transfer.creditBeneficiary == null) {
                return false
            }

            // An existing non-empty selection that the credit beneficiary hasn't changed from
            // blocks saving; a missing or empty selection, or any change, falls through to true.
            if (transfer.selectedBeneficiary != null
                && !transfer.selectedBeneficiary!!.isEmpty
                && !transfer.creditBeneficiary!!.hasChangedCompareTo(transfer.selectedBeneficiary!!)
            ) {
                return false
            }

            return true
        }

        @JvmStatic
        fun isCharAllowed(char: String): Boolean{
            // Anchored with a trailing star, so the whole input must be allowed characters and an
            // empty string passes; \s also admits tabs and other whitespace.
            val allowedChar  = Pattern.compile("^[\\s\\dA-Za-zàáâæçèéêëìí"+
                    "îïòóôùúûßÄÖÜäöü" + "+!%&\'()*+,-./:=?@" + "\n\n]*$", Pattern.CASE_INSENSITIVE);
            return allowedChar.matcher(char).matches();
        }

        @JvmStatic
        fun doesCommentHasInvalidCaracter(char: String): Boolean{
            val invalidChar  = Pattern.compile( "[^a-zA-Z0-9 "
                    +  "+!%&\'()*+,-./:=?@"
                    + "à"
                    + "á"
                    + "â"
                    + "æ"
                    + "ç"
                    + "è"
                    + "é"
                    + "ê"
                    + "ë"
                    + "ì"
                    + "í"
                    + "î"
                    + "ï"
                    + "ò"
                    + "ó"
                    + "ô"
                    + "ù"
                    + "ú"
                    + "û"
                    + "ß"
                    + "Ä"
                    + "Ö"
                    + "Ü"
                    + "ä"
                    + "ö"
                    + "ü"
                    + "\n"
                    + "\r]"
                , Pattern.CASE_INSENSITIVE
            );

            val matcher = invalidChar.matcher(char)
            // find looks for a single disallowed character anywhere, so one bad character returns
            // true and an empty comment returns false.
            return matcher.find()
        }
    }
}
