/*
 * Callback for a tap on the action bar's right-hand close control.
 */
package lu.cyvanex.spm.data.activities

interface ActionBarListener {
    fun onClickOnRightClose()
}
