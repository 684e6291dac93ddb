/*
 * Mutable holder for partner step-up state: device, security token, partner scope and app, chosen
 * token, challenge and connection details.
 */
package lu.cyvanex.spm.data.models.partner

import lu.cyvanex.spm.data.domain.partner.TokenLT

/**
 * String fields start empty and connectionEvent false, while the caller, scope, app id and chosen
 * token stay null until set.
 */
class PartnerUtilsStepUpModel(

        var deviceId: String = "",
        var securityToken: String = "",
        var applicationCaller: String? = null,
        var tppScope: PartnerModel.PartnerScope? = null,
        var tppAppId: String? = null,
        var choosedToken: TokenLT? = null,
        var challengeId: String = "",
        var connectionType: String = "",
        var connectionEvent: Boolean = false

)
