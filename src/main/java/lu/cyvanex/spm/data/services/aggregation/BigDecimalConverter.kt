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
        // BigDecimal.valueOf(double) uses the double's canonical string form,
        // so 0.1 reads as 0.1
        return value?.let { BigDecimal.valueOf(value) }
    }
}
