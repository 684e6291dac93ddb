/*
 * Holds a country whose ISO code is read from the JSON field "value" through Moshi, plus a label
 * trimmed on assignment and a shallow clone.
 */
package lu.cyvanex.spm.data.domain.constants

import com.squareup.moshi.Json

class SPMCountry(@field:Json(name = "value") var ISOCode: String?, label: String) : Cloneable {
    var label: String = label
        set(value) {
            // Trimming runs only on later assignments; the constructor's initializer writes the
            // field directly.
            field = value.trim { it <= ' ' }
        }

    public override fun clone(): Any {
        var clone: SPMCountry? = null
        try {
            clone = super.clone() as SPMCountry
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }

        return clone!!
    }

}
