/*
 * Carries the aggregation screen's five arguments between a Bundle and typed getters: three flags,
 * an optional Bank and an optional connection id. fromBundle reads a Bundle into a private map and
 * fills any missing key with false or null; toBundle writes the map back with the same defaults.
 * Builder fills its own map through chained setters, and build copies that map into a new
 * instance. The getters, equals, hashCode and toString all read that one map, so an instance from
 * fromBundle holds all five keys while one from Builder holds only the keys that were set.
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

public class AggregationActivityArgs implements NavArgs {
    /**
     * Keyed by the same argument names used in the Bundle, with Boolean, Bank or String values, so
     * each getter casts. Only the constructors and fromBundle write to it.
     */
    private final HashMap arguments = new HashMap();

    private AggregationActivityArgs() {
    }

    /**
     * Copies the builder's entries, so setter calls made on the builder after build leave this
     * instance unchanged.
     */
    private AggregationActivityArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AggregationActivityArgs fromBundle(@NonNull Bundle bundle) {
        AggregationActivityArgs __result = new AggregationActivityArgs();
        // Lets the Bundle unmarshal a Bank with this app's class loader; without it, reading a
        // parceled custom class can fail to find the class.
        bundle.setClassLoader(AggregationActivityArgs.class.getClassLoader());
        // A missing flag is stored as false, so every instance from fromBundle has an entry for
        // each flag.
        if (bundle.containsKey("isAddExternalAccount")) {
            boolean isAddExternalAccount = bundle.getBoolean("isAddExternalAccount");
            __result.arguments.put("isAddExternalAccount", isAddExternalAccount);
        } else {
            __result.arguments.put("isAddExternalAccount", false);
        }
        if (bundle.containsKey("isComeFromSynthesis")) {
            boolean isComeFromSynthesis = bundle.getBoolean("isComeFromSynthesis");
            __result.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
        } else {
            __result.arguments.put("isComeFromSynthesis", false);
        }
        if (bundle.containsKey("isSynthesisError")) {
            boolean isSynthesisError = bundle.getBoolean("isSynthesisError");
            __result.arguments.put("isSynthesisError", isSynthesisError);
        } else {
            __result.arguments.put("isSynthesisError", false);
        }
        if (bundle.containsKey("bank")) {
            // The test depends only on the Bank type, not the value, so in a given build every
            // call either reads the entry or throws. A key present with a null value reads back as
            // null.
            if (Parcelable.class.isAssignableFrom(Bank.class) || Serializable.class.isAssignableFrom(Bank.class)) {
                Bank bank = (Bank) bundle.get("bank");
                __result.arguments.put("bank", bank);
            } else {
                throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing bank and a missing connection id are stored as explicit null entries. This
            // makes the key checks in equals match those of any other instance read from a Bundle.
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

    /**
     * This unboxes the stored Boolean. On an instance from Builder.build where this flag was never
     * set, the map has no entry and the call returns false, as toBundle writes.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsAddExternalAccount() {
        return arguments.containsKey("isAddExternalAccount") && (boolean) arguments.get("isAddExternalAccount");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSynthesis() {
        return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSynthesisError() {
        return arguments.containsKey("isSynthesisError") && (boolean) arguments.get("isSynthesisError");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Bank getBank() {
        // Returns null both when the key is absent and when it was stored as null; only equals
        // tells the two cases apart.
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
        // Writes every key even when it is unset. A Builder instance with no flags set therefore
        // comes back from fromBundle with false entries, so its getters agree with the original
        // but equals does not, since key presence now differs.
        Bundle __result = new Bundle();
        if (arguments.containsKey("isAddExternalAccount")) {
            boolean isAddExternalAccount = (boolean) arguments.get("isAddExternalAccount");
            __result.putBoolean("isAddExternalAccount", isAddExternalAccount);
        } else {
            __result.putBoolean("isAddExternalAccount", false);
        }
        if (arguments.containsKey("isComeFromSynthesis")) {
            boolean isComeFromSynthesis = (boolean) arguments.get("isComeFromSynthesis");
            __result.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
        } else {
            __result.putBoolean("isComeFromSynthesis", false);
        }
        if (arguments.containsKey("isSynthesisError")) {
            boolean isSynthesisError = (boolean) arguments.get("isSynthesisError");
            __result.putBoolean("isSynthesisError", isSynthesisError);
        } else {
            __result.putBoolean("isSynthesisError", false);
        }
        if (arguments.containsKey("bank")) {
            Bank bank = (Bank) arguments.get("bank");
            // A null bank takes the Parcelable branch whatever the type, because
            // Parcelable.class.cast(null) returns null. A non-null Bank goes through putParcelable
            // when Bank is Parcelable and through putSerializable otherwise.
            if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
                __result.putParcelable("bank", Parcelable.class.cast(bank));
            } else if (Serializable.class.isAssignableFrom(Bank.class)) {
                __result.putSerializable("bank", Serializable.class.cast(bank));
            } else {
                throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An unset bank is written as a null entry, so the key exists in the Bundle and
            // fromBundle stores null.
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
        AggregationActivityArgs that = (AggregationActivityArgs) object;
        // Key presence is compared before each value. A Builder instance that never set a flag is
        // therefore not equal to one where the flag was set to false, although both getters return
        // false and both hash the same.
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
        if (getConnectionId() != null ? !getConnectionId().equals(that.getConnectionId()) : that.getConnectionId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the getter values, not key presence; this stays consistent with equals
        // because equal instances always have equal values. Example: with all flags false and both
        // objects null, the steps give 31, 961, 29791, 923521 and then 28629151. With only
        // isAddExternalAccount true, the first step gives 32 and the result is 32 × 923521 =
        // 29552672.
        int result = 1;
        result = 31 * result + (getIsAddExternalAccount() ? 1 : 0);
        result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
        result = 31 * result + (getIsSynthesisError() ? 1 : 0);
        result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
        result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reads through the getters, so unset flags print as false and unset objects print as
        // null.
        return "AggregationActivityArgs{"
                + "isAddExternalAccount=" + getIsAddExternalAccount()
                + ", isComeFromSynthesis=" + getIsComeFromSynthesis()
                + ", isSynthesisError=" + getIsSynthesisError()
                + ", bank=" + getBank()
                + ", connectionId=" + getConnectionId()
                + "}";
    }

    /**
     * Holds a map separate from any built instance. Each setter returns this for chaining and adds
     * its key even for a null value.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * An empty builder sets no keys. Unset booleans make the boolean getters return false on
         * both the builder and the built instance, as toBundle writes false for them.
         */
        public Builder() {
        }

        /**
         * Copies the original's entries, so setter calls here leave the original untouched; the
         * Bank object itself is shared rather than copied.
         */
        public Builder(AggregationActivityArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AggregationActivityArgs build() {
            AggregationActivityArgs result = new AggregationActivityArgs(arguments);
            return result;
        }

        @NonNull
        public AggregationActivityArgs.Builder setIsAddExternalAccount(boolean isAddExternalAccount) {
            this.arguments.put("isAddExternalAccount", isAddExternalAccount);
            return this;
        }

        @NonNull
        public AggregationActivityArgs.Builder setIsComeFromSynthesis(boolean isComeFromSynthesis) {
            this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
            return this;
        }

        @NonNull
        public AggregationActivityArgs.Builder setIsSynthesisError(boolean isSynthesisError) {
            this.arguments.put("isSynthesisError", isSynthesisError);
            return this;
        }

        @NonNull
        public AggregationActivityArgs.Builder setBank(@Nullable Bank bank) {
            // Storing null still adds the key, so the built instance matches, under equals, one
            // read from a Bundle that had no bank.
            this.arguments.put("bank", bank);
            return this;
        }

        @NonNull
        public AggregationActivityArgs.Builder setConnectionId(@Nullable String connectionId) {
            this.arguments.put("connectionId", connectionId);
            return this;
        }

        /**
         * This returns false when setIsAddExternalAccount was never called and the copied original
         * did not hold the key.
         */
        @SuppressWarnings("unchecked")
        public boolean getIsAddExternalAccount() {
            return arguments.containsKey("isAddExternalAccount") && (boolean) arguments.get("isAddExternalAccount");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsComeFromSynthesis() {
            return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsSynthesisError() {
            return arguments.containsKey("isSynthesisError") && (boolean) arguments.get("isSynthesisError");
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
