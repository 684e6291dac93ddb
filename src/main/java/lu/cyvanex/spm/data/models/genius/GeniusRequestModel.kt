/*
 * Holds the primary contract reference that getStatus sends to request the genius status.
 */
package lu.cyvanex.spm.data.models.genius

data class GeniusRequestModel(
    var primaryContract: String? = null,
)
