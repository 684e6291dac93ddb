/*
 * Administrative and commercial advisors, mapped by Moshi from upper-case JSON keys; either may be
 * null.
 */
package lu.cyvanex.spm.data.models.trading.portfolios

import com.squareup.moshi.Json

data class Advisors
  (
  @field:Json(name = "ADMINISTRATIVE_ADVISOR")
  var administrativeAdvisor: Advisor? = null,
  @field:Json(name = "COMMERCIAL_ADVISOR")
  var commercialAdvisor: Advisor? = null
)
