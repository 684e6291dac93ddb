/*
 * Applies a successful lock-eligibility response by copying its eligible and cardLocked flags into
 * the shared locked/unlocked model and storing the selected card reference. It then refreshes the
 * header, the movement list and the card-management view, and hides the loader. This is the same
 * sequence as the error handler, except that the flags come from the response.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.payment.requests.IsCardLockedEligibleResponse

/**
 * Handles a successful card lock eligibility response
 */
internal class CardLockedEligibleHandler(private val cardMovement: CardMovement) : (IsCardLockedEligibleResponse) -> Unit {

    override operator fun invoke(result: IsCardLockedEligibleResponse) {
        SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardEligible = result.eligible
        SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardLocked = result.cardLocked
        SPMMainModelBusLine.getInstance().lockedUnlockedModel.currentCardSelected = cardMovement.selectedAccount?.creditCardReference ?: ""
        cardMovement.refreshHeader()
        val mvtList = cardMovement.primaryContractModel?.creditCardsMvtModel?.creditCardsMvtList
        cardMovement.loadViewWithArray(mvtList)
        cardMovement.displayCardsManagementView()
        // True goes in the first argument slot, as in the lock error handler; the e-commerce
        // handlers put it in the second.
        cardMovement.handleHideLoader(true, null)
    }
}
