package lu.cyvanex.spm.core.utils.application.activities

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Extension Method to delete duplicate code inside Fragments
 *
 * Begins a transaction, lets [func] configure it and commits the result.
 */

fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction){
    // commit() runs on whatever transaction func returns, normally the receiver after chaining.
    beginTransaction().func().commit()
}
