/*
 * Holds a primary contract profile's content-feature response, offer and type feature, each null
 * until assigned inside the class.
 */
package lu.cyvanex.spm.data.models.contracts.primarycontractprofile

import lu.cyvanex.spm.data.domain.contracts.primarycontractprofile.SPMContentFeatureResponse

class SPMPrimaryContractProfileModel {
    var contentFeatureResponse: SPMContentFeatureResponse? = null
        private set
    var offer: String? = null
        private set
    var typeFeature: SPMTypeFeature? = null
        private set
}
