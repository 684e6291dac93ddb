/*
 * Which business line's platform a tracked screen is reported under.
 */
package lu.cyvanex.spm.data.utils.tracking

enum class BusinessLineToTrack{
    RETAIL,
    WM,
    BOTH
}
