/*
 * When the lock-eligibility request fails, resets the shared locked/unlocked model to not eligible
 * and not locked. It then records the selected card and redraws the header, the movement list and
 * the card-management view before hiding the loader.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import lu.cyvanex.spm.data.models.SPMMainModelBusLine

/**
 * Handles an error of the card lock eligibility request
 */
internal class CardLockedEligibleErrorHandler(private val cardMovement: CardMovement) : (Throwable?) -> Unit {

    override operator fun invoke(throwable: Throwable?) {
        SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardEligible = false
        SPMMainModelBusLine.getInstance().lockedUnlockedModel.isCardLocked = false
        // A missing account or card reference is stored as an empty string, never null.
        SPMMainModelBusLine.getInstance().lockedUnlockedModel.currentCardSelected = cardMovement.selectedAccount?.creditCardReference ?: ""
        cardMovement.refreshHeader()

        // refresh movements
        val mvtList = cardMovement.primaryContractModel?.creditCardsMvtModel?.creditCardsMvtList
        cardMovement.loadViewWithArray(mvtList)
        cardMovement.displayCardsManagementView()
        // The lock handlers pass true first and null second, which is the reverse of the
        // e-commerce handlers in this package.
        cardMovement.handleHideLoader(true, null)
    }
}
