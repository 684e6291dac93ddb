/*
 * Builds the navigation requests for the bank-adding flow: static factories return either
 * argument-free ActionOnlyNavDirections or one of three mutable builder classes. Each builder
 * stores what its chained setters receive in a private HashMap, and getArguments copies that into
 * a fresh Bundle, writing false or null for every key never set, so the destination always finds
 * every key. equals compares whether each key was set as well as its value, while hashCode and
 * toString go through the getters, which fold an unset key into the same default as an explicit
 * one.
 */
package lu.cyvanex.spm.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.aggregation.Bank;
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData;

public class NavGraphAggAddBankDirections {
  /**
   * Private, so this class serves only as a holder of the static factories below.
   */
  private NavGraphAggAddBankDirections() {
  }

  @NonNull
  public static ActionGlobalAcceptCGUFragment actionGlobalAcceptCGUFragment() {
    // Each call returns a new builder with an empty map, so flags set on one returned instance
    // never leak into another.
    return new ActionGlobalAcceptCGUFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChooseBankFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_chooseBankFragment);
  }

  @NonNull
  public static ActionGlobalConnectToABankFragment actionGlobalConnectToABankFragment() {
    return new ActionGlobalConnectToABankFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMesComptes() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_mes_comptes);
  }

  @NonNull
  public static ActionGlobalNavAggConfiguration actionGlobalNavAggConfiguration() {
    return new ActionGlobalNavAggConfiguration();
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_dashboard);
  }

  /**
   * Builder for the global action to the acceptance screen with two optional flags; instances come
   * only from actionGlobalAcceptCGUFragment because the constructor is private.
   */
  public static class ActionGlobalAcceptCGUFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; a key is present only after its setter runs, which is what
     * equals checks and what getArguments uses to pick between the stored value and the false
     * default.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalAcceptCGUFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalAcceptCGUFragment setIsComeFromSettings(boolean isComeFromSettings) {
      // The primitive parameter is boxed on the way in, so the stored value is never null and the
      // unboxing cast in the getter cannot fail on it; the method mutates this instance and
      // returns it for chaining.
      this.arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalAcceptCGUFragment setIsComeFromSynthesis(boolean isComeFromSynthesis) {
      this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call, so setters run afterwards do not change Bundles already handed
      // out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isComeFromSettings")) {
        boolean isComeFromSettings = (boolean) arguments.get("isComeFromSettings");
        __result.putBoolean("isComeFromSettings", isComeFromSettings);
      } else {
        // Default when the setter was never called; the destination reads false either way, so it
        // cannot tell unset from an explicit false.
        __result.putBoolean("isComeFromSettings", false);
      }
      if (arguments.containsKey("isComeFromSynthesis")) {
        boolean isComeFromSynthesis = (boolean) arguments.get("isComeFromSynthesis");
        __result.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
      } else {
        __result.putBoolean("isComeFromSynthesis", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSettings() {
      // If setIsComeFromSettings was never called, the map has no entry and this returns false,
      // matching what getArguments writes for the same case.
      return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSynthesis() {
      return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public int getActionId() {
      // Constant id, so the action id comparison in equals never separates two instances of this
      // builder.
      return R.id.action_global_acceptCGUFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalAcceptCGUFragment that = (ActionGlobalAcceptCGUFragment) object;
      // Presence is compared before value: a builder whose setter got false is not equal to one
      // where the setter was never called, although both give the same Bundle and the same
      // hashCode.
      if (arguments.containsKey("isComeFromSettings") != that.arguments.containsKey("isComeFromSettings")) {
        return false;
      }
      if (getIsComeFromSettings() != that.getIsComeFromSettings()) {
        return false;
      }
      if (arguments.containsKey("isComeFromSynthesis") != that.arguments.containsKey("isComeFromSynthesis")) {
        return false;
      }
      if (getIsComeFromSynthesis() != that.getIsComeFromSynthesis()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier fold. Example with settings true and synthesis false: 31*1+1=32,
      // then 31*32+0=992, then 31*992 plus the action id, i.e. 30752 plus the id, wrapping on int
      // overflow.
      result = 31 * result + (getIsComeFromSettings() ? 1 : 0);
      result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Goes through the getters, so an unset flag prints as false just like one set to false.
      return "ActionGlobalAcceptCGUFragment(actionId=" + getActionId() + "){"
          + "isComeFromSettings=" + getIsComeFromSettings()
          + ", isComeFromSynthesis=" + getIsComeFromSynthesis()
          + "}";
    }
  }

  /**
   * Builder for the global action to the bank connection screen, carrying an optional Bank, three
   * flags, a connection id and a ConnectionData; object arguments may be stored as null, which
   * still marks their key as present.
   */
  public static class ActionGlobalConnectToABankFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalConnectToABankFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalConnectToABankFragment setBank(@Nullable Bank bank) {
      // Storing null still adds the key, so setBank(null) makes this builder unequal to one never
      // given a bank, while getBank returns null for both.
      this.arguments.put("bank", bank);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalConnectToABankFragment setIsSettingsAddAccount(boolean isSettingsAddAccount) {
      this.arguments.put("isSettingsAddAccount", isSettingsAddAccount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalConnectToABankFragment setIsSynthesisError(boolean isSynthesisError) {
      this.arguments.put("isSynthesisError", isSynthesisError);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalConnectToABankFragment setIsSettingsError(boolean isSettingsError) {
      this.arguments.put("isSettingsError", isSettingsError);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalConnectToABankFragment setConnectionId(@Nullable String connectionId) {
      this.arguments.put("connectionId", connectionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalConnectToABankFragment setConnection(@Nullable ConnectionData connection) {
      this.arguments.put("connection", connection);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("bank")) {
        Bank bank = (Bank) arguments.get("bank");
        // The Parcelable test is on the declared Bank class, not on the value, and a null bank
        // always takes this branch, so null never reaches the exception below; setBank(null)
        // writes a null Parcelable under bank.
        if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
          __result.putParcelable("bank", (Parcelable) Parcelable.class.cast(bank));
        } else if (Serializable.class.isAssignableFrom(Bank.class)) {
          __result.putSerializable("bank", (Serializable) Serializable.class.cast(bank));
        } else {
          // Reached only for a non-null bank whose class implements neither interface, and only
          // when getArguments runs, not when setBank is called.
          throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset bank is written as a null Serializable, so the destination reads null under
        // bank exactly as for an explicit null.
        __result.putSerializable("bank", null);
      }
      if (arguments.containsKey("isSettingsAddAccount")) {
        boolean isSettingsAddAccount = (boolean) arguments.get("isSettingsAddAccount");
        __result.putBoolean("isSettingsAddAccount", isSettingsAddAccount);
      } else {
        __result.putBoolean("isSettingsAddAccount", false);
      }
      if (arguments.containsKey("isSynthesisError")) {
        boolean isSynthesisError = (boolean) arguments.get("isSynthesisError");
        __result.putBoolean("isSynthesisError", isSynthesisError);
      } else {
        __result.putBoolean("isSynthesisError", false);
      }
      if (arguments.containsKey("isSettingsError")) {
        boolean isSettingsError = (boolean) arguments.get("isSettingsError");
        __result.putBoolean("isSettingsError", isSettingsError);
      } else {
        __result.putBoolean("isSettingsError", false);
      }
      if (arguments.containsKey("connectionId")) {
        String connectionId = (String) arguments.get("connectionId");
        // putString accepts null, so a null connection id is copied through with no type dispatch.
        __result.putString("connectionId", connectionId);
      } else {
        __result.putString("connectionId", null);
      }
      if (arguments.containsKey("connection")) {
        ConnectionData connection = (ConnectionData) arguments.get("connection");
        // Same declared-type dispatch as for bank: Parcelable type or null value goes to
        // putParcelable, a Serializable type to putSerializable, anything else throws.
        if (Parcelable.class.isAssignableFrom(ConnectionData.class) || connection == null) {
          __result.putParcelable("connection", (Parcelable) Parcelable.class.cast(connection));
        } else if (Serializable.class.isAssignableFrom(ConnectionData.class)) {
          __result.putSerializable("connection", (Serializable) Serializable.class.cast(connection));
        } else {
          throw new UnsupportedOperationException(ConnectionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("connection", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Bank getBank() {
      // No containsKey check here; HashMap.get returns null for a missing key, so unset and
      // explicitly null banks look the same through this getter.
      return (Bank) arguments.get("bank");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSettingsAddAccount() {
      return arguments.containsKey("isSettingsAddAccount") && (boolean) arguments.get("isSettingsAddAccount");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSynthesisError() {
      return arguments.containsKey("isSynthesisError") && (boolean) arguments.get("isSynthesisError");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSettingsError() {
      return arguments.containsKey("isSettingsError") && (boolean) arguments.get("isSettingsError");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getConnectionId() {
      return (String) arguments.get("connectionId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ConnectionData getConnection() {
      return (ConnectionData) arguments.get("connection");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public int getActionId() {
      return R.id.action_global_connectToABankFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalConnectToABankFragment that = (ActionGlobalConnectToABankFragment) object;
      if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
        return false;
      }
      // Null-safe value comparison delegated to Bank.equals, reached only once both sides agree on
      // whether bank was set.
      if (getBank() != null ? !getBank().equals(that.getBank()) : that.getBank() != null) {
        return false;
      }
      if (arguments.containsKey("isSettingsAddAccount") != that.arguments.containsKey("isSettingsAddAccount")) {
        return false;
      }
      if (getIsSettingsAddAccount() != that.getIsSettingsAddAccount()) {
        return false;
      }
      if (arguments.containsKey("isSynthesisError") != that.arguments.containsKey("isSynthesisError")) {
        return false;
      }
      if (getIsSynthesisError() != that.getIsSynthesisError()) {
        return false;
      }
      if (arguments.containsKey("isSettingsError") != that.arguments.containsKey("isSettingsError")) {
        return false;
      }
      if (getIsSettingsError() != that.getIsSettingsError()) {
        return false;
      }
      if (arguments.containsKey("connectionId") != that.arguments.containsKey("connectionId")) {
        return false;
      }
      // Delegates to String.equals, so two separately built but equal id strings match.
      if (getConnectionId() != null ? !getConnectionId().equals(that.getConnectionId()) : that.getConnectionId() != null) {
        return false;
      }
      if (arguments.containsKey("connection") != that.arguments.containsKey("connection")) {
        return false;
      }
      if (getConnection() != null ? !getConnection().equals(that.getConnection()) : that.getConnection() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Object arguments add their own hashCode, or 0 for null, so an unset bank and a null bank
      // add the same 0 and the hash follows whatever Bank and ConnectionData define.
      result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
      result = 31 * result + (getIsSettingsAddAccount() ? 1 : 0);
      result = 31 * result + (getIsSynthesisError() ? 1 : 0);
      result = 31 * result + (getIsSettingsError() ? 1 : 0);
      result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
      result = 31 * result + (getConnection() != null ? getConnection().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Concatenation prints null for absent object arguments and otherwise calls their toString.
      return "ActionGlobalConnectToABankFragment(actionId=" + getActionId() + "){"
          + "bank=" + getBank()
          + ", isSettingsAddAccount=" + getIsSettingsAddAccount()
          + ", isSynthesisError=" + getIsSynthesisError()
          + ", isSettingsError=" + getIsSettingsError()
          + ", connectionId=" + getConnectionId()
          + ", connection=" + getConnection()
          + "}";
    }
  }

  /**
   * Builder for the global action to the aggregation configuration screen with five flags and an
   * optional ConnectionData stored under bankConnection; it follows the same set, default and
   * compare rules as the two builders above.
   */
  public static class ActionGlobalNavAggConfiguration implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalNavAggConfiguration() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavAggConfiguration setIsComeFromSettings(boolean isComeFromSettings) {
      this.arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavAggConfiguration setIsComeFromSynthesis(boolean isComeFromSynthesis) {
      this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavAggConfiguration setIsSettingsAddAccount(boolean isSettingsAddAccount) {
      this.arguments.put("isSettingsAddAccount", isSettingsAddAccount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavAggConfiguration setBankConnection(@Nullable ConnectionData bankConnection) {
      // The key here is bankConnection, whereas the connect builder stores the same type under
      // connection, so each destination must read the key its own builder writes.
      this.arguments.put("bankConnection", bankConnection);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavAggConfiguration setIsSettingsError(boolean isSettingsError) {
      this.arguments.put("isSettingsError", isSettingsError);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavAggConfiguration setIsSettingsAddBank(boolean isSettingsAddBank) {
      this.arguments.put("isSettingsAddBank", isSettingsAddBank);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Every flag branch writes a value, true, false or the false default, so the Bundle always
      // holds all six keys in this fixed order.
      if (arguments.containsKey("isComeFromSettings")) {
        boolean isComeFromSettings = (boolean) arguments.get("isComeFromSettings");
        __result.putBoolean("isComeFromSettings", isComeFromSettings);
      } else {
        __result.putBoolean("isComeFromSettings", false);
      }
      if (arguments.containsKey("isComeFromSynthesis")) {
        boolean isComeFromSynthesis = (boolean) arguments.get("isComeFromSynthesis");
        __result.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
      } else {
        __result.putBoolean("isComeFromSynthesis", false);
      }
      if (arguments.containsKey("isSettingsAddAccount")) {
        boolean isSettingsAddAccount = (boolean) arguments.get("isSettingsAddAccount");
        __result.putBoolean("isSettingsAddAccount", isSettingsAddAccount);
      } else {
        __result.putBoolean("isSettingsAddAccount", false);
      }
      if (arguments.containsKey("bankConnection")) {
        ConnectionData bankConnection = (ConnectionData) arguments.get("bankConnection");
        // A null bankConnection always goes to putParcelable, so only a non-null value of a type
        // implementing neither interface can reach the throw.
        if (Parcelable.class.isAssignableFrom(ConnectionData.class) || bankConnection == null) {
          __result.putParcelable("bankConnection", (Parcelable) Parcelable.class.cast(bankConnection));
        } else if (Serializable.class.isAssignableFrom(ConnectionData.class)) {
          __result.putSerializable("bankConnection", (Serializable) Serializable.class.cast(bankConnection));
        } else {
          throw new UnsupportedOperationException(ConnectionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset connection is written as a null Serializable, read by the destination the same
        // as an explicit null.
        __result.putSerializable("bankConnection", null);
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
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSettings() {
      return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSynthesis() {
      return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSettingsAddAccount() {
      return arguments.containsKey("isSettingsAddAccount") && (boolean) arguments.get("isSettingsAddAccount");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ConnectionData getBankConnection() {
      // Returns null both when the setter was never called and when it was called with null;
      // equals uses containsKey to tell the two apart.
      return (ConnectionData) arguments.get("bankConnection");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSettingsError() {
      return arguments.containsKey("isSettingsError") && (boolean) arguments.get("isSettingsError");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSettingsAddBank() {
      return arguments.containsKey("isSettingsAddBank") && (boolean) arguments.get("isSettingsAddBank");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public int getActionId() {
      // A constant differing from the other two builders' ids; equals already rejects mixed
      // builder classes through getClass.
      return R.id.action_global_nav_agg_configuration;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalNavAggConfiguration that = (ActionGlobalNavAggConfiguration) object;
      if (arguments.containsKey("isComeFromSettings") != that.arguments.containsKey("isComeFromSettings")) {
        return false;
      }
      if (getIsComeFromSettings() != that.getIsComeFromSettings()) {
        return false;
      }
      if (arguments.containsKey("isComeFromSynthesis") != that.arguments.containsKey("isComeFromSynthesis")) {
        return false;
      }
      if (getIsComeFromSynthesis() != that.getIsComeFromSynthesis()) {
        return false;
      }
      if (arguments.containsKey("isSettingsAddAccount") != that.arguments.containsKey("isSettingsAddAccount")) {
        return false;
      }
      if (getIsSettingsAddAccount() != that.getIsSettingsAddAccount()) {
        return false;
      }
      // One presence check, then one null-safe value check for the single object argument,
      // matching the pattern of the connect builder.
      if (arguments.containsKey("bankConnection") != that.arguments.containsKey("bankConnection")) {
        return false;
      }
      if (getBankConnection() != null ? !getBankConnection().equals(that.getBankConnection()) : that.getBankConnection() != null) {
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Fold order matches getArguments: three flags, the connection hash (0 if null), two more
      // flags, then the action id. Example with only isSettingsAddBank true and no connection:
      // 31^6 = 887503681, plus 1 gives 887503682 before the last step, 31*result + id, which
      // exceeds int range and wraps.
      result = 31 * result + (getIsComeFromSettings() ? 1 : 0);
      result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
      result = 31 * result + (getIsSettingsAddAccount() ? 1 : 0);
      result = 31 * result + (getBankConnection() != null ? getBankConnection().hashCode() : 0);
      result = 31 * result + (getIsSettingsError() ? 1 : 0);
      result = 31 * result + (getIsSettingsAddBank() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists arguments in the same order as getArguments, using the getters, so unset flags print
      // as false and an absent connection prints as null.
      return "ActionGlobalNavAggConfiguration(actionId=" + getActionId() + "){"
          + "isComeFromSettings=" + getIsComeFromSettings()
          + ", isComeFromSynthesis=" + getIsComeFromSynthesis()
          + ", isSettingsAddAccount=" + getIsSettingsAddAccount()
          + ", bankConnection=" + getBankConnection()
          + ", isSettingsError=" + getIsSettingsError()
          + ", isSettingsAddBank=" + getIsSettingsAddBank()
          + "}";
    }
  }
}
