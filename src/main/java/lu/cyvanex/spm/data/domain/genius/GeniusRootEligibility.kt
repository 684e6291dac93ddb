/*
 * Wraps a single eligibility status, defaulting to NONELIGIBLE when none is supplied.
 */
package lu.cyvanex.spm.data.domain.genius

import lu.cyvanex.spm.data.models.contracts.talvira.GeniusStatus

data class GeniusRootEligibility(
    var geniusStatus: GeniusStatus = GeniusStatus.NONELIGIBLE)
