/*
 * Carries the two arguments of the account-movement detail screen, an SPMAssetHistory and an
 * isBglAccount flag, in one untyped HashMap keyed by name. fromBundle reads them from a Bundle,
 * and toBundle writes them back under the same keys, using null and false when a key is absent.
 * The Builder fills the same kind of map by hand and copies it into a new instance in build.
 * equals also compares which keys are present, while hashCode and toString use only the getter
 * values.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory;

@SuppressWarnings("unused")
public class AccountMovementDetailsFragmentArgs implements NavArgs {
    /**
     * The keys "spmAssetHistory" and "isBglAccount" are used by every read and write. An instance
     * from fromBundle always holds both keys, while one built from an empty Builder holds neither.
     */
    private final HashMap arguments = new HashMap();
    private AccountMovementDetailsFragmentArgs() {
    }

    /**
     * putAll copies the entries into this object's own map, so later setter calls on the Builder
     * don't reach an instance already built. The stored values themselves are shared, not copied.
     */
    private AccountMovementDetailsFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    public static AccountMovementDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AccountMovementDetailsFragmentArgs __result = new AccountMovementDetailsFragmentArgs();
        // The bundle gets this class's class loader before bundle.get runs, so the app's own
        // Parcelable or Serializable classes can be unmarshalled.
        bundle.setClassLoader(AccountMovementDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("spmAssetHistory")) {
            SPMAssetHistory spmAssetHistory;
            // The check is made on the class, not on the value. If SPMAssetHistory implemented
            // neither interface, every call with this key would throw, even when the stored value
            // is null.
            if (Parcelable.class.isAssignableFrom(SPMAssetHistory.class) || Serializable.class.isAssignableFrom(SPMAssetHistory.class)) {
                spmAssetHistory = (SPMAssetHistory) bundle.get("spmAssetHistory");
            } else {
                throw new UnsupportedOperationException(SPMAssetHistory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("spmAssetHistory", spmAssetHistory);
        } else {
            // A missing key is stored as an explicit null, so the key counts as present in equals.
            __result.arguments.put("spmAssetHistory", null);
        }
        if (bundle.containsKey("isBglAccount")) {
            boolean isBglAccount = bundle.getBoolean("isBglAccount");
            __result.arguments.put("isBglAccount", isBglAccount);
        } else {
            __result.arguments.put("isBglAccount", false);
        }
        return __result;
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public SPMAssetHistory getSpmAssetHistory() {
        return (SPMAssetHistory) arguments.get("spmAssetHistory");
    }

    public boolean getIsBglAccount() {
        // Unboxes the stored value. It returns false when the key was never put, as with a bare
        // Builder that never called setIsBglAccount, matching toBundle.
        return arguments.containsKey("isBglAccount") && (boolean) arguments.get("isBglAccount");
    }

    @SuppressWarnings("WeakerAccess")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("spmAssetHistory")) {
            SPMAssetHistory spmAssetHistory = (SPMAssetHistory) arguments.get("spmAssetHistory");
            // A null value always takes the putParcelable branch, whatever the class implements.
            if (Parcelable.class.isAssignableFrom(SPMAssetHistory.class) || spmAssetHistory == null) {
                __result.putParcelable("spmAssetHistory", (Parcelable) Parcelable.class.cast(spmAssetHistory));
            } else if (Serializable.class.isAssignableFrom(SPMAssetHistory.class)) {
                __result.putSerializable("spmAssetHistory", (Serializable) Serializable.class.cast(spmAssetHistory));
            } else {
                throw new UnsupportedOperationException(SPMAssetHistory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Even with no entry, the key is written with a null value, so fromBundle on this
            // bundle finds it present.
            __result.putSerializable("spmAssetHistory", null);
        }
        if (arguments.containsKey("isBglAccount")) {
            boolean isBglAccount = (boolean) arguments.get("isBglAccount");
            __result.putBoolean("isBglAccount", isBglAccount);
        } else {
            __result.putBoolean("isBglAccount", false);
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
        AccountMovementDetailsFragmentArgs that = (AccountMovementDetailsFragmentArgs) object;
        // Key presence is compared before the values. new Builder().build() and fromBundle(new
        // Bundle()) both report null and false through their getters, yet they are not equal,
        // because only the second holds the keys.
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
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public int hashCode() {
        int result = 1;
        // With a null history and isBglAccount true: 31*1+0 = 31, then 31*31+1 = 962. Key presence
        // is not hashed, so instances that are equal still get the same hash.
        result = 31 * result + (getSpmAssetHistory() != null ? getSpmAssetHistory().hashCode() : 0);
        result = 31 * result + (getIsBglAccount() ? 1 : 0);
        return result;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public String toString() {
        return "AccountMovementDetailsFragmentArgs{"
                + "spmAssetHistory=" + getSpmAssetHistory()
                + ", isBglAccount=" + getIsBglAccount()
                + "}";
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unused")
        public Builder() {
        }

        public Builder(AccountMovementDetailsFragmentArgs original) {
            // Copies the original's entries, including which keys are present, so build() on an
            // untouched copy gives an instance equal to the original.
            arguments.putAll(original.arguments);
        }

        @NonNull
        public AccountMovementDetailsFragmentArgs build() {
            AccountMovementDetailsFragmentArgs result = new AccountMovementDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public AccountMovementDetailsFragmentArgs.Builder setSpmAssetHistory(@Nullable SPMAssetHistory spmAssetHistory) {
            this.arguments.put("spmAssetHistory", spmAssetHistory);
            return this;
        }

        @NonNull
        public AccountMovementDetailsFragmentArgs.Builder setIsBglAccount(boolean isBglAccount) {
            this.arguments.put("isBglAccount", isBglAccount);
            return this;
        }

        @SuppressWarnings("WeakerAccess")
        @Nullable
        public SPMAssetHistory getSpmAssetHistory() {
            return (SPMAssetHistory) arguments.get("spmAssetHistory");
        }

        @SuppressWarnings("WeakerAccess")
        public boolean getIsBglAccount() {
            return arguments.containsKey("isBglAccount") && (boolean) arguments.get("isBglAccount");
        }
    }
}
