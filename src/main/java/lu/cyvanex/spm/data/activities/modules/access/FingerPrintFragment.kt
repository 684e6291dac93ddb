package lu.cyvanex.spm.data.activities.modules.access

/** Define basics methods needed from a fingerprint fragment. */
interface FingerPrintFragment {
    /** Init the view of the fragment and the listeners attached. */
    fun initView()

    /** Add datas to the current fragment. */
    fun bindView()

    /** Change the current module to the password one. */
    fun navigateToPasswordFragment()
}
