/*
 * Holds a nullable list of countries, null until a caller or deserializer assigns it.
 */
package lu.cyvanex.spm.data.domain.constants

class SPMCountryList {
    var countries: List<SPMCountry>? = null
}
