package lu.cyvanex.spm.data.services.aggregation

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalConverter {

    @ToJson
    fun toJson(value: BigDecimal?): Double? {
        return value?.toDouble()
    }

    @FromJson
    fun fromJson(value: Double?): BigDecimal? {
        // BigDecimal(double) keeps the exact binary value, so 0.1 reads as
        // 0.1000000000000000055511151231257827...
        return value?.let { BigDecimal(value) }
    }
}
