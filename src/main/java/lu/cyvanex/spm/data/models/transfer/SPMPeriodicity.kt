/*
 * Maps a transfer's repeat interval in months to an enum constant, and each constant to a
 * two-letter code.
 */
package lu.cyvanex.spm.data.models.transfer

enum class SPMPeriodicity(val numberOfMonth: Int) {
    MONTHLY(1),
    BI_MONTHLY(2),
    QUARTERLY(3),
    BI_ANNUAL(6),
    ANNUAL(12);

    companion object {
        var length = 5

        /**
         * Reverse of numberOfMonth; any other month count, such as 4, gives null.
         */
        fun fromInteger(value:Int):SPMPeriodicity? {
            return when(value) {
                1 -> MONTHLY
                2 -> BI_MONTHLY
                3 -> QUARTERLY
                6 -> BI_ANNUAL
                12 -> ANNUAL
                else -> null
            }
        }
    }

    /**
     * Unlisted month counts fall back to the monthly code, though every constant has a listed one.
     */
    val periodicityCode:String get() {
        return when(numberOfMonth) {
            1 -> "ME"
            2 -> "BI"
            3 -> "TR"
            6 -> "SE"
            12 -> "AN"
            else -> "ME"
        }
    }
}
