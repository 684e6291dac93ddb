/*
 * Mutable holder for a feedback message and rating; every field starts null.
 */
package lu.cyvanex.spm.data.domain.feedback

class SPMFeedBackRequest {
    var primaryContract: String? = null
    var body: String? = null
    var rate: Int? = null
}
