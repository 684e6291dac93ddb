/*
 * A parcelable account record whose fields may all be null, read by Jackson with unknown JSON
 * properties ignored so that extra fields do not break parsing.
 */
package lu.cyvanex.spm.data.domain.aggregation

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AccountData(
    val accountId: String?,
    val accountUsage: AccountUsageType?,
    val bank: String?,
    val ibanAccount: String?,
    val label: String?,
    val mntLigneCredit: SPMAmount?,
    val mntOnlineBalance: SPMAmount?,
    val primaryContract: String?,
    val reference: String?

):Parcelable
