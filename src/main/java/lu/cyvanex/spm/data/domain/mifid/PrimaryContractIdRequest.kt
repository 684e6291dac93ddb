package lu.cyvanex.spm.data.domain.mifid

/**
 * Primary contract identifier request
 */

internal class PrimaryContractIdRequest(
    /**
     * primaryContractId : Int
     */

    val primaryContractId: Int
)
