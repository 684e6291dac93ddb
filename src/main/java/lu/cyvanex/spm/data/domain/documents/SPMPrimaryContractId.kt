/*
 * Wraps an optional integer id and formats it as zero-padded text.
 */
package lu.cyvanex.spm.data.domain.documents

data class SPMPrimaryContractId(
    var id: Int? = null
) {
    /**
     * Left-pads the id with zeros to six characters, so 42 becomes 000042; ids already six or more
     * characters long are returned unchanged.
     */
    fun getIdtoStringFormatted(): String {
        var formatted: String = id.toString()
        while (formatted.length < 6) {
            formatted = "0$formatted"
        }
        return formatted
    }
}
