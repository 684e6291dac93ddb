/*
 * Carries a token and a language code, both optional, for a download request.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMDownloadDocumentRequest(
    var token: String? = null,
    var lang: String? = null
) {
    /**
     * Wraps each field in single quotes; a null field prints as the text null, for example
     * token='null'.
     */
    override fun toString(): String {
        return "SPMDownloadDocumentRequest{" +
                "token='" + token + '\''.toString() +
                ", lang='" + lang + '\''.toString() +
                '}'.toString()
    }
}
