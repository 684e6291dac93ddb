/*
 * Wraps one required Advisors value in a reassignable field.
 */
package lu.cyvanex.spm.data.models.trading.portfolios

data class AdvisorList
  (
  var advisors : Advisors
)
