/*
 * Declares a settings screen contract of two no-argument void methods: view binding and an
 * eligibility check.
 */
package lu.cyvanex.spm.data.activities.modules.settings;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface SettingsFragment extends SPMActivityInterface {
    void bindView();

    void checkIfRootIsEligible();
}
