/*
 * A clickable text span that, when tapped, sets the owning trading fragment's openExternal flag
 * and then starts an ACTION_VIEW intent for a fixed https address.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class FactsetLinkSpan(private val fragment: TradingFragmentImpl) : ClickableSpan() {
    override fun onClick(view: View) {
        fragment.openExternal = true
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.factset.com/analytics/digital-solutions-for-wealth"))
        fragment.startActivity(intent)
    }
}
