/*
 * Supplies the navigation actions used from the bank-choosing screen. The local action carries six
 * optional arguments, and every other factory forwards to the same-named factory on
 * NavGraphAggAddBankDirections. A caller gets a fresh action object, chains setters on it, and
 * hands it to navigation, which reads getActionId and getArguments. The action keeps its values in
 * one raw map, and the getters, getArguments, equals, hashCode and toString all read that map. No
 * state is shared between action objects or kept at class level.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphAggAddBankDirections;
import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.aggregation.Bank;
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData;

public class ChooseBankFragmentDirections {
  /**
   * The private constructor blocks instances, so the class is used only through its static
   * factories.
   */
  private ChooseBankFragmentDirections() {
  }

  @NonNull
  public static ActionChooseBankFragmentToConnectToABankFragment actionChooseBankFragmentToConnectToABankFragment(
      ) {
    // Each call returns a new action with an empty map, so arguments set on one action never
    // appear on another.
    return new ActionChooseBankFragmentToConnectToABankFragment();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalAcceptCGUFragment actionGlobalAcceptCGUFragment() {
    // Global actions are not defined here: each one delegates to NavGraphAggAddBankDirections, so
    // calling it through this class or through that one gives the same kind of action.
    return NavGraphAggAddBankDirections.actionGlobalAcceptCGUFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChooseBankFragment() {
    // Factories typed as plain NavDirections hand back no setters, so a caller can attach no
    // arguments through the returned type.
    return NavGraphAggAddBankDirections.actionGlobalChooseBankFragment();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalConnectToABankFragment actionGlobalConnectToABankFragment() {
    return NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMesComptes() {
    return NavGraphAggAddBankDirections.actionGlobalNavMesComptes();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalNavAggConfiguration actionGlobalNavAggConfiguration() {
    return NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration();
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphAggAddBankDirections.actionGlobalNavDashboard();
  }

  /**
   * Mutable set of arguments for the move to the connection screen. Setters return this so calls
   * can be chained. The boolean getters return false for a flag whose setter has not run.
   * equals, hashCode and toString go through those getters as well.
   */
  public static class ActionChooseBankFragmentToConnectToABankFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. A key exists only after its setter has run, and equals
     * checks that presence as well as the value.
     */
    private final HashMap arguments = new HashMap();

    private ActionChooseBankFragmentToConnectToABankFragment() {
    }

    @NonNull
    public ActionChooseBankFragmentToConnectToABankFragment setBank(@Nullable Bank bank) {
      // Passing null still records the "bank" key, so getArguments writes null for it and equals
      // counts it as set.
      this.arguments.put("bank", bank);
      return this;
    }

    @NonNull
    public ActionChooseBankFragmentToConnectToABankFragment setIsSettingsAddAccount(boolean
        isSettingsAddAccount) {
      // The primitive is autoboxed, so the stored value for this key is never null, and the
      // unboxing cast in getArguments cannot fail on it.
      this.arguments.put("isSettingsAddAccount", isSettingsAddAccount);
      return this;
    }

    @NonNull
    public ActionChooseBankFragmentToConnectToABankFragment setIsSynthesisError(boolean
        isSynthesisError) {
      this.arguments.put("isSynthesisError", isSynthesisError);
      return this;
    }

    @NonNull
    public ActionChooseBankFragmentToConnectToABankFragment setIsSettingsError(boolean
        isSettingsError) {
      this.arguments.put("isSettingsError", isSettingsError);
      return this;
    }

    @NonNull
    public ActionChooseBankFragmentToConnectToABankFragment setConnectionId(@Nullable String
        connectionId) {
      this.arguments.put("connectionId", connectionId);
      return this;
    }

    @NonNull
    public ActionChooseBankFragmentToConnectToABankFragment setConnection(
        @Nullable ConnectionData connection) {
      this.arguments.put("connection", connection);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call and always writes all six keys: unset object keys become
      // null and unset flags become false. For example, after setBank(b) alone, the bundle holds
      // bank=b, three false flags, connectionId=null and connection=null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("bank")) {
        Bank bank = (Bank) arguments.get("bank");
        // The class check chooses the put method at runtime. A null value always takes the
        // putParcelable branch, because Parcelable.class.cast(null) returns null without a type
        // check, so only a non-null Bank that is neither Parcelable nor Serializable reaches the
        // exception.
        if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
          __result.putParcelable("bank", Parcelable.class.cast(bank));
        } else if (Serializable.class.isAssignableFrom(Bank.class)) {
          __result.putSerializable("bank", Serializable.class.cast(bank));
        } else {
          throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With the key absent, null is still written under "bank", so the receiver finds the key
        // either way.
        __result.putSerializable("bank", null);
      }
      if (arguments.containsKey("isSettingsAddAccount")) {
        boolean v = (boolean) arguments.get("isSettingsAddAccount");
        __result.putBoolean("isSettingsAddAccount", v);
      } else {
        __result.putBoolean("isSettingsAddAccount", false);
      }
      if (arguments.containsKey("isSynthesisError")) {
        boolean v = (boolean) arguments.get("isSynthesisError");
        __result.putBoolean("isSynthesisError", v);
      } else {
        __result.putBoolean("isSynthesisError", false);
      }
      if (arguments.containsKey("isSettingsError")) {
        boolean v = (boolean) arguments.get("isSettingsError");
        __result.putBoolean("isSettingsError", v);
      } else {
        __result.putBoolean("isSettingsError", false);
      }
      if (arguments.containsKey("connectionId")) {
        String v = (String) arguments.get("connectionId");
        // The id string is written as it is, null included.
        __result.putString("connectionId", v);
      } else {
        __result.putString("connectionId", null);
      }
      if (arguments.containsKey("connection")) {
        ConnectionData connection = (ConnectionData) arguments.get("connection");
        // This mirrors the bank branch. Null passes through putParcelable, and a non-null
        // ConnectionData of an unsupported type throws.
        if (Parcelable.class.isAssignableFrom(ConnectionData.class) || connection == null) {
          __result.putParcelable("connection", Parcelable.class.cast(connection));
        } else if (Serializable.class.isAssignableFrom(ConnectionData.class)) {
          __result.putSerializable("connection", Serializable.class.cast(connection));
        } else {
          throw new UnsupportedOperationException(ConnectionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("connection", null);
      }
      return __result;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Bank getBank() {
      // Returns null both when "bank" was never set and when it was set to null. Only equals tells
      // those two cases apart.
      return (Bank) arguments.get("bank");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSettingsAddAccount() {
      // A missing key makes get return null, and Boolean.TRUE.equals(null) is false, so no
      // unboxing happens and no exception is thrown.
      return Boolean.TRUE.equals(arguments.get("isSettingsAddAccount"));
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSynthesisError() {
      return Boolean.TRUE.equals(arguments.get("isSynthesisError"));
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSettingsError() {
      return Boolean.TRUE.equals(arguments.get("isSettingsError"));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getConnectionId() {
      return (String) arguments.get("connectionId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public ConnectionData getConnection() {
      return (ConnectionData) arguments.get("connection");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseBankFragmentToConnectToABankFragment that = (ActionChooseBankFragmentToConnectToABankFragment) object;
      // Key presence is compared before the value. An action given setBank(null) is therefore not
      // equal to one never given a bank, even though getBank returns null for both.
      if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
        return false;
      }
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
      if (getConnectionId() != null ? !getConnectionId().equals(that.getConnectionId()) : that.getConnectionId() != null) {
        return false;
      }
      if (arguments.containsKey("connection") != that.arguments.containsKey("connection")) {
        return false;
      }
      if (getConnection() != null ? !getConnection().equals(that.getConnection()) : that.getConnection() != null) {
        return false;
      }
      // The action id is compared last, after all six arguments.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the getter values, in the same order equals checks them, with multiplier 31 starting
      // from 1, using int arithmetic that wraps on overflow. Key presence is not hashed, so a
      // null-set key and an unset key hash alike, which still keeps equal objects' hashes equal.
      // With nothing set, the six zero terms give 31^6, and the last step gives 1742810335 plus
      // the action id, wrapping within int range.
      int result = 1;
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
      // Prints getter values, so unset object fields show null and unset flags show false. Object
      // fields use their own toString.
      return "ActionChooseBankFragmentToConnectToABankFragment(actionId=" + getActionId() + "){"
          + "bank=" + getBank()
          + ", isSettingsAddAccount=" + getIsSettingsAddAccount()
          + ", isSynthesisError=" + getIsSynthesisError()
          + ", isSettingsError=" + getIsSettingsError()
          + ", connectionId=" + getConnectionId()
          + ", connection=" + getConnection()
          + "}";
    }

    @Override
    public int getActionId() {
      // Returns one fixed constant, the same for every instance of this action.
      return R.id.action_chooseBankFragment_to_connectToABankFragment;
    }
  }
}
