/*
 * Holds the arguments of the bank-consent screen: bank, connectionId, url and redirectUri.
 * fromBundle parses a Bundle into a private map, rejects a missing or null url, and stores null
 * for the other three when absent. toBundle reverses this. The nested Builder is the other way to
 * create an instance, starting from a url or from an existing instance. The outer class has no
 * setters, so its map does not change after construction.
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

public class ConsentAccountOnBankFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ConsentAccountOnBankFragmentArgs() {
  }

  /**
   * Copies the builder's map, so setters called on the Builder after build do not reach an
   * instance already built.
   */
  private ConsentAccountOnBankFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConsentAccountOnBankFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConsentAccountOnBankFragmentArgs __result = new ConsentAccountOnBankFragmentArgs();
    // Set before any read so that a parcelled or serialized Bank can be rebuilt with this app's
    // classes.
    bundle.setClassLoader(ConsentAccountOnBankFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("bank")) {
      // Checks the declared type only, before the value is read. The throw happens only if Bank
      // implements neither interface.
      if (!Parcelable.class.isAssignableFrom(Bank.class) &&
          !Serializable.class.isAssignableFrom(Bank.class)) {
        throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value under "bank" that is not a Bank fails this cast with a ClassCastException.
      Bank bank = (Bank) bundle.get("bank");
      __result.arguments.put("bank", bank);
    } else {
      // Absent optional keys are stored as explicit nulls, so every instance returned by
      // fromBundle holds all four keys.
      __result.arguments.put("bank", null);
    }
    if (bundle.containsKey("connectionId")) {
      String connectionId = bundle.getString("connectionId");
      __result.arguments.put("connectionId", connectionId);
    } else {
      __result.arguments.put("connectionId", null);
    }
    // Example: a Bundle with only connectionId set fails with the missing-argument message, while
    // one whose "url" entry is null fails with the non-null message.
    if (bundle.containsKey("url")) {
      String url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("redirectUri")) {
      String redirectUri = bundle.getString("redirectUri");
      __result.arguments.put("redirectUri", redirectUri);
    } else {
      __result.arguments.put("redirectUri", null);
    }
    return __result;
  }

  @Nullable
  public Bank getBank() {
    return (Bank) arguments.get("bank");
  }

  @Nullable
  public String getConnectionId() {
    return (String) arguments.get("connectionId");
  }

  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @Nullable
  public String getRedirectUri() {
    return (String) arguments.get("redirectUri");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("bank")) {
      Bank bank = (Bank) arguments.get("bank");
      // A null bank goes through putParcelable, because cast(null) is allowed. A non-Parcelable
      // Bank falls through to the Serializable branch.
      if (Parcelable.class.isAssignableFrom(Bank.class) || bank == null) {
        __result.putParcelable("bank", Parcelable.class.cast(bank));
      } else if (Serializable.class.isAssignableFrom(Bank.class)) {
        __result.putSerializable("bank", Serializable.class.cast(bank));
      } else {
        throw new UnsupportedOperationException(Bank.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Missing optional keys are written as null entries, so the Bundle always carries the bank,
      // connectionId and redirectUri keys.
      __result.putSerializable("bank", null);
    }
    if (arguments.containsKey("connectionId")) {
      __result.putString("connectionId", (String) arguments.get("connectionId"));
    } else {
      __result.putString("connectionId", null);
    }
    // Has no else branch because url is always in the map: fromBundle, both Builder constructors
    // and setUrl all require it.
    if (arguments.containsKey("url")) {
      __result.putString("url", (String) arguments.get("url"));
    }
    if (arguments.containsKey("redirectUri")) {
      __result.putString("redirectUri", (String) arguments.get("redirectUri"));
    } else {
      __result.putString("redirectUri", null);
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
    ConsentAccountOnBankFragmentArgs that = (ConsentAccountOnBankFragmentArgs) object;
    // Key presence counts, not just values. A Builder-made instance without a bank lacks the
    // "bank" key, whereas one from fromBundle stores it as null. The two are therefore unequal,
    // even after a toBundle and fromBundle round trip of the first.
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
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (arguments.containsKey("redirectUri") != that.arguments.containsKey("redirectUri")) {
      return false;
    }
    if (getRedirectUri() != null ? !getRedirectUri().equals(that.getRedirectUri()) : that.getRedirectUri() != null) {
      return false;
    }
    // No action id takes part here; equality rests only on the four arguments.
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Nulls hash as 0 and each step multiplies by 31. A missing key and a null value give the same
    // hash, consistent with equals treating them as different.
    result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
    result = 31 * result + (getConnectionId() != null ? getConnectionId().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getRedirectUri() != null ? getRedirectUri().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConsentAccountOnBankFragmentArgs{"
        + "bank=" + getBank()
        + ", connectionId=" + getConnectionId()
        + ", url=" + getUrl()
        + ", redirectUri=" + getRedirectUri()
        + "}";
  }

  /**
   * Gathers arguments in its own map. build copies that map, so one Builder can produce several
   * independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so changes made through this Builder never alter the
     * original.
     */
    public Builder(@NonNull ConsentAccountOnBankFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The annotation is not enforced at runtime, so the null check makes a missing url fail here,
     * not later in toBundle or the getters.
     */
    public Builder(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public ConsentAccountOnBankFragmentArgs build() {
      // Only the url key is guaranteed. Optional keys appear only if their setters were called,
      // which affects equals as described above.
      ConsentAccountOnBankFragmentArgs result = new ConsentAccountOnBankFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBank(@Nullable Bank bank) {
      this.arguments.put("bank", bank);
      return this;
    }

    @NonNull
    public Builder setConnectionId(@Nullable String connectionId) {
      this.arguments.put("connectionId", connectionId);
      return this;
    }

    @NonNull
    public Builder setUrl(@NonNull String url) {
      // Same runtime check as the constructor, keeping the rule that the map's url is never null.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public Builder setRedirectUri(@Nullable String redirectUri) {
      this.arguments.put("redirectUri", redirectUri);
      return this;
    }

    /**
     * The Builder's getters read its current map, so they reflect every setter called so far. An
     * optional argument never set returns null.
     */
    @Nullable
    public Bank getBank() {
      return (Bank) arguments.get("bank");
    }

    @Nullable
    public String getConnectionId() {
      return (String) arguments.get("connectionId");
    }

    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Nullable
    public String getRedirectUri() {
      return (String) arguments.get("redirectUri");
    }
  }
}
