/*
 * Builds the navigation actions available from the choose-account screen. The action to the
 * congratulations screen carries no arguments and only a fixed action id. The action to the bank
 * consent screen is a mutable NavDirections: its chained setters fill a map, which getArguments
 * turns into a Bundle when navigation reads it. The remaining methods return the add-bank graph's
 * global actions by delegating to NavGraphAggAddBankDirections.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphAggAddBankDirections;
import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.aggregation.Bank;

public class ChooseAccountFragmentDirections {
    private ChooseAccountFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionChooseAccountFragmentToCongratulationsFragment() {
        // Carries an empty argument set; the action id alone identifies the destination.
        return new ActionOnlyNavDirections(R.id.action_chooseAccountFragment_to_congratulationsFragment);
    }

    @NonNull
    public static ActionChooseAccountFragmentToConsentAccountOnBankFragment actionChooseAccountFragmentToConsentAccountOnBankFragment() {
        // Starts with no keys set, and getArguments supplies defaults for any setter not called
        // before navigating.
        return new ActionChooseAccountFragmentToConsentAccountOnBankFragment();
    }

    @NonNull
    public static NavGraphAggAddBankDirections.ActionGlobalAcceptCGUFragment actionGlobalAcceptCGUFragment() {
        return NavGraphAggAddBankDirections.actionGlobalAcceptCGUFragment();
    }

    @NonNull
    public static NavDirections actionGlobalChooseBankFragment() {
        return NavGraphAggAddBankDirections.actionGlobalChooseBankFragment();
    }

    @NonNull
    public static NavGraphAggAddBankDirections.ActionGlobalConnectToABankFragment actionGlobalConnectToABankFragment() {
        return NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment();
    }

    @NonNull
    public static NavDirections actionGlobalNavMesComptes() {
        return NavGraphAggAddBankDirections.actionGlobalNavMesComptes();
    }

    @NonNull
    public static NavGraphAggAddBankDirections.ActionGlobalNavAggConfiguration actionGlobalNavAggConfiguration() {
        return NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration();
    }

    @NonNull
    public static NavDirections actionGlobalNavDashboard() {
        return NavGraphAggAddBankDirections.actionGlobalNavDashboard();
    }

    /**
     * Each instance owns its map, so actions from separate factory calls share no arguments.
     * Setters return this and can run in any order before navigation.
     */
    public static class ActionChooseAccountFragmentToConsentAccountOnBankFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Private so instances come only from the factory method.
         */
        private ActionChooseAccountFragmentToConsentAccountOnBankFragment() {
        }

        @NonNull
        public ActionChooseAccountFragmentToConsentAccountOnBankFragment setBank(@Nullable Bank bank) {
            this.arguments.put("bank", bank);
            return this;
        }

        @NonNull
        public ActionChooseAccountFragmentToConsentAccountOnBankFragment setConnectionId(@Nullable String connectionId) {
            this.arguments.put("connectionId", connectionId);
            return this;
        }

        @NonNull
        public ActionChooseAccountFragmentToConsentAccountOnBankFragment setUrl(@NonNull String url) {
            // Checks at run time because the annotation alone does not stop a Java caller from
            // passing null. The check runs before the put, so a rejected call leaves any earlier
            // url in place.
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("url", url);
            return this;
        }

        @NonNull
        public ActionChooseAccountFragmentToConsentAccountOnBankFragment setRedirectUri(@Nullable String redirectUri) {
            // Null is accepted and still adds the key, which equals then treats as set.
            this.arguments.put("redirectUri", redirectUri);
            return this;
        }

        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Writes all four keys whether or not their setters ran, so the destination always
            // finds each key. A new Bundle is built on every call, so changes to it do not reach
            // this action.
            Bundle __result = new Bundle();
            if (arguments.containsKey("bank")) {
                Bank bank = (Bank) arguments.get("bank");
                // A null bank passes through putParcelable because casting null succeeds, whatever
                // the Bank type.
                if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
                    __result.putParcelable("bank", Parcelable.class.cast(bank));
                } else if (Serializable.class.isAssignableFrom(Bank.class)) {
                    __result.putSerializable("bank", Serializable.class.cast(bank));
                } else {
                    throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset bank goes in as a null entry, so the destination reads null just as
                // after setBank(null).
                __result.putSerializable("bank", null);
            }
            if (arguments.containsKey("connectionId")) {
                String connectionId = (String) arguments.get("connectionId");
                __result.putString("connectionId", connectionId);
            } else {
                __result.putString("connectionId", null);
            }
            if (arguments.containsKey("url")) {
                String url = (String) arguments.get("url");
                __result.putString("url", url);
            } else {
                // Unlike the other keys, an unset url is written as a fixed non-null default
                // string rather than null.
                __result.putString("url", "\"\"");
            }
            if (arguments.containsKey("redirectUri")) {
                String redirectUri = (String) arguments.get("redirectUri");
                __result.putString("redirectUri", redirectUri);
            } else {
                __result.putString("redirectUri", null);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Bank getBank() {
            return (Bank) arguments.get("bank");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getConnectionId() {
            return (String) arguments.get("connectionId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getUrl() {
            // Returns the map value as stored, not the default that getArguments writes when
            // setUrl was never called.
            return (String) arguments.get("url");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getRedirectUri() {
            return (String) arguments.get("redirectUri");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionChooseAccountFragmentToConsentAccountOnBankFragment that = (ActionChooseAccountFragmentToConsentAccountOnBankFragment) object;
            // Compares key presence and value for each argument, then the action id. An action
            // where setConnectionId(null) ran differs from one where it never ran, though both put
            // a null connectionId in getArguments.
            if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
                return false;
            }
            if (getBank() != null ? !getBank().equals(that.getBank()) : that.getBank() != null) {
                return false;
            }
            if (arguments.containsKey("connectionId") != that.arguments.containsKey("connectionId")) {
                return false;
            }
            if (getConnectionId() != null ? !getConnectionId().equals(that.getConnectionId()) : that.getConnectionId() != null) {
                return false;
            }
            if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                return false;
            }
            if (arguments.containsKey("redirectUri") != that.arguments.containsKey("redirectUri")) {
                return false;
            }
            if (getRedirectUri() != null ? !getRedirectUri().equals(that.getRedirectUri()) : that.getRedirectUri() != null) {
                return false;
            }
            // The id is a constant, so this check passes for any two instances of this class.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Adds the action id last and hashes values only, which stays consistent with equals
            // because equal instances have equal values.
            int result = 1;
            result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
            result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
            result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
            result = 31 * result + (getRedirectUri() != null ? getRedirectUri().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionChooseAccountFragmentToConsentAccountOnBankFragment(actionId=" + getActionId() + "){"
                + "bank=" + getBank()
                + ", connectionId=" + getConnectionId()
                + ", url=" + getUrl()
                + ", redirectUri=" + getRedirectUri()
                + "}";
        }

        @Override
        @IdRes
        public int getActionId() {
            // Names this action in the app's navigation resources; equals, hashCode and toString
            // all include it.
            return R.id.action_chooseAccountFragment_to_consentAccountOnBankFragment;
        }
    }
}
