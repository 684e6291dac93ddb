/*
 * Data class for a card's lock state, eligibility and selected card.
 */
package lu.cyvanex.spm.data.models.cards

data class LockedUnlockedModel(
    var isCardLocked: Boolean = false,
    var isCardEligible: Boolean = false,
    var currentCardSelected: String = ""
)
