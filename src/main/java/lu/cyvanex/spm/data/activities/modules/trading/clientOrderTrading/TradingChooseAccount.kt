/*
 * Single callback that delivers the account picked for a trading order.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount

interface TradingChooseAccount {

	fun onAccountChoosed(account: SPMAccount)

}
