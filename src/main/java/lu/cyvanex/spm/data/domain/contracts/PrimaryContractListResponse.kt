/*
 * Wraps a nullable list of primary contracts, null until assigned.
 */
package lu.cyvanex.spm.data.domain.contracts

class PrimaryContractListResponse {
    var primaryContractList: List<PrimaryContract>? = null

}
