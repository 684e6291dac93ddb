/*
 * Carries the arguments of a bank-connection screen between a Bundle and typed getters. fromBundle
 * reads six keys and puts a default (null or false) for any that are absent, so args made that way
 * always hold every key; toBundle writes all six back in the same way. Builder is the other entry
 * point: it starts empty or copies existing args, takes values through chained setters, and its
 * build passes the map to the private constructor, which copies it. One name-to-value map backs
 * the getters, equals, hashCode and toString, and equality depends on key presence as well as on
 * values.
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
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData;

public class ConnectToABankFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. After fromBundle it holds all six keys; after Builder.build it
   * holds only the keys that were set or copied.
   */
  private final HashMap arguments = new HashMap();

  private ConnectToABankFragmentArgs() {
  }

  /**
   * Copies the entries, so later Builder changes do not reach the built args, although the value
   * objects themselves are shared.
   */
  private ConnectToABankFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConnectToABankFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConnectToABankFragmentArgs __result = new ConnectToABankFragmentArgs();
    // Set before any read so that parcelled values of app classes such as Bank are unparcelled
    // with a class loader that can see them.
    bundle.setClassLoader(ConnectToABankFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bank")) {
      // Checks the declared class, not the value, so an unsupported Bank type fails whenever the
      // key is present, even when the value is null.
      if (!Parcelable.class.isAssignableFrom(Bank.class) && !Serializable.class.isAssignableFrom(Bank.class)) {
        throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of some other type stored under this key makes the cast throw ClassCastException.
      Bank bank = (Bank) bundle.get("bank");
      __result.arguments.put("bank", bank);
    } else {
      // Absent keys still go into the map, so args read from a bundle without "bank" equal args
      // whose bundle held bank as null.
      __result.arguments.put("bank", null);
    }
    if (bundle.containsKey("isSettingsAddAccount")) {
      // Bundle.getBoolean returns false if the key maps to a non-boolean value, so a mistyped
      // entry reads as false.
      boolean isSettingsAddAccount = bundle.getBoolean("isSettingsAddAccount");
      __result.arguments.put("isSettingsAddAccount", isSettingsAddAccount);
    } else {
      __result.arguments.put("isSettingsAddAccount", false);
    }
    if (bundle.containsKey("isSynthesisError")) {
      boolean isSynthesisError = bundle.getBoolean("isSynthesisError");
      __result.arguments.put("isSynthesisError", isSynthesisError);
    } else {
      __result.arguments.put("isSynthesisError", false);
    }
    if (bundle.containsKey("isSettingsError")) {
      boolean isSettingsError = bundle.getBoolean("isSettingsError");
      __result.arguments.put("isSettingsError", isSettingsError);
    } else {
      __result.arguments.put("isSettingsError", false);
    }
    if (bundle.containsKey("connectionId")) {
      String connectionId = bundle.getString("connectionId");
      __result.arguments.put("connectionId", connectionId);
    } else {
      __result.arguments.put("connectionId", null);
    }
    if (bundle.containsKey("connection")) {
      if (!Parcelable.class.isAssignableFrom(ConnectionData.class) && !Serializable.class.isAssignableFrom(ConnectionData.class)) {
        throw new UnsupportedOperationException(ConnectionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ConnectionData connection = (ConnectionData) bundle.get("connection");
      __result.arguments.put("connection", connection);
    } else {
      __result.arguments.put("connection", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Bank getBank() {
    return (Bank) arguments.get("bank");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsSettingsAddAccount() {
    // Returns false when the key is absent, as toBundle writes. That happens only for args built
    // by a Builder whose matching setter was never called.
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
  public String getConnectionId() {
    return (String) arguments.get("connectionId");
  }

  @SuppressWarnings("unchecked")
  public ConnectionData getConnection() {
    return (ConnectionData) arguments.get("connection");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes all six keys whatever was set. Absent or null values become explicit nulls and absent
    // flags become false, so calling toBundle and then fromBundle yields args with every key
    // present.
    Bundle __result = new Bundle();
    if (arguments.containsKey("bank")) {
      Bank bank = (Bank) arguments.get("bank");
      // A null bank goes through putParcelable even when Bank is only Serializable, because
      // casting null always succeeds.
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
      __result.putString("connectionId", connectionId);
    } else {
      __result.putString("connectionId", null);
    }
    if (arguments.containsKey("connection")) {
      ConnectionData connection = (ConnectionData) arguments.get("connection");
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConnectToABankFragmentArgs that = (ConnectToABankFragmentArgs) object;
    // Presence is compared first, so Builder-made args that lack a key differ from fromBundle args
    // that hold that key's default; for example, connectionId absent is not equal to connectionId
    // null.
    if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
      return false;
    }
    if (getBank() != null ? !getBank().equals(that.getBank()) : that.getBank() != null) {
      return false;
    }
    if (arguments.containsKey("isSettingsAddAccount") != that.arguments.containsKey("isSettingsAddAccount")) {
      return false;
    }
    // The flag getters return primitives and never null, so a plain != comparison is enough here.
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
    return true;
  }

  @Override
  public int hashCode() {
    // With every value null or false, each term adds 0 and the result is 31^6 = 887503681. Setting
    // only isSettingsAddAccount to true adds 31^4 = 923521, giving 888427202.
    int result = 1;
    result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
    result = 31 * result + (getIsSettingsAddAccount() ? 1 : 0);
    result = 31 * result + (getIsSynthesisError() ? 1 : 0);
    result = 31 * result + (getIsSettingsError() ? 1 : 0);
    result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
    result = 31 * result + (getConnection() != null ? getConnection().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Unset and null-set fields both print as null, so two strings can match even while equals
    // returns false.
    return "ConnectToABankFragmentArgs{"
        + "bank=" + getBank()
        + ", isSettingsAddAccount=" + getIsSettingsAddAccount()
        + ", isSynthesisError=" + getIsSynthesisError()
        + ", isSettingsError=" + getIsSettingsError()
        + ", connectionId=" + getConnectionId()
        + ", connection=" + getConnection()
        + "}";
  }

  /**
   * Mutable builder that starts empty. Any flag not set before build stays absent, and its boolean
   * getter returns false, both here and on the built args.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies exactly the keys the original holds, so building at once gives args equal to the
     * original until a setter changes something.
     */
    public Builder(ConnectToABankFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public ConnectToABankFragmentArgs build() {
      // Each build copies the current map, so the builder can keep being changed and built again
      // without altering args already returned.
      ConnectToABankFragmentArgs result = new ConnectToABankFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBank(Bank bank) {
      // Null is stored as a present key, so the built args are not equal to args where setBank was
      // never called.
      this.arguments.put("bank", bank);
      return this;
    }

    @NonNull
    public Builder setIsSettingsAddAccount(boolean isSettingsAddAccount) {
      this.arguments.put("isSettingsAddAccount", isSettingsAddAccount);
      return this;
    }

    @NonNull
    public Builder setIsSynthesisError(boolean isSynthesisError) {
      this.arguments.put("isSynthesisError", isSynthesisError);
      return this;
    }

    @NonNull
    public Builder setIsSettingsError(boolean isSettingsError) {
      this.arguments.put("isSettingsError", isSettingsError);
      return this;
    }

    @NonNull
    public Builder setConnectionId(String connectionId) {
      this.arguments.put("connectionId", connectionId);
      return this;
    }

    @NonNull
    public Builder setConnection(ConnectionData connection) {
      this.arguments.put("connection", connection);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Bank getBank() {
      // Returns null both when setBank was never called and when it was called with null.
      return (Bank) arguments.get("bank");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSettingsAddAccount() {
      // Returns false until setIsSettingsAddAccount has been called, just as the nullable getters
      // return null.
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
      // Returns null both when unset and when set to null, matching getConnectionId on the built
      // args.
      return (String) arguments.get("connectionId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ConnectionData getConnection() {
      return (ConnectionData) arguments.get("connection");
    }
  }
}
