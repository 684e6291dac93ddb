/*
 * Routes each click to the single-click or the double-click callback, based on the time since the
 * previous click.
 */
package lu.cyvanex.spm.core.utils.listener;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener
{
	
	private static final long DOUBLE_CLICK_TIME_DELTA = 200;//milliseconds
	
	long lastClickTime = 0;
	
	@Override
	public void onClick(View v)
	{
		long clickTime = System.currentTimeMillis();
		// A click 150 ms after the previous one counts as a double click; a gap of 200 ms or more
		// counts as a single click.
		if( ( clickTime - lastClickTime ) < DOUBLE_CLICK_TIME_DELTA )
		{
			onDoubleClick( v );
		}
		else
		{
			onSingleClick( v );
		}
		lastClickTime = clickTime;
	}
	
	public abstract void onSingleClick( View v );
	
	public abstract void onDoubleClick( View v );
	
}
