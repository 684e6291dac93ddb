package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.payment.requests.IsECommerceEligibleResponse

/**
 * Handles a successful e-commerce eligibility response
 */
internal class ECommerceEligibleHandler(private val cardMovement: CardMovement) : (IsECommerceEligibleResponse) -> Unit {

    /**
     * The flag is stored before the management view is redrawn, so the view reads the new value.
     */
    override operator fun invoke(result: IsECommerceEligibleResponse) {
        // Set the card is E-commerce Eligible && refresh the view
        SPMMainModelBusLine.getInstance().cardIsEligibleECommerce = result.eligible
        cardMovement.displayCardsManagementView()
        cardMovement.handleHideLoader(null, true)
    }
}
