/*
 * Three outcomes for pulling: time-out, error or success.
 */
package lu.cyvanex.spm.data.domain.partner

enum class PullingType {
    TO_TIME_OUT,
    TO_ERROR,
    TO_SUCCESS
}
