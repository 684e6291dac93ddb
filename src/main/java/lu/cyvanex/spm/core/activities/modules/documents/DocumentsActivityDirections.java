/*
 * Passes the two global actions through from DashboardNavGraphDirections for use by this activity.
 * The private constructor keeps the class static-only.
 */
package lu.cyvanex.spm.core.activities.modules.documents;

import androidx.navigation.NavDirections;

import lu.cyvanex.spm.core.DashboardNavGraphDirections;

public class DocumentsActivityDirections {
    private DocumentsActivityDirections() {
    }

    public static NavDirections actionGlobalNavParametres() {
        return DashboardNavGraphDirections.actionGlobalNavParametres();
    }

    public static NavDirections actionGlobalNavDiscoverCreditCards() {
        return DashboardNavGraphDirections.actionGlobalNavDiscoverCreditCards();
    }
}
