package lu.cyvanex.spm.data.domain.mifid

/**
 * Request to dismiss the MiFID profile reminder
 */
internal data class DismissMifidProfileReminderRequest(
    val locale: String,
    val primaryContract: PrimaryContract,
)
