/*
 * Defines three transfer categories: INTRA, INTER and OTHER.
 */
package lu.cyvanex.spm.data.domain.transfer

enum class SPMTransferType {
    INTRA, INTER, OTHER
}
