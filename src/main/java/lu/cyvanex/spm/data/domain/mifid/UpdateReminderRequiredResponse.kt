package lu.cyvanex.spm.data.domain.mifid

/**
 * Response of required update
 */
internal data class UpdateReminderRequiredResponse(

    val updateReminderRequired: Boolean,
)
