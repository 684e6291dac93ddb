package lu.cyvanex.spm.data.domain.documents

data class SPMPrimaryContractId(
    var id: Int? = null
) {
    /**
     * Left-pads with zeros to the ten characters of a primary contract reference, so 91234567
     * becomes "0091234567"; longer values are never truncated.
     */
    fun getIdtoStringFormatted(): String {
        var formatted: String = id.toString()
        while (formatted.length < 10) {
            formatted = "0$formatted"
        }
        return formatted
    }
}
