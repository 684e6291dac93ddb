/*
 * Builds the navigation directions that leave the accounts screen. Each static factory names one
 * action id, and whatever consumes a NavDirections reads that id through getActionId and the
 * destination's inputs through getArguments. Actions without inputs come back as
 * ActionOnlyNavDirections. Three actions come back as builder objects whose chained setters record
 * values in a per-instance map keyed by argument name. Each getArguments call turns that map into
 * a new Bundle, writing false for an unset flag and null for an unset object or string. equals,
 * hashCode and toString read the same map through the getters and key presence, so a setter called
 * after the object sits in a hash-based collection changes its hash.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.aggregation.AccountData;
import lu.cyvanex.spm.data.domain.aggregation.Bank;
import lu.cyvanex.spm.data.domain.aggregation.ConnectionPermissionStatus;

public class SynthesisFragmentImplDirections {
    /**
     * The private constructor leaves the static factories as the only entry points, and the class
     * holds no state.
     */
    private SynthesisFragmentImplDirections() {}

    @NonNull
    public static NavDirections actionNavMesComptesToNavDashboard() {
        // Carries only the action id, so the destination gets no arguments from this action; the
        // other ActionOnlyNavDirections factories below follow the same pattern.
        return new ActionOnlyNavDirections(R.id.action_nav_mes_comptes_to_nav_dashboard);
    }

    @NonNull
    public static ActionNavMesComptesToAccountMovementsFragment actionNavMesComptesToAccountMovementsFragment() {
        // Starts with an empty argument map; until a setter runs, getArguments writes false for
        // isBglAccount and null for bank, account and permissionId.
        return new ActionNavMesComptesToAccountMovementsFragment();
    }

    @NonNull
    public static NavDirections actionNavMesComptesToCreditCardMovementsFragment() {
        return new ActionOnlyNavDirections(R.id.action_nav_mes_comptes_to_creditCardMovementsFragment);
    }

    @NonNull
    public static NavDirections actionNavMesComptesToNavPortfolio() {
        return new ActionOnlyNavDirections(R.id.action_nav_mes_comptes_to_nav_portfolio);
    }

    @NonNull
    public static NavDirections actionNavMesComptesToNavOpeningAccount() {
        return new ActionOnlyNavDirections(R.id.action_nav_mes_comptes_to_nav_opening_account);
    }

    @NonNull
    public static NavDirections actionNavMesComptesToNavPortfolioRetail() {
        return new ActionOnlyNavDirections(R.id.action_nav_mes_comptes_to_nav_portfolio_retail);
    }

    @NonNull
    public static NavDirections actionNavMesComptesToNavDiscoverCreditCards() {
        return new ActionOnlyNavDirections(R.id.action_nav_mes_comptes_to_nav_discover_credit_cards);
    }

    @NonNull
    public static ActionNavMesComptesToNavAggAddBank actionNavMesComptesToNavAggAddBank() {
        // The returned builder starts empty, so its three flags read false and bank and
        // connectionId read null until set.
        return new ActionNavMesComptesToNavAggAddBank();
    }

    @NonNull
    public static ActionNavMesComptesToNavAggConfiguration actionNavMesComptesToNavAggConfiguration() {
        // The returned builder starts empty; its two flags read false and connectionId and
        // permissionStatus read null until set.
        return new ActionNavMesComptesToNavAggConfiguration();
    }

    /**
     * Builder for the account-movements action: setters return this so calls chain, and each
     * setter overwrites any earlier value under the same key, so the last call wins.
     */
    public static class ActionNavMesComptesToAccountMovementsFragment implements NavDirections {
        /**
         * Raw map from argument name to boxed value. A key present with a null value, as after
         * setBank(null), differs from an absent key in equals, though getArguments writes null for
         * both.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavMesComptesToAccountMovementsFragment() {
        }

        @NonNull
        public ActionNavMesComptesToAccountMovementsFragment setIsBglAccount(boolean isBglAccount) {
            // The boolean is autoboxed, and only this setter writes the key, so its value is never
            // null, which the unboxing casts below rely on.
            arguments.put("isBglAccount", isBglAccount);
            return this;
        }

        @NonNull
        public ActionNavMesComptesToAccountMovementsFragment setBank(Bank bank) {
            // Null is accepted and stored, which still marks the key as present.
            arguments.put("bank", bank);
            return this;
        }

        @NonNull
        public ActionNavMesComptesToAccountMovementsFragment setAccount(AccountData account) {
            arguments.put("account", account);
            return this;
        }      @NonNull

        public ActionNavMesComptesToAccountMovementsFragment setPermissionId(String permissionId) {
            arguments.put("permissionId", permissionId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A new bundle per call, so it reflects every setter called before this call, and
            // later changes to the bundle do not reach this map.
            Bundle bundle = new Bundle();
            if (arguments.containsKey("isBglAccount")) {
                // Unboxing cannot meet null here, because the key is present and the setter stored
                // a non-null Boolean.
                boolean isBglAccount = (boolean) arguments.get("isBglAccount");
                bundle.putBoolean("isBglAccount", isBglAccount);
            } else {
                // An unset flag becomes false here, which getIsBglAccount() on the same object also
                // returns.
                bundle.putBoolean("isBglAccount", false);
            }
            // An unset bank still gets a key holding null, so the destination finds the key in
            // every case.
            if (arguments.containsKey("bank")) {
                Bank bank = (Bank) arguments.get("bank");
                // The test is on the declared class, not the value, so every non-null bank takes
                // the same branch; a null bank always goes through putParcelable, since Class.cast
                // passes null through.
                if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
                    bundle.putParcelable("bank", (Parcelable) Parcelable.class.cast(bank));
                } else if (Serializable.class.isAssignableFrom(Bank.class)) {
                    // Reached only when Bank is Serializable but not Parcelable; an enum type
                    // lands here, since every enum implements Serializable.
                    bundle.putSerializable("bank", (Serializable) Serializable.class.cast(bank));
                } else {
                    // Thrown when getArguments runs, not when setBank runs, and only for a
                    // non-null bank whose class implements neither interface.
                    throw new UnsupportedOperationException(Bank.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else
                bundle.putSerializable("bank", null);
            if (arguments.containsKey("account")) {
                AccountData account = (AccountData) arguments.get("account");
                // Same class-level test as for bank: a null account or a Parcelable AccountData
                // goes through putParcelable, otherwise Serializable, otherwise the exception
                // below.
                if (Parcelable.class.isAssignableFrom(AccountData.class) || account == null) {
                    bundle.putParcelable("account", (Parcelable) Parcelable.class.cast(account));
                } else if (Serializable.class.isAssignableFrom(AccountData.class)) {
                    bundle.putSerializable("account", (Serializable) Serializable.class.cast(account));
                } else {
                    throw new UnsupportedOperationException(AccountData.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else
                bundle.putSerializable("account", null);
            // A string needs no type test; unset and explicitly null both end as a null string
            // under the key.
            if (arguments.containsKey("permissionId"))
                bundle.putString("permissionId", (String) arguments.get("permissionId"));
            else
                bundle.putString("permissionId", null);
            // The bundle always carries four keys, whichever setters ran.
            return bundle;
        }

        /**
         * Unboxes the stored value. An unset flag reads as false, as getArguments writes. equals,
         * hashCode and toString call this getter too.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsBglAccount() {
            // containsKey runs first, so an absent key never reaches the cast, where unboxing null
            // would throw NullPointerException.
            return arguments.containsKey("isBglAccount") && (boolean) arguments.get("isBglAccount");
        }

        @SuppressWarnings("unchecked")
        public Bank getBank() {
            // Returns null both when setBank was never called and when it was called with null;
            // only equals tells the two apart, through containsKey.
            return ((Bank) arguments.get("bank"));
        }

        @SuppressWarnings("unchecked")
        public AccountData getAccount() {
            return ((AccountData) arguments.get("account"));
        }

        public String getPermissionId() {
            return (String) arguments.get("permissionId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // getClass rather than instanceof, so only objects of this exact class can be equal.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavMesComptesToAccountMovementsFragment that = (ActionNavMesComptesToAccountMovementsFragment) object;
            // Presence is checked before value: setIsBglAccount(false) on one side and no call on
            // the other makes equals return false, although both getters and both bundles agree.
            if (arguments.containsKey("isBglAccount") != that.arguments.containsKey("isBglAccount")) {
                return false;
            }
            // If isBglAccount was never set on either side, both getters return false.
            if (getIsBglAccount() != that.getIsBglAccount()) {
                return false;
            }
            if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
                return false;
            }
            // Two null banks match, a null and a non-null do not; otherwise Bank.equals decides.
            if (getBank() != null ? !getBank().equals(that.getBank()) : that.getBank() != null) {
                return false;
            }
            if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
                return false;
            }
            if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
                return false;
            }
            if (arguments.containsKey("permissionId") != that.arguments.containsKey("permissionId")) {
                return false;
            }
            if (getPermissionId() != null ? !getPermissionId().equals(that.getPermissionId()) : that.getPermissionId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds each value in order with the multiplier 31, and int overflow wraps silently.
            // With nothing set the steps give 31, 961, 29791 and 923521, and the result is
            // 28629151 plus the action id. Key presence is left out, so objects that equals keeps
            // apart, such as unset versus false, can share a hash, which the equals contract
            // allows.
            int result = 1;
            result = 31 * result + (getIsBglAccount() ? 1 : 0);
            result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
            result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
            result = 31 * result + (getPermissionId() != null ? getPermissionId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Reads the flags through their getters, so an unset isBglAccount shows as false.
         */
        @Override
        public String toString() {
            // A null or unset bank, account or permissionId prints as null, so the output cannot
            // show whether a setter ran.
            return "ActionNavMesComptesToAccountMovementsFragment(actionId=" + getActionId() + "){"
                    + "isBglAccount=" + getIsBglAccount()
                    + ", bank=" + getBank()
                    + ", account=" + getAccount()
                    + ", permissionId=" + getPermissionId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed for every instance; the setters change only the arguments, never which action
            // is taken.
            return R.id.action_nav_mes_comptes_to_accountMovementsFragment;
        }
    }

    /**
     * Builder for the add-bank action. Its three boolean flags default to false in the bundle and
     * in the getters, which equals, hashCode and toString use.
     */
    public static class ActionNavMesComptesToNavAggAddBank implements NavDirections {
        /**
         * Holds only keys whose setters ran; the three flags are absent, not false, until set.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavMesComptesToNavAggAddBank() {
        }

        @NonNull
        public ActionNavMesComptesToNavAggAddBank setIsAddExternalAccount(boolean isAddExternalAccount) {
            // Stored boxed and never null, since only this setter writes the key; the same holds
            // for the other two flag setters.
            arguments.put("isAddExternalAccount", isAddExternalAccount);
            return this;
        }

        @NonNull
        public ActionNavMesComptesToNavAggAddBank setIsComeFromSynthesis(boolean isComeFromSynthesis) {
            arguments.put("isComeFromSynthesis", isComeFromSynthesis);
            return this;
        }

        @NonNull
        public ActionNavMesComptesToNavAggAddBank setIsSynthesisError(boolean isSynthesisError) {
            arguments.put("isSynthesisError", isSynthesisError);
            return this;
        }

        @NonNull
        public ActionNavMesComptesToNavAggAddBank setBank(Bank bank) {
            // Null is stored as a present key, which equals tells apart from never calling
            // setBank.
            arguments.put("bank", bank);
            return this;
        }

        @NonNull
        public ActionNavMesComptesToNavAggAddBank setConnectionId(String connectionId) {
            // A null connection id is kept as a present key, like a null bank.
            arguments.put("connectionId", connectionId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Writes the keys in a fixed order; each flag falls back to false and each object to
            // null, so the bundle always holds five keys.
            Bundle bundle = new Bundle();
            if (arguments.containsKey("isAddExternalAccount")) {
                boolean isAddExternalAccount = (boolean) arguments.get("isAddExternalAccount");
                bundle.putBoolean("isAddExternalAccount", isAddExternalAccount);
            } else {
                bundle.putBoolean("isAddExternalAccount", false);
            }
            if (arguments.containsKey("isComeFromSynthesis")) {
                boolean isComeFromSynthesis = (boolean) arguments.get("isComeFromSynthesis");
                bundle.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
            } else {
                bundle.putBoolean("isComeFromSynthesis", false);
            }
            if (arguments.containsKey("isSynthesisError")) {
                boolean isSynthesisError = (boolean) arguments.get("isSynthesisError");
                bundle.putBoolean("isSynthesisError", isSynthesisError);
            } else {
                bundle.putBoolean("isSynthesisError", false);
            }
            if (arguments.containsKey("bank")) {
                Bank bank = (Bank) arguments.get("bank");
                // As in the movements action, the test is on the Bank class; a null bank always
                // takes putParcelable.
                if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
                    bundle.putParcelable("bank", (Parcelable) Parcelable.class.cast(bank));
                } else if (Serializable.class.isAssignableFrom(Bank.class)) {
                    bundle.putSerializable("bank", (Serializable) Serializable.class.cast(bank));
                } else {
                    // Reached only for a non-null bank whose class implements neither interface,
                    // and only when getArguments runs.
                    throw new UnsupportedOperationException(Bank.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putSerializable("bank", null);
            }
            if (arguments.containsKey("connectionId")) {
                // A set connection id, null included, is copied as it is.
                bundle.putString("connectionId", (String) arguments.get("connectionId"));
            } else
                bundle.putString("connectionId", null);
            return bundle;
        }

        /**
         * Returns false if setIsAddExternalAccount was never called, as getArguments writes.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsAddExternalAccount() {
            return arguments.containsKey("isAddExternalAccount") && (boolean) arguments.get("isAddExternalAccount");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsComeFromSynthesis() {
            // Same short-circuit as the other flag getters: containsKey runs first, so a missing
            // key is never unboxed.
            return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsSynthesisError() {
            return arguments.containsKey("isSynthesisError") && (boolean) arguments.get("isSynthesisError");
        }

        @SuppressWarnings("unchecked")
        public Bank getBank() {
            // Returns null for both an unset bank and setBank(null).
            return ((Bank) arguments.get("bank"));
        }

        public String getConnectionId() {
            return (String) arguments.get("connectionId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavMesComptesToNavAggAddBank that = (ActionNavMesComptesToNavAggAddBank) object;
            // Each argument is compared first by presence, then by value, in declaration order;
            // the first mismatch returns false.
            if (arguments.containsKey("isAddExternalAccount") != that.arguments.containsKey("isAddExternalAccount")) {
                return false;
            }
            if (getIsAddExternalAccount() != that.getIsAddExternalAccount()) {
                return false;
            }
            if (arguments.containsKey("isComeFromSynthesis") != that.arguments.containsKey("isComeFromSynthesis")) {
                return false;
            }
            if (getIsComeFromSynthesis() != that.getIsComeFromSynthesis()) {
                return false;
            }
            if (arguments.containsKey("isSynthesisError") != that.arguments.containsKey("isSynthesisError")) {
                return false;
            }
            if (getIsSynthesisError() != that.getIsSynthesisError()) {
                return false;
            }
            if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
                return false;
            }
            if (getBank() != null ? !getBank().equals(that.getBank()) : that.getBank() != null) {
                return false;
            }
            if (arguments.containsKey("connectionId") != that.arguments.containsKey("connectionId")) {
                return false;
            }
            // String.equals compares content, so two different string objects with the same
            // characters match.
            if (getConnectionId() != null ? !getConnectionId().equals(that.getConnectionId()) : that.getConnectionId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Every boolean getter here reads an unset flag as false, as getArguments writes.
         */
        @Override
        public int hashCode() {
            // With only isAddExternalAccount set to true, the steps give 32, 992, 30752, 953312
            // and 29552672, and the result is 916132832 plus the action id, wrapping on overflow;
            // with nothing set it is 887503681 plus the action id.
            int result = 1;
            result = 31 * result + (getIsAddExternalAccount() ? 1 : 0);
            result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
            result = 31 * result + (getIsSynthesisError() ? 1 : 0);
            result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
            result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Values come from the getters, so a never-set and a null bank or connectionId both
            // print null.
            return "ActionNavMesComptesToNavAggAddBank(actionId=" + getActionId() + "){"
                    + "isAddExternalAccount=" + getIsAddExternalAccount()
                    + ", isComeFromSynthesis=" + getIsComeFromSynthesis()
                    + ", isSynthesisError=" + getIsSynthesisError()
                    + ", bank=" + getBank()
                    + ", connectionId=" + getConnectionId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed per class, so every instance navigates along the same action.
            return R.id.action_nav_mes_comptes_to_nav_agg_add_bank;
        }
    }


    /**
     * Builder for the configuration action. An unset boolean flag reads as false in the getters,
     * equals, hashCode and toString, as getArguments also falls back to false.
     */
    public static class ActionNavMesComptesToNavAggConfiguration implements NavDirections {
        /**
         * Keys appear only after their setters run.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavMesComptesToNavAggConfiguration() {
        }

        @NonNull
        public ActionNavMesComptesToNavAggConfiguration setIsComeFromSynthesis(boolean isComeFromSynthesis) {
            arguments.put("isComeFromSynthesis", isComeFromSynthesis);
            return this;
        }

        public ActionNavMesComptesToNavAggConfiguration setIsComeFromSettings(boolean isComeFromSettings) {
            // Stored boxed; only this setter writes the key, so the value is never null.
            arguments.put("isComeFromSettings", isComeFromSettings);
            return this;
        }

        @NonNull
        public ActionNavMesComptesToNavAggConfiguration setConnectionId(String connectionId) {
            arguments.put("connectionId", connectionId);
            return this;
        }

        @NonNull
        public ActionNavMesComptesToNavAggConfiguration setPermissionStatus(ConnectionPermissionStatus permissionStatus) {
            // Null is stored as a present key, which equals tells apart from an unset status.
            arguments.put("permissionStatus", permissionStatus);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Builds four keys every time: the two flags default to false, connectionId and
            // permissionStatus to null.
            Bundle bundle = new Bundle();
            if (arguments.containsKey("isComeFromSynthesis")) {
                boolean isComeFromSynthesis = (boolean) arguments.get("isComeFromSynthesis");
                bundle.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
            } else {
                bundle.putBoolean("isComeFromSynthesis", false);
            }
            if (arguments.containsKey("isComeFromSettings")) {
                boolean isComeFromSettings = (boolean) arguments.get("isComeFromSettings");
                bundle.putBoolean("isComeFromSettings", isComeFromSettings);
            } else {
                bundle.putBoolean("isComeFromSettings", false);
            }
            if (arguments.containsKey("connectionId")) {
                bundle.putString("connectionId", (String) arguments.get("connectionId"));
            } else
                bundle.putString("connectionId", null);
            if (arguments.containsKey("permissionStatus")) {
                ConnectionPermissionStatus permissionStatus = (ConnectionPermissionStatus) arguments.get("permissionStatus");
                // The type test is on ConnectionPermissionStatus itself, so the branch is fixed
                // for every non-null value; a null status goes through putParcelable.
                if (Parcelable.class.isAssignableFrom(ConnectionPermissionStatus.class) || permissionStatus == null) {
                    bundle.putParcelable("permissionStatus", (Parcelable) Parcelable.class.cast(permissionStatus));
                } else if (Serializable.class.isAssignableFrom(ConnectionPermissionStatus.class)) {
                    // Used when the status type is Serializable but not Parcelable; an enum type
                    // qualifies, since every enum implements Serializable.
                    bundle.putSerializable("permissionStatus", (Serializable) Serializable.class.cast(permissionStatus));
                } else {
                    // Thrown from getArguments, and only for a non-null status whose class
                    // implements neither interface.
                    throw new UnsupportedOperationException(ConnectionPermissionStatus.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else
                bundle.putSerializable("permissionStatus", null);
            return bundle;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsComeFromSynthesis() {
            // containsKey guards the unboxing cast, so an unset flag returns false instead of
            // throwing.
            return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
        }

        /**
         * Returns false if setIsComeFromSettings was never called.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsComeFromSettings() {
            return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
        }

        @SuppressWarnings("unchecked")
        public String getConnectionId() {
            // Returns null when unset or set to null, as getPermissionStatus does for its key.
            return (String) arguments.get("connectionId");
        }

        @SuppressWarnings("unchecked")
        public ConnectionPermissionStatus getPermissionStatus() {
            return ((ConnectionPermissionStatus) arguments.get("permissionStatus"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavMesComptesToNavAggConfiguration that = (ActionNavMesComptesToNavAggConfiguration) object;
            // As in the other builders, presence is compared before value, so
            // setIsComeFromSettings(false) and no call are not equal, though their bundles match.
            if (arguments.containsKey("isComeFromSynthesis") != that.arguments.containsKey("isComeFromSynthesis")) {
                return false;
            }
            if (getIsComeFromSynthesis() != that.getIsComeFromSynthesis()) {
                return false;
            }
            if (arguments.containsKey("isComeFromSettings") != that.arguments.containsKey("isComeFromSettings")) {
                return false;
            }
            if (getIsComeFromSettings() != that.getIsComeFromSettings()) {
                return false;
            }
            if (arguments.containsKey("connectionId") != that.arguments.containsKey("connectionId")) {
                return false;
            }
            if (getConnectionId() != null ? !getConnectionId().equals(that.getConnectionId()) : that.getConnectionId() != null) {
                return false;
            }
            if (arguments.containsKey("permissionStatus") != that.arguments.containsKey("permissionStatus")) {
                return false;
            }
            // Two null statuses match; otherwise ConnectionPermissionStatus.equals decides.
            if (getPermissionStatus() != null ? !getPermissionStatus().equals(that.getPermissionStatus()) : that.getPermissionStatus() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * An unset boolean flag contributes 0, as false does. A null connection id or status
         * contributes 0.
         */
        @Override
        public int hashCode() {
            // With nothing set the steps give 31, 961, 29791 and 923521, and the result is
            // 28629151 plus the action id, wrapping on overflow.
            int result = 1;
            result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
            result = 31 * result + (getIsComeFromSettings() ? 1 : 0);

            result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
            result = 31 * result + (getPermissionStatus() != null ? getPermissionStatus().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Output follows the getters, so an unset flag prints false and an unset string or
            // status prints null.
            return "ActionNavMesComptesToNavAggConfiguration(actionId=" + getActionId() + "){"
                    + "isComeFromSynthesis=" + getIsComeFromSynthesis()
                    + ", isComeFromSettings=" + getIsComeFromSettings()
                    + ", connectionId=" + getConnectionId()
                    + ", permissionStatus=" + getPermissionStatus()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed per class; the arguments never change it.
            return R.id.action_nav_mes_comptes_to_nav_agg_configuration;
        }
    }
}
