/*
 * Holds the state of an aggregation flow as public mutable fields with no logic of its own, so
 * callers set and clear each value themselves; every reference-typed field starts null until
 * assigned.
 */
package lu.cyvanex.spm.data.models.aggregation

import lu.cyvanex.spm.data.domain.aggregation.AccountFamily
import lu.cyvanex.spm.data.domain.aggregation.AccountListResponse
import lu.cyvanex.spm.data.domain.aggregation.AccountToAggregateDataRequest
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount

class AggregationModel {

    /**
     * The model to store the data of the aggregation that we are going to navigate in the screen
     */
    var currentAccountToAggregateRequest: AccountToAggregateDataRequest? =
        null

    var currentBank: Bank? =
        null
    var currentFamily: AccountFamily? =
        null

    var allAccounts: AccountListResponse? =
        null

    /**
     * Null means the list was never assigned, which is distinct from an empty list.
     */
    var accountsByBankWithFamilies : List<AccountFamily>? = null

    var primaryContractNeededForBglAccountMovement : String? = null

    var currentAccount: SPMAccount? = null

    var currentConnectionData: ConnectionData? = null

    var userHasAggregationContract : Boolean = false

    var userIsInAggregationView : Boolean = false

    /**
     * Starts true, unlike the two other flags, which start false.
     */
    var privateAccountAreLoaded: Boolean = true

}
