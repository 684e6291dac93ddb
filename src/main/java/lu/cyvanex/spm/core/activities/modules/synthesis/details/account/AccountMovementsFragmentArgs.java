/*
 * Carries the four arguments of the account-movements screen, an isBglAccount flag, a Bank, an
 * AccountData and a permissionId string, in one untyped HashMap keyed by name. fromBundle reads
 * each key from a Bundle and stores false or null when a key is missing, so its result always
 * holds all four keys. toBundle writes all four keys back, which lets a round trip through a
 * Bundle keep the same values. The Builder assembles the map directly and copies it in build.
 * equals checks key presence as well as values, while hashCode uses only values.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.aggregation.AccountData;
import lu.cyvanex.spm.data.domain.aggregation.Bank;

@SuppressWarnings("unused")
public class AccountMovementsFragmentArgs implements NavArgs {
    /**
     * Shared store for the keys "isBglAccount", "bank", "account" and "permissionId". Its values
     * are cast back to their types by the getters.
     */
    private final HashMap arguments = new HashMap();
    private AccountMovementsFragmentArgs() {
    }

    private AccountMovementsFragmentArgs(HashMap argumentsMap) {
        // The entries are copied into this object's map, so a Builder can keep changing its own
        // map after build without affecting this instance.
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AccountMovementsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AccountMovementsFragmentArgs __result = new AccountMovementsFragmentArgs();
        // Setting the class loader lets bundle.get unmarshal the app's own Bank and AccountData
        // classes.
        bundle.setClassLoader(AccountMovementsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isBglAccount")) {
            boolean isBglAccount = bundle.getBoolean("isBglAccount");
            __result.arguments.put("isBglAccount", isBglAccount);
        } else {
            // A missing flag is stored as false, the same value toBundle writes when the key is
            // absent.
            __result.arguments.put("isBglAccount", false);
        }
        if (bundle.containsKey("bank")) {
            Bank bank;
            // The check is made on the Bank class, not on the value. If Bank implemented neither
            // interface, reading the key would always throw, even for a null value.
            if (Parcelable.class.isAssignableFrom(Bank.class) || Serializable.class.isAssignableFrom(Bank.class)) {
                bank = (Bank) bundle.get("bank");
            } else {
                throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("bank", bank);
        } else {
            __result.arguments.put("bank", null);
        }
        if (bundle.containsKey("account")) {
            AccountData account;
            // This is the same class-level check as for Bank, applied to AccountData.
            if (Parcelable.class.isAssignableFrom(AccountData.class) || Serializable.class.isAssignableFrom(AccountData.class)) {
                account = (AccountData) bundle.get("account");
            } else {
                throw new UnsupportedOperationException(AccountData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("account", account);
        } else {
            __result.arguments.put("account", null);
        }
        if (bundle.containsKey("permissionId")) {
            // Read with getString, so a key that is present but holds a null value also gives
            // null.
            String permissionId = bundle.getString("permissionId");
            __result.arguments.put("permissionId", permissionId);
        } else {
            // A missing permissionId becomes an explicit null entry, so the key is present for
            // equals.
            __result.arguments.put("permissionId", null);
        }
        return __result;
    }

    public boolean getIsBglAccount() {
        // Returns false if the key was never put, as with a Builder that never called
        // setIsBglAccount; toBundle writes false for the same case.
        return arguments.containsKey("isBglAccount") && (boolean) arguments.get("isBglAccount");
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public Bank getBank() {
        return (Bank) arguments.get("bank");
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public AccountData getAccount() {
        return (AccountData) arguments.get("account");
    }

    @Nullable
    public String getPermissionId() {
        return (String) arguments.get("permissionId");
    }

    @SuppressWarnings("WeakerAccess")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // All four keys are written even when the map lacks them, so a destination reading this
        // bundle always finds every key.
        if (arguments.containsKey("isBglAccount")) {
            boolean isBglAccount = (boolean) arguments.get("isBglAccount");
            __result.putBoolean("isBglAccount", isBglAccount);
        } else {
            __result.putBoolean("isBglAccount", false);
        }
        if (arguments.containsKey("bank")) {
            Bank bank = (Bank) arguments.get("bank");
            // A null Bank always goes through putParcelable, whatever the class implements.
            if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
                __result.putParcelable("bank", (Parcelable) Parcelable.class.cast(bank));
            } else if (Serializable.class.isAssignableFrom(Bank.class)) {
                __result.putSerializable("bank", (Serializable) Serializable.class.cast(bank));
            } else {
                throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent bank entry is still written, with a null value.
            __result.putSerializable("bank", null);
        }
        if (arguments.containsKey("account")) {
            AccountData account = (AccountData) arguments.get("account");
            // As with Bank, a null AccountData takes the putParcelable branch.
            if (Parcelable.class.isAssignableFrom(AccountData.class) || account == null) {
                __result.putParcelable("account", (Parcelable) Parcelable.class.cast(account));
            } else if (Serializable.class.isAssignableFrom(AccountData.class)) {
                __result.putSerializable("account", (Serializable) Serializable.class.cast(account));
            } else {
                throw new UnsupportedOperationException(AccountData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("account", null);
        }
        if (arguments.containsKey("permissionId")) {
            String permissionId = (String) arguments.get("permissionId");
            __result.putString("permissionId", permissionId);
        } else {
            // An absent permissionId is written as a null string, keeping the key in the bundle.
            __result.putString("permissionId", null);
        }
        return __result;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AccountMovementsFragmentArgs that = (AccountMovementsFragmentArgs) object;
        // Each argument's key presence is compared before its value. For example, a Builder that
        // never called setBank and one that called setBank(null) build instances that are not
        // equal, although both return null from getBank.
        if (arguments.containsKey("isBglAccount") != that.arguments.containsKey("isBglAccount")) {
            return false;
        }
        if (getIsBglAccount() != that.getIsBglAccount()) {
            return false;
        }
        if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
            return false;
        }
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
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public int hashCode() {
        int result = 1;
        // The fields are mixed in a fixed order. With false and three nulls: 31*1+0 = 31, 31*31+0
        // = 961, 961*31 = 29791, then 29791*31 = 923521.
        result = 31 * result + (getIsBglAccount() ? 1 : 0);
        result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
        result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
        result = 31 * result + (getPermissionId() != null ? getPermissionId().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public String toString() {
        return "AccountMovementsFragmentArgs{"
                + "isBglAccount=" + getIsBglAccount()
                + ", bank=" + getBank()
                + ", account=" + getAccount()
                + ", permissionId=" + getPermissionId()
                + "}";
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unused")
        public Builder() {
        }

        @SuppressWarnings("WeakerAccess")
        public Builder(AccountMovementsFragmentArgs original) {
            // Copies every entry of the original, including keys that hold null or false.
            arguments.putAll(original.arguments);
        }

        @NonNull
        public AccountMovementsFragmentArgs build() {
            // The map is copied by the private constructor, so a builder can be reused after
            // build.
            AccountMovementsFragmentArgs result = new AccountMovementsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public AccountMovementsFragmentArgs.Builder setIsBglAccount(boolean isBglAccount) {
            this.arguments.put("isBglAccount", isBglAccount);
            return this;
        }

        @NonNull
        public AccountMovementsFragmentArgs.Builder setBank(@Nullable Bank bank) {
            // Storing null still marks the key present, which equals treats differently from never
            // calling this setter.
            this.arguments.put("bank", bank);
            return this;
        }

        @NonNull
        public AccountMovementsFragmentArgs.Builder setAccount(@Nullable AccountData account) {
            this.arguments.put("account", account);
            return this;
        }

        @NonNull
        public AccountMovementsFragmentArgs.Builder setPermissionId(@Nullable String permissionId) {
            this.arguments.put("permissionId", permissionId);
            return this;
        }

        public boolean getIsBglAccount() {
            // Returns false when setIsBglAccount was not called on this builder.
            return arguments.containsKey("isBglAccount") && (boolean) arguments.get("isBglAccount");
        }

        @SuppressWarnings("WeakerAccess")
        @Nullable
        public Bank getBank() {
            return (Bank) arguments.get("bank");
        }

        @SuppressWarnings("WeakerAccess")
        @Nullable
        public AccountData getAccount() {
            return (AccountData) arguments.get("account");
        }

        @Nullable
        public String getPermissionId() {
            return (String) arguments.get("permissionId");
        }
    }
}
