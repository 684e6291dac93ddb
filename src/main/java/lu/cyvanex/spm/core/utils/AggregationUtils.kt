/*
 * Helpers for the aggregation screens, most of which read or write the shared SPMMainModelBusLine
 * singleton. They look up countries in its country list and check flags on its aggregation and
 * feature-flipping models. They also map aggregation domain objects into SPMAccount and SPMFamily
 * contract objects, decode Base64 images and turn conditions-of-use HTML into a SpannableString.
 * userLeavesAggregationView is the only method that changes shared state.
 */
package lu.cyvanex.spm.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.util.Base64
import lu.cyvanex.spm.data.domain.aggregation.AccountData
import lu.cyvanex.spm.data.domain.aggregation.AccountFamily
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

object AggregationUtils {

    /**
     * Returns the trimmed label of the first country whose ISOCode matches while ignoring case, so
     * "lu" finds an entry coded "LU". A null code, no match or a null label all end as "" through
     * orEmpty.
     */
    fun getLabelCountry(isoCode: String?): String =
            isoCode?.let { iso ->
                SPMMainModelBusLine.instance.countryList.find {
                    it.ISOCode.equals(iso, true)
                }?.label?.trim()
            }.orEmpty()

    /**
     * The let/run pair turns a found entry into true and a missing one into false, with the same
     * case-insensitive match as getLabelCountry.
     */
    fun isIsoCode(isoCode: String?): Boolean = SPMMainModelBusLine.instance.countryList.find {
        it.ISOCode.equals(isoCode, true)
    }?.let {
        true
    } ?: run {
        false
    }

    fun getSPMAccount(accountData: AccountData): SPMAccount {
        val account = SPMAccount()

        account.label = accountData.label

        account.mntOnlineBalance = accountData.mntOnlineBalance
        account.mntLigneCredit = accountData.mntLigneCredit
        account.ibanAccount = accountData.ibanAccount
        // A null IBAN is replaced by a single space, so the mapped account never carries a null
        // ibanAccount.
        if (account.ibanAccount == null) {
            account.ibanAccount = " "
        }
        // The source field bank maps to bankId.
        account.bankId = accountData.bank
        account.reference = accountData.reference
        return account
    }

    fun buildSPMFamily(family: AccountFamily): SPMFamily {
        val spmFamily = SPMFamily(family.name)
        // The family starts with an empty account list; this method adds no accounts, only the
        // name and the total amount.
        spmFamily.accountList = ArrayList()
        spmFamily.mntValue = SPMAmount(family.total.number, family.total.currency)
        return spmFamily
    }

    fun convertString64ToImage(base64: String):Bitmap {
        val bytes = Base64.decode(base64, Base64.NO_WRAP)
        // Decodes the whole decoded byte array from offset 0.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * All three conditions must hold, and && short-circuits, so the eligibility and feature-flag
     * checks run only after the contract flag is true.
     */
    fun userHasAggregation() = SPMMainModelBusLine.instance.aggregationModel.userHasAggregationContract
            && SPMUtils.isAggregationEligible(SPMMainModelBusLine.instance) && SPMMainModelBusLine.instance.featureFlippingModel.isAggregationEnabledFF

    fun hasProAccounts(family: SPMFamily): Boolean {
        // Matches the pro family by name, ignoring case; the result is false when allAccounts is
        // not set, no family matches or its bankAccounts is null or empty.
        val proFam = SPMMainModelBusLine.instance.aggregationModel.allAccounts?.proFamilyList?.find { proFamily -> proFamily.name.equals(family.name, true) }
        return proFam?.bankAccounts?.isNotEmpty() ?: false
    }

    fun isPrivateAccountsLoaded() = SPMMainModelBusLine.instance.aggregationModel.privateAccountAreLoaded

    fun userLeavesAggregationView() {
        SPMMainModelBusLine.instance.aggregationModel.userIsInAggregationView = false
        // Leaving the view marks private accounts as loaded, so isPrivateAccountsLoaded returns
        // true afterwards.
        SPMMainModelBusLine.instance.aggregationModel.privateAccountAreLoaded = true

    }

    fun getConditionsOfUse(textHtml:String):SpannableString {
        val conditionsOfUse = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Newlines become <br> before parsing, because HTML parsing would otherwise collapse
            // raw line breaks. On API 24 and up the legacy mode flag is passed; older devices use
            // the single-argument overload.
            Html.fromHtml(textHtml.replace("\n", "<br>", true), Html.FROM_HTML_MODE_LEGACY)
        }else{
            Html.fromHtml(textHtml.replace("\n", "<br>", true))
        }
        return SpannableString(conditionsOfUse)
    }
}
