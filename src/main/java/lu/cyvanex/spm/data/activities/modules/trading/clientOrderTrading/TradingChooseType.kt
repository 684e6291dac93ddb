/*
 * Single callback that delivers the chosen client order limit type for trading.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading

import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType

interface TradingChooseType {

	fun onTypeChoosed(orderType: ClientOrderLimitType)

}
