/*
 * Builds the navigation requests a configuration screen can issue, as static factories that return
 * NavDirections objects for a NavController to read through getActionId and getArguments. The
 * global actions are handed to NavGraphAggConfigurationDirections. The single local action is a
 * mutable object whose setters store values in a private map keyed by argument name. getArguments
 * turns that map into a Bundle when navigation runs, so setters must be called before the object
 * is passed on. The same map backs the getters, equals, hashCode and toString, so each of them
 * sees only the values set so far.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphAggConfigurationDirections;
import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData;
import lu.cyvanex.spm.data.domain.aggregation.ConnectionPermissionStatus;

/**
 * Holds only static factories, and the private constructor below keeps the class from being
 * instantiated.
 */
public class ConfigurationFragmentDirections {
  private ConfigurationFragmentDirections() {
  }

  @NonNull
  public static ActionConfigurationFragmentToConfigurationBankFragment actionConfigurationFragmentToConfigurationBankFragment(
      ) {
    // Each call returns a new action with an empty map, so setters on one action never affect
    // another; getArguments writes a default for every key left unset.
    return new ActionConfigurationFragmentToConfigurationBankFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMesComptes() {
    // Delegates to NavGraphAggConfigurationDirections; this factory and the three after it add
    // nothing of their own.
    return NavGraphAggConfigurationDirections.actionGlobalNavMesComptes();
  }

  @NonNull
  public static NavDirections actionGlobalNavSettings() {
    return NavGraphAggConfigurationDirections.actionGlobalNavSettings();
  }

  @NonNull
  public static NavGraphAggConfigurationDirections.ActionGlobalNavAggregationAddBank actionGlobalNavAggregationAddBank() {
    return NavGraphAggConfigurationDirections.actionGlobalNavAggregationAddBank();
  }

  @NonNull
  public static NavGraphAggConfigurationDirections.ActionGlobalConfigurationBankFragment actionGlobalConfigurationBankFragment() {
    return NavGraphAggConfigurationDirections.actionGlobalConfigurationBankFragment();
  }

  public static class ActionConfigurationFragmentToConfigurationBankFragment implements NavDirections {
    /**
     * Maps argument name to value. A key is present only once its setter has run, even when the
     * value passed is null, and getArguments and equals both test that presence.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so instances come only from actionConfigurationFragmentToConfigurationBankFragment.
     */
    private ActionConfigurationFragmentToConfigurationBankFragment() {
    }

    @NonNull
    public ActionConfigurationFragmentToConfigurationBankFragment setBankConnection(
        ConnectionData bankConnection) {
      // Storing null still adds the key, so getArguments writes an explicit null and equals tells
      // this action apart from one where the setter was never called.
      this.arguments.put("bankConnection", bankConnection);
      return this;
    }

    @NonNull
    public ActionConfigurationFragmentToConfigurationBankFragment setConnectionId(
        String connectionId) {
      this.arguments.put("connectionId", connectionId);
      return this;
    }

    @NonNull
    public ActionConfigurationFragmentToConfigurationBankFragment setIsComeFromSynthesis(
        boolean isComeFromSynthesis) {
      // The flag is autoboxed to Boolean in the raw map, and getArguments unboxes it again.
      this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    @NonNull
    public ActionConfigurationFragmentToConfigurationBankFragment setPermissionStatus(
        ConnectionPermissionStatus permissionStatus) {
      this.arguments.put("permissionStatus", permissionStatus);
      return this;
    }

    @NonNull
    public ActionConfigurationFragmentToConfigurationBankFragment setIsComeFromSettings(
        boolean isComeFromSettings) {
      this.arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each of the five keys is written whether it was set or not, so the receiving side finds
      // every name in the bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("bankConnection")) {
        ConnectionData bankConnection = (ConnectionData) arguments.get("bankConnection");
        // The class checks depend only on the declared type, so the same branch runs for every
        // non-null value. A null value always goes through putParcelable, since
        // Parcelable.class.cast(null) returns null without a type check.
        if (Parcelable.class.isAssignableFrom(ConnectionData.class) || bankConnection == null) {
          __result.putParcelable("bankConnection", Parcelable.class.cast(bankConnection));
        } else if (Serializable.class.isAssignableFrom(ConnectionData.class)) {
          __result.putSerializable("bankConnection", Serializable.class.cast(bankConnection));
        } else {
          // Reached only for a non-null value whose class is neither Parcelable nor Serializable,
          // so navigation fails here instead of putting a value the bundle cannot hold.
          throw new UnsupportedOperationException(ConnectionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset connection is still written, as an explicit null under its key.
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
        // An unset flag is written as false in the bundle, as the getters below also return.
        __result.putBoolean("isComeFromSynthesis", false);
      }
      if (arguments.containsKey("permissionStatus")) {
        ConnectionPermissionStatus permissionStatus = (ConnectionPermissionStatus) arguments.get("permissionStatus");
        // Uses the same dispatch as bankConnection: Parcelable or null first, then Serializable,
        // otherwise an exception.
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

    @SuppressWarnings("unchecked")
    public ConnectionData getBankConnection() {
      // Returns null both when the setter was never called and when it was called with null; only
      // equals tells these two cases apart.
      return (ConnectionData) arguments.get("bankConnection");
    }

    @SuppressWarnings("unchecked")
    public String getConnectionId() {
      return (String) arguments.get("connectionId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSynthesis() {
      // An absent key reads as false, the default getArguments writes. getIsComeFromSettings
      // behaves the same way, and equals, hashCode and toString go through both getters.
      return Boolean.TRUE.equals(arguments.get("isComeFromSynthesis"));
    }

    @SuppressWarnings("unchecked")
    public ConnectionPermissionStatus getPermissionStatus() {
      return (ConnectionPermissionStatus) arguments.get("permissionStatus");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSettings() {
      return Boolean.TRUE.equals(arguments.get("isComeFromSettings"));
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConfigurationFragmentToConfigurationBankFragment that = (ActionConfigurationFragmentToConfigurationBankFragment) object;
      // Key presence is compared before the value. For example, an action built with
      // setConnectionId(null) is not equal to one where that setter was never called, even though
      // getConnectionId returns null for both.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each getter's value into the result with multiplier 31. With nothing set, every term
      // is 0 and the result is 31^6 = 887503681 plus the action id. Key presence is not hashed, so
      // two actions that equals separates can still share a hash, which the equals contract
      // allows.
      int result = 1;
      result = 31 * result + (getBankConnection() != null ? getBankConnection().hashCode() : 0);
      result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
      result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
      result = 31 * result + (getPermissionStatus() != null ? getPermissionStatus().hashCode() : 0);
      result = 31 * result + (getIsComeFromSettings() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints getter values, so unset and null-set fields both show as null and unset flags show
      // as false.
      return "ActionConfigurationFragmentToConfigurationBankFragment(actionId=" + getActionId() + "){"
          + "bankConnection=" + getBankConnection()
          + ", connectionId=" + getConnectionId()
          + ", isComeFromSynthesis=" + getIsComeFromSynthesis()
          + ", permissionStatus=" + getPermissionStatus()
          + ", isComeFromSettings=" + getIsComeFromSettings()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph, which the NavController uses to find
      // the destination.
      return R.id.action_configurationFragment_to_configurationBankFragment;
    }
  }
}
