/*
 * Enumerates the carousel kinds: one for accounts and two credit card variants.
 */
package lu.cyvanex.spm.core.utils.cardView

enum class CarouselType{
    ACCOUNT,
    CREDITCARD,
    CREDITCARD_IMAGE
}
