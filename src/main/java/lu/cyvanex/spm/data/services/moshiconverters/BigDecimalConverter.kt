package lu.cyvanex.spm.data.services.moshiconverters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalConverter {
      @ToJson fun toJson(value: BigDecimal?): Double? = value?.toDouble()
      /**
       * Null maps to null both ways. BigDecimal.valueOf(Double) uses the double's canonical
       * string form, so 0.1 becomes 0.1.
       */
      @FromJson fun fromJson(value: Double?): BigDecimal? = value?.let { BigDecimal.valueOf(value) }
}
