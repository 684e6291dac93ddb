/*
 * Four feature switches, each enabled unless the source sets it to false.
 */
package lu.cyvanex.spm.data.domain.features

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unrecognised JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeaturesFlipping(
    var feedbackStore: Boolean = true,
    var fundSelection: Boolean = true,
    var insights: Boolean = true,
    var beAdvised: Boolean = true
)
