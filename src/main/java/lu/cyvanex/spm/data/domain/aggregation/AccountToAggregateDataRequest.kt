package lu.cyvanex.spm.data.domain.aggregation

/**
 * Account To Aggregate Data Request
 *
 * @property ibanList
 * @property bankId
 */
data class AccountToAggregateDataRequest(
    var ibanList: List<String>,
    var bankId: String,
)
