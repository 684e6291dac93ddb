/*
 * Assembles a contact request body from a phone number, an optional range and a comment.
 */
package lu.cyvanex.spm.data.domain.contact

class SPMContactRequest {
    var body: String? = null
    var primaryContractReference: String? = null

    fun setBody(tel: String?, from: String, to: String, comment: String) {
        body = "Tel:" + tel
        // The range lines appear only when both values are non-empty, and a null tel is written as
        // "Tel:null".
        if (from.isNotEmpty() && to.isNotEmpty()) {
            body += "\nFrom:" + from + "\nTo:" + to
        }
        body += "\nComment:$comment"
    }

}
