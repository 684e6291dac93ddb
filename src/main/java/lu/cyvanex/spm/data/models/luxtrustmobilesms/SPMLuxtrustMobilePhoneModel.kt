/*
 * Mutable holder for an order number, a receiving phone and a new-certificate flag.
 */
package lu.cyvanex.spm.data.models.luxtrustmobilesms

class SPMLuxtrustMobilePhoneModel {
    var orderNumber : String? = null
    var receivePhone : String? = null
    var hasNeedToOrderNewCertificate : Boolean = false
}
