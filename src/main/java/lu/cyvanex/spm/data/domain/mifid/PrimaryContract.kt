package lu.cyvanex.spm.data.domain.mifid

/**
 * Primary contract
 */
internal data class PrimaryContract(

    val primaryContractId: Int,
)
