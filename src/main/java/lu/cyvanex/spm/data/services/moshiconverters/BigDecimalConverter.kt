package lu.cyvanex.spm.data.services.moshiconverters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalConverter {
      @ToJson fun toJson(value: BigDecimal?): Double? = value?.toDouble()
      /**
       * Null maps to null both ways. BigDecimal(Double) keeps the exact binary value, so 0.1
       * becomes 0.1000000000000000055511151231257827021181583404541015625.
       */
      @FromJson fun fromJson(value: Double?): BigDecimal? = value?.let { BigDecimal(value) }
}
