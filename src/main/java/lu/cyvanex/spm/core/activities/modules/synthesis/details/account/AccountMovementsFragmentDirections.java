/*
 * Gives the account-movements screen one static factory method for each navigation action it can
 * take. Five of them return ActionOnlyNavDirections that carry only an action id and no arguments.
 * The sixth returns a mutable action object whose chained setters fill a HashMap. Its getArguments
 * turns that map into a Bundle under the keys "spmAssetHistory" and "isBglAccount", the same keys
 * that AccountMovementDetailsFragmentArgs.fromBundle reads on the detail screen. The constructors
 * are private, so the static methods are the only way to get these objects.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory;

@SuppressWarnings("unused")
public class AccountMovementsFragmentDirections {
    private AccountMovementsFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAccountMovementsFragmentToAccountRibFragment() {
        // The result carries only the action id, so the destination receives no arguments from
        // this call.
        return new ActionOnlyNavDirections(R.id.action_accountMovementsFragment_to_accountRibFragment);
    }

    @NonNull
    public static NavDirections actionAccountMovementsFragmentToAccountCharacteristicsFragment() {
        return new ActionOnlyNavDirections(R.id.action_accountMovementsFragment_to_accountCharacteristicsFragment);
    }

    @NonNull
    public static NavDirections actionAccountMovementsFragmentToNavDocuments() {
        return new ActionOnlyNavDirections(R.id.action_accountMovementsFragment_to_nav_documents);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static NavDirections actionAccountMovementsFragmentToNavDashboard() {
        return new ActionOnlyNavDirections(R.id.action_accountMovementsFragment_to_nav_dashboard);
    }

    @NonNull
    public static AccountMovementsFragmentDirections.ActionAccountMovementsFragmentToAccountMovementDetailsFragment actionAccountMovementsFragmentToAccountMovementDetailsFragment() {
        // Each call returns a new object with an empty map; the caller sets arguments on it before
        // navigating.
        return new AccountMovementsFragmentDirections.ActionAccountMovementsFragmentToAccountMovementDetailsFragment();
    }

    @NonNull
    public static NavDirections actionAccountMovementsFragmentToNavMesComptes() {
        return new ActionOnlyNavDirections(R.id.action_accountMovementsFragment_to_nav_mes_comptes);
    }

    @SuppressWarnings("unused")
    public static class ActionAccountMovementsFragmentToAccountMovementDetailsFragment implements NavDirections {
        /**
         * Holds only the values set through the setters; a key never set is filled in with a
         * default by getArguments.
         */
        private final HashMap arguments = new HashMap();
        @SuppressWarnings("unused")
        public AccountMovementsFragmentDirections.ActionAccountMovementsFragmentToAccountMovementDetailsFragment setSpmAssetHistory(@Nullable SPMAssetHistory spmAssetHistory) {
            // Returns this, so calls can be chained, for example
            // ...setSpmAssetHistory(h).setIsBglAccount(true).
            this.arguments.put("spmAssetHistory", spmAssetHistory);
            return this;
        }
        @SuppressWarnings("unused")
        public AccountMovementsFragmentDirections.ActionAccountMovementsFragmentToAccountMovementDetailsFragment setIsBglAccount(boolean isBglAccount) {
            this.arguments.put("isBglAccount", isBglAccount);
            return this;
        }

        /**
         * Private, so the only way to get an instance is the static factory in the outer class.
         */
        private ActionAccountMovementsFragmentToAccountMovementDetailsFragment() {
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Builds a new Bundle on each call from the current map, so setter calls made
            // afterwards show up in the next call.
            if (arguments.containsKey("spmAssetHistory")) {
                SPMAssetHistory spmAssetHistory = (SPMAssetHistory) arguments.get("spmAssetHistory");
                // The class is checked rather than the value; a null history always goes through
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(SPMAssetHistory.class) || spmAssetHistory == null) {
                    __result.putParcelable("spmAssetHistory", (Parcelable) Parcelable.class.cast(spmAssetHistory));
                } else if (Serializable.class.isAssignableFrom(SPMAssetHistory.class)) {
                    __result.putSerializable("spmAssetHistory", (Serializable) Serializable.class.cast(spmAssetHistory));
                } else {
                    throw new UnsupportedOperationException(SPMAssetHistory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset history is still written as a null entry, so the destination finds the
                // key.
                __result.putSerializable("spmAssetHistory", null);
            }
            if (arguments.containsKey("isBglAccount")) {
                boolean isBglAccount = (boolean) arguments.get("isBglAccount");
                __result.putBoolean("isBglAccount", isBglAccount);
            } else {
                // An unset flag is written as false, the same value
                // AccountMovementDetailsFragmentArgs.fromBundle uses when the key is missing.
                __result.putBoolean("isBglAccount", false);
            }
            return __result;
        }

        @SuppressWarnings("WeakerAccess")
        @Nullable
        public SPMAssetHistory getSpmAssetHistory() {
            return (SPMAssetHistory) arguments.get("spmAssetHistory");
        }

        public boolean getIsBglAccount() {
            // Like getArguments, this getter returns false if setIsBglAccount was never
            // called.
            return arguments.containsKey("isBglAccount") && (boolean) arguments.get("isBglAccount");
        }

        @Override
        @SuppressWarnings("WeakerAccess")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AccountMovementsFragmentDirections.ActionAccountMovementsFragmentToAccountMovementDetailsFragment that = (AccountMovementsFragmentDirections.ActionAccountMovementsFragmentToAccountMovementDetailsFragment) object;
            if (arguments.containsKey("spmAssetHistory") != that.arguments.containsKey("spmAssetHistory")) {
                return false;
            }
            if (getSpmAssetHistory() != null ? !getSpmAssetHistory().equals(that.getSpmAssetHistory()) : that.getSpmAssetHistory() != null) {
                return false;
            }
            if (arguments.containsKey("isBglAccount") != that.arguments.containsKey("isBglAccount")) {
                return false;
            }
            if (getIsBglAccount() != that.getIsBglAccount()) {
                return false;
            }
            // The action id is compared as well as the arguments. Every instance of this class
            // returns the same id, so in practice only the arguments decide the result.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("WeakerAccess")
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSpmAssetHistory() != null ? getSpmAssetHistory().hashCode() : 0);
            result = 31 * result + (getIsBglAccount() ? 1 : 0);
            // With no history and the flag false: 31*1+0 = 31, then 31*31+0 = 961, then 31*961
            // plus the action id, which is 29791 plus that id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("WeakerAccess")
        public String toString() {
            return "ActionAccountMovementsFragmentToAccountMovementDetailsFragment(actionId=" + getActionId() + "){"
                    + "spmAssetHistory=" + getSpmAssetHistory()
                    + ", isBglAccount=" + getIsBglAccount()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed for this class; it is the same id that the outer factory method's action
            // stands for.
            return R.id.action_accountMovementsFragment_to_accountMovementDetailsFragment;
        }
    }
}
