/*
 * Creates Navigation component directions that leave the credit card movements screen, each tied
 * to an action id from the generated resources. Most factories return an ActionOnlyNavDirections
 * that carries no arguments. The account movements action instead returns a nested object whose
 * chained setters fill a private map. getArguments turns that map into a Bundle and puts in a
 * default for each key that was never set. Equality, hashing and printing read the same map
 * through the getters.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.aggregation.AccountData;
import lu.cyvanex.spm.data.domain.aggregation.Bank;

public class CardMovementDirections {
  
    /**
     * Private so the class is never instantiated; callers use only the static factory methods.
     */
    private CardMovementDirections() {
    }

    @NonNull
    public static NavDirections actionCreditCardMovementsFragmentToNavDashboard() {
        // Each call returns a new object that holds only the action id, so the destination gets an
        // empty argument Bundle.
        return new ActionOnlyNavDirections(R.id.action_creditCardMovementsFragment_to_nav_dashboard);
    }

    @NonNull
    public static NavDirections actionCreditCardMovementsFragmentToCreditCardCharacteristicFragment() {
        return new ActionOnlyNavDirections(R.id.action_creditCardMovementsFragment_to_creditCardCharacteristicFragment);
    }

    @NonNull
    public static NavDirections actionCreditCardMovementsFragmentToChangeCreditCardLimitFragment() {
        return new ActionOnlyNavDirections(R.id.action_creditCardMovementsFragment_to_changeCreditCardLimitFragment);
    }

    @NonNull
    public static NavDirections actionCreditCardMovementsFragmentToCardActivationActivity() {
        return new ActionOnlyNavDirections(R.id.action_creditCardMovementsFragment_to_cardActivationActivity);
    }

    @NonNull
    public static ActionCreditCardMovementsFragmentToAccountMovementsFragment actionCreditCardMovementsFragmentToAccountMovementsFragment() {
        // Returns a fresh instance with an empty map; callers chain the setters on it before
        // navigating.
        return new ActionCreditCardMovementsFragmentToAccountMovementsFragment();
    }

    @NonNull
    public static NavDirections actionCreditCardMovementsFragmentToNavDiscoverCreditCards() {
        return new ActionOnlyNavDirections(R.id.action_creditCardMovementsFragment_to_nav_discover_credit_cards);
    }

    @NonNull
    public static NavDirections actionCreditCardMovementsFragmentToCreditCardECommerceFragment() {
        return new ActionOnlyNavDirections(R.id.action_creditCardMovementsFragment_to_creditCardECommerceFragment);
    }

    @NonNull
    public static NavDirections actionCreditCardMovementsFragmentToLockCreditCardFragment() {
        return new ActionOnlyNavDirections(R.id.action_creditCardMovementsFragment_to_lockCreditCardFragment);
    }

    public static class ActionCreditCardMovementsFragmentToAccountMovementsFragment implements NavDirections {
        /**
         * Keyed by argument name with boxed values. A key's presence records that a setter ran,
         * even if the stored value is null.
         */
        private final HashMap arguments = new HashMap();

        private ActionCreditCardMovementsFragmentToAccountMovementsFragment() {
        }

        @NonNull
        public ActionCreditCardMovementsFragmentToAccountMovementsFragment setIsBglAccount(boolean isBglAccount) {
            // The primitive is autoboxed into the raw map and unboxed again by getIsBglAccount and
            // getArguments.
            this.arguments.put("isBglAccount", isBglAccount);
            return this;
        }

        @NonNull
        public ActionCreditCardMovementsFragmentToAccountMovementsFragment setBank(@Nullable Bank bank) {
            // A null bank is stored under the key, so later presence checks treat the bank as set.
            this.arguments.put("bank", bank);
            return this;
        }

        @NonNull
        public ActionCreditCardMovementsFragmentToAccountMovementsFragment setAccount(@Nullable AccountData account) {
            this.arguments.put("account", account);
            return this;
        }

        @NonNull
        public ActionCreditCardMovementsFragmentToAccountMovementsFragment setPermissionId(@Nullable String permissionId) {
            this.arguments.put("permissionId", permissionId);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, and all four keys are always written, so the
            // receiver finds each argument whether or not it was set.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("isBglAccount")) {
                boolean isBglAccount = (boolean) this.arguments.get("isBglAccount");
                __outBundle.putBoolean("isBglAccount", isBglAccount);
            } else {
                // An unset flag defaults to false in the Bundle, although the getter has no such
                // default.
                __outBundle.putBoolean("isBglAccount", false);
            }
            if (this.arguments.containsKey("bank")) {
                Bank bank = (Bank) this.arguments.get("bank");
                // A null bank takes the Parcelable branch whatever Bank's type is, because casting
                // null always succeeds, so a null bank never reaches the exception.
                if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
                    __outBundle.putParcelable("bank", (Parcelable) Parcelable.class.cast(bank));
                } else if (Serializable.class.isAssignableFrom(Bank.class)) {
                    __outBundle.putSerializable("bank", (Serializable) Serializable.class.cast(bank));
                } else {
                    // The type check fails here at getArguments time, not when setBank is called.
                    throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset bank is written as an explicit null entry, so the key still exists in
                // the Bundle.
                __outBundle.putSerializable("bank", null);
            }
            if (this.arguments.containsKey("account")) {
                AccountData account = (AccountData) this.arguments.get("account");
                // Same rule as for bank: a null account always uses putParcelable, and the type
                // decides only for non-null values.
                if (Parcelable.class.isAssignableFrom(AccountData.class) || account == null) {
                    __outBundle.putParcelable("account", (Parcelable) Parcelable.class.cast(account));
                } else if (Serializable.class.isAssignableFrom(AccountData.class)) {
                    __outBundle.putSerializable("account", (Serializable) Serializable.class.cast(account));
                } else {
                    throw new UnsupportedOperationException(AccountData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("account", null);
            }
            if (this.arguments.containsKey("permissionId")) {
                String permissionId = (String) this.arguments.get("permissionId");
                __outBundle.putString("permissionId", permissionId);
            } else {
                // An unset permission id becomes a null string under its key.
                __outBundle.putString("permissionId", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // A constant, so every instance of this class reports the same action id.
            return R.id.action_creditCardMovementsFragment_to_accountMovementsFragment;
        }

        public boolean getIsBglAccount() {
            // Requires setIsBglAccount to have been called first. Otherwise the map returns null,
            // and unboxing it throws NullPointerException. equals, hashCode and toString all call
            // this getter, so they carry the same requirement.
            return (boolean) this.arguments.get("isBglAccount");
        }

        @Nullable
        public Bank getBank() {
            // Returns null both when the bank was never set and when it was set to null; only the
            // private map can tell these apart.
            return (Bank) this.arguments.get("bank");
        }

        @Nullable
        public AccountData getAccount() {
            return (AccountData) this.arguments.get("account");
        }

        @Nullable
        public String getPermissionId() {
            return (String) this.arguments.get("permissionId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Needs an exact class match, so a subclass instance never equals this one.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCreditCardMovementsFragmentToAccountMovementsFragment that = (ActionCreditCardMovementsFragmentToAccountMovementsFragment) object;
            // Presence is compared before values, so an unset argument and one explicitly set to
            // null make two objects unequal.
            if (this.arguments.containsKey("isBglAccount") != that.arguments.containsKey("isBglAccount")) {
                return false;
            }
            if (getIsBglAccount() != that.getIsBglAccount()) {
                return false;
            }
            if (this.arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
                return false;
            }
            // A null-safe comparison: two nulls match, and otherwise Bank.equals decides.
            if (getBank() != null ? !getBank().equals(that.getBank()) : that.getBank() != null) {
                return false;
            }
            if (this.arguments.containsKey("account") != that.arguments.containsKey("account")) {
                return false;
            }
            if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
                return false;
            }
            if (this.arguments.containsKey("permissionId") != that.arguments.containsKey("permissionId")) {
                return false;
            }
            if (getPermissionId() != null ? !getPermissionId().equals(that.getPermissionId()) : that.getPermissionId() != null) {
                return false;
            }
            // Always equal between two instances of this class, since the id is a constant.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual 31 multiplier. Key presence is ignored, so unset
            // and null arguments hash alike. That stays consistent with the stricter equals. For
            // example, with isBglAccount true and the others null, the result is 32·31⁴ + actionId
            // = 29552672 + actionId.
            int result = 1;
            result = 31 * result + (getIsBglAccount() ? 1 : 0);
            result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
            result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
            result = 31 * result + (getPermissionId() != null ? getPermissionId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Builds the text through the getters, so it also needs isBglAccount to be set before
            // it is called.
            return "ActionCreditCardMovementsFragmentToAccountMovementsFragment(actionId=" + getActionId() + "){"
                    + "isBglAccount=" + getIsBglAccount()
                    + ", bank=" + getBank()
                    + ", account=" + getAccount()
                    + ", permissionId=" + getPermissionId()
                    + "}";
        }
    }
}
