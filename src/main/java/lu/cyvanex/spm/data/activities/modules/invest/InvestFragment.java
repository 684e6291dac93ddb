/*
 * Empty type with no methods, so implementers take on no obligations.
 */
package lu.cyvanex.spm.data.activities.modules.invest;

public interface InvestFragment {

}
