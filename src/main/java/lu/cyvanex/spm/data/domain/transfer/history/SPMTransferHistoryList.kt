/*
 * Wraps a mutable list of transfer history entries; empty by default.
 */
package lu.cyvanex.spm.data.domain.transfer.history

class SPMTransferHistoryList @JvmOverloads constructor(var transferHistoryList: MutableList<SPMTransferHistory> = ArrayList<SPMTransferHistory>())
