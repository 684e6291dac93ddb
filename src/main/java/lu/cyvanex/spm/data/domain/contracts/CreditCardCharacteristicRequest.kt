/*
 * Carries a card's contract reference and number, which Moshi writes as contractReference and
 * reference.
 */
package lu.cyvanex.spm.data.domain.contracts

import com.squareup.moshi.Json

class CreditCardCharacteristicRequest(

        @field:Json(name = "contractReference")
        var creditCardReference: String? = null,

        @field:Json(name = "reference")
        var creditCardNumber: String? = null
)
