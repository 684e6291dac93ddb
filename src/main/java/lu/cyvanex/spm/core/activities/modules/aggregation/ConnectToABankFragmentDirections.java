/*
 * Builds the navigation directions that lead away from the connect-to-a-bank screen. There is one
 * local action to the choose-account screen, which carries a bank and a connection id, and six
 * global actions that are handed on unchanged to NavGraphAggAddBankDirections. The local action
 * keeps its arguments in a private map filled through chained setters. getArguments turns that map
 * into a Bundle, and equals, hashCode and toString read the same map. The private constructor
 * leaves only the static factories usable.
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

public class ConnectToABankFragmentDirections {
  private ConnectToABankFragmentDirections() {
  }

  /**
   * Returns a new action with an empty argument map. bank and connectionId are present only after
   * the matching setter runs, and getArguments writes null for either one left unset.
   */
  @NonNull
  public static ActionConnectToABankFragmentToChooseAccountFragment actionConnectToABankFragmentToChooseAccountFragment(
      ) {
    return new ActionConnectToABankFragmentToChooseAccountFragment();
  }

  /**
   * This and the global factories below add no logic of their own: each returns what the nav
   * graph's shared directions class builds, so any argument handling for those actions happens
   * there.
   */
  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalAcceptCGUFragment actionGlobalAcceptCGUFragment(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalAcceptCGUFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChooseBankFragment() {
    return NavGraphAggAddBankDirections.actionGlobalChooseBankFragment();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalConnectToABankFragment actionGlobalConnectToABankFragment(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMesComptes() {
    return NavGraphAggAddBankDirections.actionGlobalNavMesComptes();
  }

  @NonNull
  public static NavGraphAggAddBankDirections.ActionGlobalNavAggConfiguration actionGlobalNavAggConfiguration(
      ) {
    return NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration();
  }

  @NonNull
  public static NavDirections actionGlobalNavDashboard() {
    return NavGraphAggAddBankDirections.actionGlobalNavDashboard();
  }

  /**
   * Mutable action object: setters change it in place and return it, so calls can be chained
   * before the object is passed to a navigation call.
   */
  public static class ActionConnectToABankFragmentToChooseAccountFragment implements NavDirections {
    /**
     * Keyed by argument name. Whether a key is present matters to equals, so setBank(null) differs
     * from never calling setBank, even though getArguments writes the same null entry in both
     * cases.
     */
    private final HashMap arguments = new HashMap();

    private ActionConnectToABankFragmentToChooseAccountFragment() {
    }

    @NonNull
    public ActionConnectToABankFragmentToChooseAccountFragment setBank(@Nullable Bank bank) {
      this.arguments.put("bank", bank);
      return this;
    }

    @NonNull
    public ActionConnectToABankFragmentToChooseAccountFragment setConnectionId(
        @NonNull String connectionId) {
      this.arguments.put("connectionId", connectionId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("bank")) {
        Bank bank = (Bank) arguments.get("bank");
        // The Parcelable test looks at the declared Bank type, not the instance. A null bank also
        // takes this branch, because Parcelable.class.cast(null) returns null without throwing.
        if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
          __result.putParcelable("bank", Parcelable.class.cast(bank));
        } else if (Serializable.class.isAssignableFrom(Bank.class)) {
          __result.putSerializable("bank", Serializable.class.cast(bank));
        } else {
          // Reached only when Bank implements neither Parcelable nor Serializable and the value is
          // non-null; the exception surfaces when navigation asks for the arguments.
          throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset bank still yields a "bank" key mapped to null, so the destination always finds
        // both keys in the Bundle.
        __result.putSerializable("bank", null);
      }
      if (arguments.containsKey("connectionId")) {
        __result.putString("connectionId", (String) arguments.get("connectionId"));
      } else {
        __result.putString("connectionId", null);
      }
      return __result;
    }

    @Nullable
    public Bank getBank() {
      return (Bank) arguments.get("bank");
    }

    @NonNull
    public String getConnectionId() {
      // Returns null if setConnectionId was never called, because the map then has no such key.
      return (String) arguments.get("connectionId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConnectToABankFragmentToChooseAccountFragment that = (ActionConnectToABankFragmentToChooseAccountFragment) object;
      // Key presence is compared before values. For example, an action where setBank(null) was
      // called is unequal to a fresh one, although both getBank calls return null.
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
      // The action id is a fixed resource id, so two instances of this class are equal exactly
      // when their argument checks pass.
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Only values are hashed, not key presence. Two objects that differ only in an explicitly
      // set null are unequal yet share a hash, which the hashCode contract allows.
      result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
      result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConnectToABankFragmentToChooseAccountFragment(actionId=" + getActionId() + "){"
          + "bank=" + getBank()
          + ", connectionId=" + getConnectionId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_connectToABankFragment_to_chooseAccountFragment;
    }
  }
}
