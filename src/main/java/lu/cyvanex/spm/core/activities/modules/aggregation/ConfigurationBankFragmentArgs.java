/*
 * Holds the arguments for a bank configuration screen: a ConnectionData, a connection id string, a
 * ConnectionPermissionStatus and two boolean flags. fromBundle reads each key from a Bundle,
 * defaulting to null or false, toBundle writes each key back the same way, and Builder assembles
 * an instance without a bundle. All values sit in one raw map keyed by argument name, which the
 * getters, equals, hashCode and toString read. Instances from fromBundle always hold all five
 * keys, while built ones hold only the keys whose setters ran.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.aggregation.ConnectionData;
import lu.cyvanex.spm.data.domain.aggregation.ConnectionPermissionStatus;

public class ConfigurationBankFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private constructors leave fromBundle and Builder.build as the only ways to get an instance.
   */
  private ConfigurationBankFragmentArgs() {
  }

  private ConfigurationBankFragmentArgs(HashMap argumentsMap) {
    // Copies the given entries into this instance's own map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfigurationBankFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfigurationBankFragmentArgs __result = new ConfigurationBankFragmentArgs();
    // The class loader is set before reading, so Parcelable or Serializable values can be resolved
    // to this app's classes when the bundle is unmarshalled.
    bundle.setClassLoader(ConfigurationBankFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bankConnection")) {
      ConnectionData bankConnection;
      // This checks the declared type, not the stored value, so an unsupported type throws even
      // when the bundle holds null. A stored value of another type fails with ClassCastException
      // on the cast.
      if (Parcelable.class.isAssignableFrom(ConnectionData.class) || Serializable.class.isAssignableFrom(ConnectionData.class)) {
        bankConnection = (ConnectionData) bundle.get("bankConnection");
      } else {
        throw new UnsupportedOperationException(ConnectionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("bankConnection", bankConnection);
    } else {
      // A missing key is stored as null, not left out, which is why every fromBundle result holds
      // all five keys.
      __result.arguments.put("bankConnection", null);
    }
    if (bundle.containsKey("connectionId")) {
      String connectionId;
      // The string is read as it is and may be null.
      connectionId = bundle.getString("connectionId");
      __result.arguments.put("connectionId", connectionId);
    } else {
      __result.arguments.put("connectionId", null);
    }
    if (bundle.containsKey("isComeFromSynthesis")) {
      boolean isComeFromSynthesis = bundle.getBoolean("isComeFromSynthesis");
      __result.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
    } else {
      // A missing flag is stored as false.
      __result.arguments.put("isComeFromSynthesis", false);
    }
    if (bundle.containsKey("permissionStatus")) {
      ConnectionPermissionStatus permissionStatus;
      // This follows the same type check and cast as bankConnection.
      if (Parcelable.class.isAssignableFrom(ConnectionPermissionStatus.class) || Serializable.class.isAssignableFrom(ConnectionPermissionStatus.class)) {
        permissionStatus = (ConnectionPermissionStatus) bundle.get("permissionStatus");
      } else {
        throw new UnsupportedOperationException(ConnectionPermissionStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("permissionStatus", permissionStatus);
    } else {
      __result.arguments.put("permissionStatus", null);
    }
    if (bundle.containsKey("isComeFromSettings")) {
      boolean isComeFromSettings = bundle.getBoolean("isComeFromSettings");
      __result.arguments.put("isComeFromSettings", isComeFromSettings);
    } else {
      __result.arguments.put("isComeFromSettings", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ConnectionData getBankConnection() {
    // Returns null both for a stored null and for a key that was never set.
    return (ConnectionData) arguments.get("bankConnection");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getConnectionId() {
    return (String) arguments.get("connectionId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsComeFromSynthesis() {
    // containsKey is checked before the unboxing cast, so a missing flag returns false instead of
    // unboxing null.
    return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ConnectionPermissionStatus getPermissionStatus() {
    return (ConnectionPermissionStatus) arguments.get("permissionStatus");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsComeFromSettings() {
    return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Builds a new Bundle and always writes all five keys, with null or false for anything the map
    // lacks.
    Bundle __result = new Bundle();
    if (arguments.containsKey("bankConnection")) {
      ConnectionData bankConnection = (ConnectionData) arguments.get("bankConnection");
      // A null value always takes the putParcelable branch, since casting null succeeds for any
      // type, so the exception is reached only by a non-null value of an unsupported type.
      if (Parcelable.class.isAssignableFrom(ConnectionData.class) || bankConnection == null) {
        __result.putParcelable("bankConnection", Parcelable.class.cast(bankConnection));
      } else if (Serializable.class.isAssignableFrom(ConnectionData.class)) {
        __result.putSerializable("bankConnection", Serializable.class.cast(bankConnection));
      } else {
        throw new UnsupportedOperationException(ConnectionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With the key absent, null is still written, so the receiving fromBundle sees the key and
      // stores null.
      __result.putSerializable("bankConnection", null);
    }
    if (arguments.containsKey("connectionId")) {
      String connectionId = (String) arguments.get("connectionId");
      __result.putString("connectionId", connectionId);
    } else {
      __result.putString("connectionId", null);
    }
    if (arguments.containsKey("isComeFromSynthesis")) {
      boolean isComeFromSynthesis = (boolean) arguments.get("isComeFromSynthesis");
      __result.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
    } else {
      __result.putBoolean("isComeFromSynthesis", false);
    }
    if (arguments.containsKey("permissionStatus")) {
      ConnectionPermissionStatus permissionStatus = (ConnectionPermissionStatus) arguments.get("permissionStatus");
      // This mirrors the bankConnection branch for the permission status.
      if (Parcelable.class.isAssignableFrom(ConnectionPermissionStatus.class) || permissionStatus == null) {
        __result.putParcelable("permissionStatus", Parcelable.class.cast(permissionStatus));
      } else if (Serializable.class.isAssignableFrom(ConnectionPermissionStatus.class)) {
        __result.putSerializable("permissionStatus", Serializable.class.cast(permissionStatus));
      } else {
        throw new UnsupportedOperationException(ConnectionPermissionStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("permissionStatus", null);
    }
    if (arguments.containsKey("isComeFromSettings")) {
      boolean isComeFromSettings = (boolean) arguments.get("isComeFromSettings");
      __result.putBoolean("isComeFromSettings", isComeFromSettings);
    } else {
      __result.putBoolean("isComeFromSettings", false);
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
    ConfigurationBankFragmentArgs that = (ConfigurationBankFragmentArgs) object;
    // Each key's presence is compared before its value. fromBundle on an empty bundle and new
    // Builder().build() give the same getter results (null, null, false, null, false) but are not
    // equal, because only the first holds the keys.
    if (arguments.containsKey("bankConnection") != that.arguments.containsKey("bankConnection")) {
      return false;
    }
    if (getBankConnection() != null ? !getBankConnection().equals(that.getBankConnection()) : that.getBankConnection() != null) {
      return false;
    }
    if (arguments.containsKey("connectionId") != that.arguments.containsKey("connectionId")) {
      return false;
    }
    if (getConnectionId() != null ? !getConnectionId().equals(that.getConnectionId()) : that.getConnectionId() != null) {
      return false;
    }
    if (arguments.containsKey("isComeFromSynthesis") != that.arguments.containsKey("isComeFromSynthesis")) {
      return false;
    }
    if (getIsComeFromSynthesis() != that.getIsComeFromSynthesis()) {
      return false;
    }
    if (arguments.containsKey("permissionStatus") != that.arguments.containsKey("permissionStatus")) {
      return false;
    }
    if (getPermissionStatus() != null ? !getPermissionStatus().equals(that.getPermissionStatus()) : that.getPermissionStatus() != null) {
      return false;
    }
    if (arguments.containsKey("isComeFromSettings") != that.arguments.containsKey("isComeFromSettings")) {
      return false;
    }
    if (getIsComeFromSettings() != that.getIsComeFromSettings()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes getter values only, never key presence, so the two instances just described hash
    // alike. With every value null or false, the result is 31^5 = 28629151.
    int result = 1;
    result = 31 * result + (getBankConnection() != null ? getBankConnection().hashCode() : 0);
    result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
    result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
    result = 31 * result + (getPermissionStatus() != null ? getPermissionStatus().hashCode() : 0);
    result = 31 * result + (getIsComeFromSettings() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints getter values, so a missing key shows as null or false, the same as a stored null or
    // false.
    return "ConfigurationBankFragmentArgs{"
        + "bankConnection=" + getBankConnection()
        + ", connectionId=" + getConnectionId()
        + ", isComeFromSynthesis=" + getIsComeFromSynthesis()
        + ", permissionStatus=" + getPermissionStatus()
        + ", isComeFromSettings=" + getIsComeFromSettings()
        + "}";
  }

  /**
   * An empty Builder holds no keys. Its boolean getters, and those of an instance built before
   * both flag setters run, return false for a missing flag, as toBundle writes.
   */
  public static class Builder {
    /**
     * The builder's own map. Each setter adds or replaces one key, and build copies the map at
     * that moment.
     */
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull ConfigurationBankFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ConfigurationBankFragmentArgs build() {
      // The copy made by the private constructor means setter calls after build do not change the
      // returned instance.
      ConfigurationBankFragmentArgs result = new ConfigurationBankFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBankConnection(@Nullable ConnectionData bankConnection) {
      // Setting null still records the key, so equals treats bankConnection as present and
      // toBundle writes null for it.
      this.arguments.put("bankConnection", bankConnection);
      return this;
    }

    @NonNull
    public Builder setConnectionId(@Nullable String connectionId) {
      this.arguments.put("connectionId", connectionId);
      return this;
    }

    @NonNull
    public Builder setIsComeFromSynthesis(boolean isComeFromSynthesis) {
      // The primitive is autoboxed, so a stored flag is never null.
      this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    @NonNull
    public Builder setPermissionStatus(@Nullable ConnectionPermissionStatus permissionStatus) {
      this.arguments.put("permissionStatus", permissionStatus);
      return this;
    }

    @NonNull
    public Builder setIsComeFromSettings(boolean isComeFromSettings) {
      this.arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ConnectionData getBankConnection() {
      // Builder getters read the same map the setters write, so they show values set before build.
      return (ConnectionData) arguments.get("bankConnection");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getConnectionId() {
      return (String) arguments.get("connectionId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSynthesis() {
      return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ConnectionPermissionStatus getPermissionStatus() {
      return (ConnectionPermissionStatus) arguments.get("permissionStatus");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSettings() {
      return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
    }
  }
}
