/*
 * Presentation helpers: format dates, map transfer state codes to localized labels and state
 * categories, resolve account labels, describe fees and periodicity, build clickable phone and
 * link spans, and pick a login page by language. Several helpers read the shared
 * SPMMainModelBusLine singleton, so its primary contract model and sub business line must be
 * loaded before they are called. Every state mapper first strips the prefix
 * "mobile_transfer.etats." and lowercases the rest. That normalised code then either names a
 * string resource or selects a TransferStateType.
 */
package lu.cyvanex.spm.core.utils

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import java.util.Locale
import java.util.regex.Pattern
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.locales.Location
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SubBusinessLine
import lu.cyvanex.spm.data.models.transfer.ISPMTransferHistory
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.network.logError.LogError
import org.joda.time.LocalDateTime

object Utilities {
    /**
     * Joins the date part, a localized connector and the 24-hour time part with single spaces, so
     * a time of 09:05 ends the string as "09:05".
     */
    fun formatLastConnectionDate(date: LocalDateTime, activity: Activity):String{
       return date.toString("dd/MM/yyyy") + " " +
        activity.getString(R.string.rootContainer_popup_last_connection_at) + " " + date.toString("HH:mm")
    }

    /**
     * Returns the label of the first account, across every family in the primary contract, whose
     * ibanAccount or nufAccount matches the reference after spaces are removed and case is
     * ignored. Returns a single space, not an empty string, when nothing matches.
     */
    fun getAccountNameForAccountReference(reference: String): String {
        // The !! throws if the singleton has no primary contract model yet.
        for (family in SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList) {
            for (account in family.accountList) {
                // trim with it <= ' ' also strips control characters at both ends, and all inner
                // spaces are then removed, so "LU12 3456" matches "lu123456".
                if (account.ibanAccount.trim { it <= ' ' }.replace(" ".toRegex(), "")
                    .equals(reference.trim { it <= ' ' }.replace(" ".toRegex(), ""), ignoreCase = true)
                    || account.nufAccount.trim { it <= ' ' }.replace(" ".toRegex(), "")
                        .equals(reference.trim { it <= ' ' }.replace(" ".toRegex(), ""), ignoreCase = true)
                ) {
                    return account.label
                }
            }
        }
        return " "
    }

    /**
     * Builds a resource name from the normalised state and looks it up by name, so a state only
     * gets a label if a matching payment_history_state_* string exists. Returns an empty string
     * when state or context is null or no resource is found.
     */
    fun getStringForState(state: String?, context: Context?, permanent: Boolean, transfer: ISPMTransferHistory): String {
        if (state != null) {
            var stateResult = state.replace("mobile_transfer.etats.", "")
            stateResult = stateResult.lowercase(Locale.ROOT)
            // Only SPMTransferHistory carries an execution type, so any other ISPMTransferHistory
            // counts as neither instant nor online.
            val transferHistory= if(transfer is SPMTransferHistory){
                transfer
            }else{
                null
            }
            val isInstantPayment= if(transferHistory!=null &&  transferHistory!!.typeOfTransferExecution.equals("INST")){
               true
            }else{
                false
            }
            val isOnlinePayment= if(transferHistory!=null &&  transferHistory!!.typeOfTransferExecution.equals("ONLINE")){
                true
            }else{
                false
            }
            if (context != null) {
                // Permanent orders get their own cancelled label: "mobile_transfer.etats.ANNU"
                // with permanent true becomes annu_permanent.
                if (permanent && stateResult.equals("annu", ignoreCase = true)) {
                    stateResult += "_permanent"
                }
                val resourceId: Int
                // permanent wins over the execution type, so the ip_ and online_ prefixes apply
                // only to non-permanent transfers. For example, "crea" on an INST transfer looks
                // up payment_history_state_ip_crea.
                resourceId = if (permanent) {
                    context.resources.getIdentifier(
                        "payment_history_state_$stateResult",
                        "string",
                        context.packageName
                    )
                } else if(isInstantPayment) {
                    context.resources.getIdentifier(
                        "payment_history_state_ip_$stateResult",
                        "string",
                        context.packageName
                    )

                }else if(isOnlinePayment) {
                    context.resources.getIdentifier(
                        "payment_history_state_online_$stateResult",
                        "string",
                        context.packageName
                    )

                } else {
                    context.resources.getIdentifier(
                        "payment_history_state_$stateResult",
                        "string",
                        context.packageName
                    )
                }
                // getIdentifier returns 0 for an unknown name, which falls through to the empty
                // string.
                if (resourceId != 0) {
                    return "" + context.resources.getText(resourceId) as String
                }
            }
        }
        return ""
    }

    /**
     * Maps a normalised state code to a category. Any code not listed, including unknown ones, is
     * INCOMING.
     */
    fun getTypeState(state: String): TransferStateType {
        var stateRes = state.replace("mobile_transfer.etats.", "")
        stateRes = stateRes.lowercase(Locale.ROOT)
        return when (stateRes) {
            "crea", "posi" -> TransferStateType.CREATE
            "gcre" -> TransferStateType.COMING
            "actk", "intk", "rtop", "injc" -> TransferStateType.INCOMING
            "annu", "etop" -> TransferStateType.CANCELED
            "itop", "btop" -> TransferStateType.INCOMING
            else -> TransferStateType.INCOMING
        }
    }

    /**
     * Chooses a mapping by execution type. The comparison is case-sensitive, so "inst" falls back
     * to the general mapping.
     */
    fun getTypeState(state: String, typeOfPaymentExecution: String): TransferStateType
    {
        if(typeOfPaymentExecution.equals("INST")) {
            var stateRes = state.replace("mobile_transfer.etats.", "")
            stateRes = stateRes.lowercase(Locale.ROOT)
            // For instant payments, codes not listed map to COMING, unlike INCOMING in the general
            // mapping.
            when (stateRes) {
                "crea" -> return TransferStateType.INCOMING
                "annu" -> return TransferStateType.CANCELED
                "gcre", "posi", "wclt", "grpo", "done", "wcre" -> return TransferStateType.COMING
                "init" -> return TransferStateType.CREATE
                else -> return TransferStateType.COMING
            }
        }
        else if(typeOfPaymentExecution.equals("ONLINE")) {
            var stateRes = state.replace("mobile_transfer.etats.", "")
            stateRes = stateRes.lowercase(Locale.ROOT)
            // For ONLINE, only etop is CANCELED. Every other code, annu included, is COMING.
            when (stateRes) {
                "etop" -> return TransferStateType.CANCELED
                "injc", "gcre", "itop", "posi", "done" -> return TransferStateType.COMING
                else -> return TransferStateType.COMING
            }
        }
        else
            return getTypeState(state)
    }

    /**
     * Maps the codes ME, BI, TR, SE and AN to their periodicity labels. Null or any other code
     * gets the portfolio_other_ipb_rat_att string.
     */
    fun getPeriodicityTranslation(periodicity: String?, context: Context): String {
        val stringId = when (periodicity) {
            "ME" -> R.string.payment_new_periodicity_monthly
            "BI" -> R.string.payment_new_periodicity_bi_monthly
            "TR" -> R.string.payment_new_periodicity_quarterly
            "SE" -> R.string.payment_new_periodicity_bi_annual
            "AN" -> R.string.payment_new_periodicity_annual
            else -> R.string.portfolio_other_ipb_rat_att
        }
        return context.getString(stringId)
    }

    /**
     * Branches on the runtime type of the untyped argument. Code 2 and code 3 select their own
     * labels, and any other number selects the shared label. Null or any other type yields an
     * empty string.
     */
    fun getFeesDescription(transferHistory: Any?, context: Context): String {
        if (transferHistory != null) {
            if(transferHistory is SPMTransferHistory){
                val instantPayment= transferHistory
                // A transfer with null fees falls through to the empty string, whereas a standing
                // order with null tarification gets the shared label.
                if (instantPayment.fees  != null) {
                    return when (instantPayment.fees!!
                        .toInt()) {
                        2 -> context.getString(R.string.payment_new_fees_me)
                        3 -> context.getString(R.string.payment_new_fees_beneficiary)
                        else -> context.getString(R.string.payment_new_fees_shared)
                    }
                }
            }else if(transferHistory is SPMStandingOrderHistory){
                val standingOrderHistory= transferHistory
                if (standingOrderHistory.tarification  != null) {
                    return when (standingOrderHistory.tarification!!.toInt()) {
                        2 -> context.getString(R.string.payment_new_fees_me)
                        3 -> context.getString(R.string.payment_new_fees_beneficiary)
                        else -> context.getString(R.string.payment_new_fees_shared)
                    }
                }else{
                    return context.getString(R.string.payment_new_fees_shared)
                }
            }
        }
        return ""
    }

    /**
     * Compiles on every call. The pattern accepts a plus sign, one to three digits, an optional
     * whitespace character and then four to fourteen digits, for example "+1 23456789".
     */
    fun getPhonePattern(): Pattern {
        return Pattern.compile(phonePattern)
    }

    /**
     * Puts a non-breaking version of num into the text and makes its first occurrence clickable.
     * When the text does not contain num exactly, the text is returned unchanged with no span.
     */
    fun getSpannablePhone(
        context: SPMContext,
        num: String,
        text: String,
        clickPhoneListener: ClickableSpan
    ): SpannableString {
        // Non-breaking spaces keep the phone number on one line
        val phone = num.replace(" ", "\u00A0")
        var text = text
        var ss = SpannableString(text)
        if (text.contains(num)) {
            val numIndex = text.indexOf(num)
            // Only the first occurrence is replaced. Each space becomes one non-breaking
            // character, so the length stays the same and the span covers exactly the rewritten
            // number.
            text = text.substring(0, numIndex) + phone + text.substring(numIndex + num.length)
            ss = SpannableString(text)
            if (text.contains(phone)) {
                if (text.indexOf(phone) != -1) {
                    ss.setSpan(
                        clickPhoneListener, text.indexOf(phone),
                        text.indexOf(phone) + phone.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    LogError.logDataProtectionErrorToServer(
                        context, javaClass.name, Thread.currentThread().stackTrace[2].methodName,
                        Thread.currentThread().stackTrace[2].lineNumber
                    )
                }
            }
        }
        return ss
    }
    /**
     * As a compile-time constant, this value is available to getPhonePattern even though it is
     * declared after that function.
     */
    private const val phonePattern = "^\\+[0-9]{1,3}\\s?[0-9]{4,14}$"

    /**
     * Collapses whitespace runs in both text and number. It then finds the number in the text by
     * its first six and last four characters, so a copy written with different spacing is replaced
     * by num and made clickable. The link text gets its own span only when both textLink and its
     * listener are given.
     */
    fun getSpannableLinkAndPhone(
        context: SPMContext,
        num: String,
        textLink: String?,
        text: String,
        clickPhoneListener: ClickableSpan,
        clickLinkListener: ClickableSpan?
    ): SpannableString {
        var text = text
        var num = num
        var ss: SpannableString
        text = text.replace("\\s+".toRegex(), " ")
        num = num.replace("\\s+".toRegex(), " ")
        // num needs at least six characters after collapsing, or substring throws. For example,
        // "+1 234 567 890" gives the start "+1 234" and the end " 890".
        val num_start = num.substring(0, 6)
        val num_end = num.substring(num.length - 4)
        ss = SpannableString(text)
        if (text.contains(num_start)) {
            // Replace the number as written in the text by the normalised number
            val startIndex = text.indexOf(num_start)
            // The end is searched from startIndex onward so that an earlier match is ignored. If
            // no end is found, the text is kept and the span is set only where num appears
            // verbatim.
            val endIndex = text.indexOf(num_end, startIndex)
            if (endIndex != -1) {
                text = text.substring(0, startIndex) + num + text.substring(
                    endIndex + num_end.length
                )
            }
            ss = SpannableString(text)
            if (text.contains(num)) {
                if (text.indexOf(num) != -1) {
                    ss.setSpan(
                        clickPhoneListener,
                        text.indexOf(num),
                        text.indexOf(num) + num.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    LogError.logDataProtectionErrorToServer(
                        context, javaClass.name, Thread.currentThread().stackTrace[2].methodName,
                        Thread.currentThread().stackTrace[2].lineNumber
                    )
                }
            }
        }
        // The link is looked up in the text after the number substitution, so its offsets refer to
        // the rewritten string.
        if (textLink != null && clickLinkListener != null) {
            if (text.contains(textLink)) {
                if (text.indexOf(textLink) != -1) {
                    ss.setSpan(
                        clickLinkListener,
                        text.indexOf(textLink),
                        text.indexOf(textLink) + textLink.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    LogError.logDataProtectionErrorToServer(
                        context, javaClass.name, Thread.currentThread().stackTrace[2].methodName,
                        Thread.currentThread().stackTrace[2].lineNumber
                    )
                }
            }
        }
        return ss
    }

    /**
     * Picks a login page from the uppercased app locale. The WM sub business line has FR, DE and
     * NL pages, the other lines only FR and DE, and every other language gets the English page.
     */
    fun getLoginUrl(context: Context): String {
        val langCode = Location.getLocale(context).uppercase(Locale.getDefault())
        var loginUrl: String
        if (SPMMainModelBusLine.getInstance().subBusinessLine === SubBusinessLine.WM) {
            loginUrl = when (langCode) {
                "FR" -> "https://privateportal.example/fr/webbanking/login.html"
                "DE" -> "https://privateportal.example/de/webbanking/login.html"
                "NL" -> "https://privateportal.example/nl/webbanking/login.html"
                else -> "https://privateportal.example/en/webbanking/login.html"
            }
        } else {
            if ("FR" == langCode) {
                loginUrl = "https://onlinebanking.example/fr/webbanking/login.html"
            } else if ("DE" == langCode) {
                loginUrl = "https://onlinebanking.example/de/webbanking/login.html"
            } else {
                loginUrl = "https://onlinebanking.example/en/webbanking/login.html"
            }
        }
        return loginUrl
    }

    /**
     * Returns null for null input. Otherwise returns "XXX " plus the last four characters after
     * spaces are removed, so "1234 5678 9012 3456" gives "XXX 3456". Input under four characters
     * is returned as is.
     */
    fun getCardLast4Digit(cardNumber: String?): String? {
        if (cardNumber == null) {
            return null
        }
        val number = cardNumber.replace(" ", "")
        if (cardNumber.length < 4) {
            return cardNumber
        }
        val lastFourDigits = number.substring(number.length - 4)
        return "XXX $lastFourDigits"
    }


    /**
     * Categories returned by both getTypeState overloads.
     */
    enum class TransferStateType {
        CREATE, INCOMING, CANCELED, COMING
    }
}
