/*
 * Callback contract that GenericController uses to reach its fragment.
 */
package lu.cyvanex.spm.core.genericDocumentation

interface GenericInterface {
    fun doSomething()
}
