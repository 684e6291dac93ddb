/*
 * Immutable value carrying the SubBusinessLine returned for a content feature request.
 */
package lu.cyvanex.spm.data.domain.contracts.primarycontractprofile

import lu.cyvanex.spm.data.models.SubBusinessLine

data class SPMContentFeatureResponse(val subBusinessLine: SubBusinessLine)
