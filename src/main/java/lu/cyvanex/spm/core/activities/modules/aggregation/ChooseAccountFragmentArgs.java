/*
 * Carries the choose-account screen's two optional arguments, a Bank and a connection id, between
 * a Bundle and typed getters. fromBundle stores both keys, as null when absent, and toBundle
 * writes both back; Builder fills its own map, which build copies into a new instance. equals
 * checks key presence as well as value. An instance from Builder with an unset key therefore
 * differs from one read from a Bundle, even though the getters return null for both.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.aggregation.Bank;

public class ChooseAccountFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ChooseAccountFragmentArgs() {
    }

    private ChooseAccountFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ChooseAccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChooseAccountFragmentArgs __result = new ChooseAccountFragmentArgs();
        // Set before the Bank is read so the Bundle can load that class with this app's class
        // loader.
        bundle.setClassLoader(ChooseAccountFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("bank")) {
            // The test depends on the Bank type alone, so in a given build every Bundle holding
            // the key is either read or makes the call throw.
            if (Parcelable.class.isAssignableFrom(Bank.class) || Serializable.class.isAssignableFrom(Bank.class)) {
                Bank bank = (Bank) bundle.get("bank");
                __result.arguments.put("bank", bank);
            } else {
                throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Missing keys become explicit null entries, so every instance from fromBundle holds
            // both keys.
            __result.arguments.put("bank", null);
        }
        if (bundle.containsKey("connectionId")) {
            String connectionId = bundle.getString("connectionId");
            __result.arguments.put("connectionId", connectionId);
        } else {
            __result.arguments.put("connectionId", null);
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
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("bank")) {
            Bank bank = (Bank) arguments.get("bank");
            // A null bank takes this branch even if Bank is not Parcelable, because casting null
            // succeeds. An unset bank is written as null through putSerializable instead; both
            // read back as null.
            if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
                __result.putParcelable("bank", Parcelable.class.cast(bank));
            } else if (Serializable.class.isAssignableFrom(Bank.class)) {
                __result.putSerializable("bank", Serializable.class.cast(bank));
            } else {
                throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("bank", null);
        }
        if (arguments.containsKey("connectionId")) {
            String connectionId = (String) arguments.get("connectionId");
            __result.putString("connectionId", connectionId);
        } else {
            __result.putString("connectionId", null);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChooseAccountFragmentArgs that = (ChooseAccountFragmentArgs) object;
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
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with both values null, the result goes 1 → 31 → 961.
        int result = 1;
        result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
        result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChooseAccountFragmentArgs{"
                + "bank=" + getBank()
                + ", connectionId=" + getConnectionId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(ChooseAccountFragmentArgs original) {
            // The builder gets its own copy of the entries, while the Bank object is shared.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ChooseAccountFragmentArgs build() {
            // The new instance copies this map, so later setter calls do not reach it.
            ChooseAccountFragmentArgs result = new ChooseAccountFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public ChooseAccountFragmentArgs.Builder setBank(@Nullable Bank bank) {
            // Even a null bank adds the key, which equals then treats as set.
            this.arguments.put("bank", bank);
            return this;
        }

        @NonNull
        public ChooseAccountFragmentArgs.Builder setConnectionId(@Nullable String connectionId) {
            this.arguments.put("connectionId", connectionId);
            return this;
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
    }
}
