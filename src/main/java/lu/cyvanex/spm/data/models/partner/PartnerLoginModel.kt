/*
 * Carries login inputs for a partner flow: scope, app id, caller, optional challenge, transaction
 * data and public key, plus smid, token and password.
 */
package lu.cyvanex.spm.data.models.partner

class PartnerLoginModel(
        var isBiometric: Boolean = false,
        var tppScope: lu.cyvanex.spm.data.models.partner.PartnerModel.PartnerScope?,
        var tppAppId: String?,
        var applicationCaller: String?,
        var challengeIdSignin: String? = null,
        var transactionData: String? = null,
        var pubKeySignin: String? = null,
        var smid: String?,
        var lgsToken: String?,
        var password: String?) {
}
