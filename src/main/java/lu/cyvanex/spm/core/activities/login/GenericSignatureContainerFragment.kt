/*
 * Inflates the generic signature layout and, once the view exists, hands it to the host
 * GenericSignatureActivity's bindView so the activity wires the widgets itself; any other host
 * makes the cast fail.
 */
package lu.cyvanex.spm.core.activities.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment

class GenericSignatureContainerFragment : SPMFragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var mView : View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mView = inflater.inflate(R.layout.generic_abstract_signature_activity, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as GenericSignatureActivity).bindView(view)
    }

}
