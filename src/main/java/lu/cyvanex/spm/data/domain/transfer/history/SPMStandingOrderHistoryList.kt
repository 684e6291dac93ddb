/*
 * Wraps a mutable list of standing-order history records, empty by default.
 */
package lu.cyvanex.spm.data.domain.transfer.history

class SPMStandingOrderHistoryList {
    var standingOrderHistoryList: MutableList<SPMStandingOrderHistory> = mutableListOf()

    constructor()

    /**
     * Keeps the caller's list instance, so changes made to it afterwards show here.
     */
    constructor(standingOrderHistoryList: MutableList<SPMStandingOrderHistory>) {
        this.standingOrderHistoryList = standingOrderHistoryList
    }
}
