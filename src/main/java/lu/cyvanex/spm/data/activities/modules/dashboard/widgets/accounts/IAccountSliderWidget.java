/*
 * Empty type with no methods, so implementing it adds no obligations.
 */
package lu.cyvanex.spm.data.activities.modules.dashboard.widgets.accounts;

public interface IAccountSliderWidget {
}
