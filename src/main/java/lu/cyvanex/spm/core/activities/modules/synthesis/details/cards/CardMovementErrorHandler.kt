package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

/**
 * Handles an error of the e-commerce eligibility request
 */
internal class CardMovementErrorHandler(private val cardMovement: CardMovement) : (Throwable?) -> Unit {

    /**
     * The throwable is ignored and the stored e-commerce flag is left unchanged.
     */
    override operator fun invoke(throwable: Throwable?) {
        cardMovement.displayCardsManagementView()
        cardMovement.handleHideLoader(null, true)
    }
}
