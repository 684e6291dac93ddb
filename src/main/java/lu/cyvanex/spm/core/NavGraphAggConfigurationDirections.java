/*
 * Builds the navigation actions that leave the aggregation configuration graph. Two static
 * factories return plain argument-free actions, and two return builder objects that collect
 * optional arguments through chained setters. Each builder keeps only the arguments actually set
 * in a private map. getArguments turns that map into a fresh Bundle with every key written and
 * defaults filled in. equals, hashCode and toString read the same map through the getters, so a
 * builder can be compared or logged before it is handed to navigation.
 */
package lu.cyvanex.spm.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.aggregation.ConnectionData;
import lu.cyvanex.spm.data.domain.aggregation.ConnectionPermissionStatus;

public class NavGraphAggConfigurationDirections {
  /**
   * Private, so the class is only a holder for the static factories.
   */
  private NavGraphAggConfigurationDirections() {
  }

  /**
   * Argument-free actions: ActionOnlyNavDirections carries just the action id, so there is nothing
   * to set before navigating.
   */
  public static NavDirections actionGlobalNavMesComptes() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_mes_comptes);
  }

  public static NavDirections actionGlobalNavSettings() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_settings);
  }

  /**
   * Each call returns a new builder with an empty map, so settings made on one action never leak
   * into another.
   */
  public static ActionGlobalNavAggregationAddBank actionGlobalNavAggregationAddBank() {
    return new ActionGlobalNavAggregationAddBank();
  }

  public static ActionGlobalConfigurationBankFragment actionGlobalConfigurationBankFragment() {
    return new ActionGlobalConfigurationBankFragment();
  }

  /**
   * Every setter returns this, so a caller can chain calls such as
   * setIsComeFromSettings(true).setConnection(c) before passing the result to navigation.
   */
  public static class ActionGlobalNavAggregationAddBank implements NavDirections {
    /**
     * Holds only the keys explicitly set. getArguments fills the missing ones with defaults, and
     * the boolean getters read a missing flag as false, but equals sees the gaps.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionGlobalNavAggregationAddBank.
     */
    private ActionGlobalNavAggregationAddBank() {
    }

    /**
     * Storing a value marks the key as present even when it is false. getArguments gives the same
     * Bundle either way, but equals then treats this builder as different from one where the key
     * was never set.
     */
    public ActionGlobalNavAggregationAddBank setIsComeFromSettings(boolean isComeFromSettings) {
      this.arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    public ActionGlobalNavAggregationAddBank setIsSettingsAddAccount(
        boolean isSettingsAddAccount) {
      this.arguments.put("isSettingsAddAccount", isSettingsAddAccount);
      return this;
    }

    /**
     * A null connection is stored as a present key, so getConnection returns null in both this
     * case and the unset case.
     */
    public ActionGlobalNavAggregationAddBank setConnection(ConnectionData connection) {
      this.arguments.put("connection", connection);
      return this;
    }

    public ActionGlobalNavAggregationAddBank setIsSettingsError(boolean isSettingsError) {
      this.arguments.put("isSettingsError", isSettingsError);
      return this;
    }

    public ActionGlobalNavAggregationAddBank setIsSettingsAddBank(boolean isSettingsAddBank) {
      this.arguments.put("isSettingsAddBank", isSettingsAddBank);
      return this;
    }

    public ActionGlobalNavAggregationAddBank setIsComeFromSynthesis(boolean isComeFromSynthesis) {
      this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    /**
     * Writes all six keys on every call, in a fixed order, into a new Bundle. The receiver
     * therefore always finds each key, holding either the set value or false or null.
     */
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isComeFromSettings")) {
        boolean isComeFromSettings = (boolean) arguments.get("isComeFromSettings");
        __result.putBoolean("isComeFromSettings", isComeFromSettings);
      } else {
        __result.putBoolean("isComeFromSettings", false);
      }
      if (arguments.containsKey("isSettingsAddAccount")) {
        boolean isSettingsAddAccount = (boolean) arguments.get("isSettingsAddAccount");
        __result.putBoolean("isSettingsAddAccount", isSettingsAddAccount);
      } else {
        __result.putBoolean("isSettingsAddAccount", false);
      }
      if (arguments.containsKey("connection")) {
        ConnectionData connection = (ConnectionData) arguments.get("connection");
        // The choice depends on the declared class of ConnectionData, not on the runtime value. A
        // null value always takes the Parcelable branch, because casting null succeeds whatever
        // the class.
        if (Parcelable.class.isAssignableFrom(ConnectionData.class) ||
            connection == null) {
          __result.putParcelable("connection", (Parcelable) Parcelable.class.cast(connection));
        } else if (Serializable.class.isAssignableFrom(ConnectionData.class)) {
          __result.putSerializable("connection", (Serializable) Serializable.class.cast(connection));
        } else {
          // Reached only for a non-null value when ConnectionData is neither Parcelable nor
          // Serializable, so a bad argument type fails when the Bundle is built, not when it is
          // read.
          throw new UnsupportedOperationException(ConnectionData.class.getName() +
              " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset connection still produces a null entry under the key, so code reading the
        // Bundle sees the key present with no value.
        __result.putSerializable("connection", null);
      }
      if (arguments.containsKey("isSettingsError")) {
        boolean isSettingsError = (boolean) arguments.get("isSettingsError");
        __result.putBoolean("isSettingsError", isSettingsError);
      } else {
        __result.putBoolean("isSettingsError", false);
      }
      if (arguments.containsKey("isSettingsAddBank")) {
        boolean isSettingsAddBank = (boolean) arguments.get("isSettingsAddBank");
        __result.putBoolean("isSettingsAddBank", isSettingsAddBank);
      } else {
        __result.putBoolean("isSettingsAddBank", false);
      }
      if (arguments.containsKey("isComeFromSynthesis")) {
        boolean isComeFromSynthesis = (boolean) arguments.get("isComeFromSynthesis");
        __result.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
      } else {
        __result.putBoolean("isComeFromSynthesis", false);
      }
      return __result;
    }

    /**
     * An unset flag reads as false, the default getArguments writes. The same holds for every
     * boolean getter here.
     */
    public boolean getIsComeFromSettings() {
      return Boolean.TRUE.equals(arguments.get("isComeFromSettings"));
    }

    public boolean getIsSettingsAddAccount() {
      return Boolean.TRUE.equals(arguments.get("isSettingsAddAccount"));
    }

    public ConnectionData getConnection() {
      return (ConnectionData) arguments.get("connection");
    }

    public boolean getIsSettingsError() {
      return Boolean.TRUE.equals(arguments.get("isSettingsError"));
    }

    public boolean getIsSettingsAddBank() {
      return Boolean.TRUE.equals(arguments.get("isSettingsAddBank"));
    }

    public boolean getIsComeFromSynthesis() {
      return Boolean.TRUE.equals(arguments.get("isComeFromSynthesis"));
    }

    @Override
    public boolean equals(Object object) {
      // Identity shortcut. The checks below would reach the same result, only more slowly.
      if (this == object) {
        return true;
      }
      // Compares exact runtime classes, so an instance of a subclass is never equal to an instance
      // of this class.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalNavAggregationAddBank that = (ActionGlobalNavAggregationAddBank) object;
      // Presence is checked first, then the value.
      if (arguments.containsKey("isComeFromSettings") != that.arguments.containsKey("isComeFromSettings")) {
        return false;
      }
      if (getIsComeFromSettings() != that.getIsComeFromSettings()) {
        return false;
      }
      if (arguments.containsKey("isSettingsAddAccount") != that.arguments.containsKey("isSettingsAddAccount")) {
        return false;
      }
      if (getIsSettingsAddAccount() != that.getIsSettingsAddAccount()) {
        return false;
      }
      if (arguments.containsKey("connection") != that.arguments.containsKey("connection")) {
        return false;
      }
      // Null-safe comparison that relies on ConnectionData.equals when this side is non-null.
      if (getConnection() != null ? !getConnection().equals(that.getConnection()) : that.getConnection() != null) {
        return false;
      }
      if (arguments.containsKey("isSettingsError") != that.arguments.containsKey("isSettingsError")) {
        return false;
      }
      if (getIsSettingsError() != that.getIsSettingsError()) {
        return false;
      }
      if (arguments.containsKey("isSettingsAddBank") != that.arguments.containsKey("isSettingsAddBank")) {
        return false;
      }
      if (getIsSettingsAddBank() != that.getIsSettingsAddBank()) {
        return false;
      }
      if (arguments.containsKey("isComeFromSynthesis") != that.arguments.containsKey("isComeFromSynthesis")) {
        return false;
      }
      if (getIsComeFromSynthesis() != that.getIsComeFromSynthesis()) {
        return false;
      }
      // getActionId returns a constant, so for two instances of this exact class this check always
      // passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Key presence is left out, which still keeps equal instances at equal hashes.
     */
    @Override
    public int hashCode() {
      // Base-31 running hash over the getter values, wrapping on int overflow. With only
      // isComeFromSynthesis set to true and no connection, the value is 887503682 before the
      // action-id step, and 31 * 887503682 wraps to 1742810366 before the id is added.
      int result = 1;
      result = 31 * result + (getIsComeFromSettings() ? 1 : 0);
      result = 31 * result + (getIsSettingsAddAccount() ? 1 : 0);
      result = 31 * result + (getConnection() != null ? getConnection().hashCode() : 0);
      result = 31 * result + (getIsSettingsError() ? 1 : 0);
      result = 31 * result + (getIsSettingsAddBank() ? 1 : 0);
      result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from the getters, so an unset flag prints as false and an unset connection prints as
      // null, which hides whether a key was set.
      return "ActionGlobalNavAggregationAddBank(actionId=" + getActionId() + "){"
          + "isComeFromSettings=" + getIsComeFromSettings()
          + ", " + "isSettingsAddAccount=" + getIsSettingsAddAccount()
          + ", " + "connection=" + getConnection()
          + ", " + "isSettingsError=" + getIsSettingsError()
          + ", " + "isSettingsAddBank=" + getIsSettingsAddBank()
          + ", " + "isComeFromSynthesis=" + getIsComeFromSynthesis()
          + "}";
    }

    @Override
    public int getActionId() {
      // The same constant for every instance. equals and hashCode both include it.
      return R.id.action_global_nav_aggregation_add_bank;
    }
  }

  /**
   * Builder for the bank configuration action. It follows the same rules as the add-bank builder:
   * chained setters, sparse map, and defaults applied in getArguments and the boolean getters.
   */
  public static class ActionGlobalConfigurationBankFragment implements NavDirections {
    /**
     * Sparse in the same way as the add-bank map. Keys are the exact strings getArguments writes
     * into the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalConfigurationBankFragment() {
    }

    public ActionGlobalConfigurationBankFragment setBankConnection(ConnectionData bankConnection) {
      this.arguments.put("bankConnection", bankConnection);
      return this;
    }

    /**
     * A null id is stored as present, which equals tells apart from an unset id even though both
     * read back as null.
     */
    public ActionGlobalConfigurationBankFragment setConnectionId(String connectionId) {
      this.arguments.put("connectionId", connectionId);
      return this;
    }

    public ActionGlobalConfigurationBankFragment setIsComeFromSynthesis(boolean isComeFromSynthesis) {
      this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    /**
     * Stores the value without checking it. An unsupported type only fails later, in getArguments.
     */
    public ActionGlobalConfigurationBankFragment setPermissionStatus(
        ConnectionPermissionStatus permissionStatus) {
      this.arguments.put("permissionStatus", permissionStatus);
      return this;
    }

    public ActionGlobalConfigurationBankFragment setIsComeFromSettings(boolean isComeFromSettings) {
      this.arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    @NonNull
    public Bundle getArguments() {
      // Writes all five keys on every call, each with its set value or with false or null as a
      // default.
      Bundle __result = new Bundle();
      if (arguments.containsKey("bankConnection")) {
        ConnectionData bankConnection = (ConnectionData) arguments.get("bankConnection");
        // Uses the same rule as the add-bank connection: the declared class picks the method, and
        // null always goes through putParcelable.
        if (Parcelable.class.isAssignableFrom(ConnectionData.class) ||
            bankConnection == null) {
          __result.putParcelable("bankConnection", (Parcelable) Parcelable.class.cast(bankConnection));
        } else if (Serializable.class.isAssignableFrom(ConnectionData.class)) {
          __result.putSerializable("bankConnection", (Serializable) Serializable.class.cast(bankConnection));
        } else {
          throw new UnsupportedOperationException(ConnectionData.class.getName() +
              " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset bank connection is written as a null entry, not left out.
        __result.putSerializable("bankConnection", null);
      }
      if (arguments.containsKey("connectionId")) {
        String connectionId = (String) arguments.get("connectionId");
        __result.putString("connectionId", connectionId);
      } else {
        // An unset id is written as a null String, so a reader's getString returns null either
        // way.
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
        // Every Java enum implements Serializable. So if ConnectionPermissionStatus is an enum, a
        // non-null value takes the putSerializable branch.
        if (Parcelable.class.isAssignableFrom(ConnectionPermissionStatus.class) ||
            permissionStatus == null) {
          __result.putParcelable("permissionStatus", (Parcelable) Parcelable.class.cast(permissionStatus));
        } else if (Serializable.class.isAssignableFrom(ConnectionPermissionStatus.class)) {
          __result.putSerializable("permissionStatus", (Serializable) Serializable.class.cast(permissionStatus));
        } else {
          throw new UnsupportedOperationException(ConnectionPermissionStatus.class.getName() +
              " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset status is written as a null entry, just like an unset bank connection.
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

    /**
     * Returns null both when the key is unset and when it was set to null.
     */
    public ConnectionData getBankConnection() {
      return (ConnectionData) arguments.get("bankConnection");
    }

    public String getConnectionId() {
      return (String) arguments.get("connectionId");
    }

    /**
     * Returns false unless setIsComeFromSynthesis set it to true, as does getIsComeFromSettings.
     */
    public boolean getIsComeFromSynthesis() {
      return Boolean.TRUE.equals(arguments.get("isComeFromSynthesis"));
    }

    /**
     * Returns null both when the key is unset and when it was set to null.
     */
    public ConnectionPermissionStatus getPermissionStatus() {
      return (ConnectionPermissionStatus) arguments.get("permissionStatus");
    }

    public boolean getIsComeFromSettings() {
      return Boolean.TRUE.equals(arguments.get("isComeFromSettings"));
    }

    /**
     * An unset key and a key explicitly set to its default make instances unequal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalConfigurationBankFragment that = (ActionGlobalConfigurationBankFragment) object;
      if (arguments.containsKey("bankConnection") != that.arguments.containsKey("bankConnection")) {
        return false;
      }
      // Null-safe comparison that relies on ConnectionData.equals when this side is non-null.
      if (getBankConnection() != null ? !getBankConnection().equals(that.getBankConnection()) : that.getBankConnection() != null) {
        return false;
      }
      if (arguments.containsKey("connectionId") != that.arguments.containsKey("connectionId")) {
        return false;
      }
      // Compares the ids as Strings by content, not by reference.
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
      // Null-safe comparison that relies on ConnectionPermissionStatus.equals when this side is
      // non-null.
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
      // Uses the same base-31 scheme as the add-bank builder over five fields plus the action id.
      // Key presence is ignored here too, so instances that equals tells apart can share a hash.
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
      // Reads through the getters, so unset and default values print the same way.
      return "ActionGlobalConfigurationBankFragment(actionId=" + getActionId() + "){"
          + "bankConnection=" + getBankConnection()
          + ", " + "connectionId=" + getConnectionId()
          + ", " + "isComeFromSynthesis=" + getIsComeFromSynthesis()
          + ", " + "permissionStatus=" + getPermissionStatus()
          + ", " + "isComeFromSettings=" + getIsComeFromSettings()
          + "}";
    }

    @Override
    public int getActionId() {
      // The same constant for every instance. equals and hashCode both include it.
      return R.id.action_global_configurationBankFragment;
    }
  }
}
