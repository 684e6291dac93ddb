/*
 * Moves the two boolean arguments, isChoosedAccount and isLightAuth, between a Bundle and typed
 * accessors. fromBundle stores both keys, falling back to false. toBundle writes both back with
 * the same fallback, so a round trip through a bundle always yields both keys. The Builder starts
 * empty or from a copy of an instance, and build copies its map into a new instance.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartnerPaymentConfirmationFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PartnerPaymentConfirmationFragmentArgs() {
  }

  private PartnerPaymentConfirmationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PartnerPaymentConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartnerPaymentConfirmationFragmentArgs __result = new PartnerPaymentConfirmationFragmentArgs();
    // Sets the bundle's class loader before any value is read, as the other args class does.
    bundle.setClassLoader(PartnerPaymentConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isChoosedAccount")) {
      boolean isChoosedAccount;
      isChoosedAccount = bundle.getBoolean("isChoosedAccount");
      __result.arguments.put("isChoosedAccount", isChoosedAccount);
    } else {
      // An absent key is stored as false, so every fromBundle instance holds both keys.
      __result.arguments.put("isChoosedAccount", false);
    }
    if (bundle.containsKey("isLightAuth")) {
      boolean isLightAuth;
      isLightAuth = bundle.getBoolean("isLightAuth");
      __result.arguments.put("isLightAuth", isLightAuth);
    } else {
      __result.arguments.put("isLightAuth", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsChoosedAccount() {
    // Boolean.TRUE.equals yields false for a missing entry as well as a false one, so this getter
    // never throws.
    return Boolean.TRUE.equals(arguments.get("isChoosedAccount"));
  }

  @SuppressWarnings("unchecked")
  public boolean getIsLightAuth() {
    return Boolean.TRUE.equals(arguments.get("isLightAuth"));
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isChoosedAccount")) {
      boolean isChoosedAccount;
      // The cast holds because the key exists here, and the setters and fromBundle only ever store
      // Booleans.
      isChoosedAccount = (boolean) arguments.get("isChoosedAccount");
      __result.putBoolean("isChoosedAccount", isChoosedAccount);
    } else {
      __result.putBoolean("isChoosedAccount", false);
    }
    if (arguments.containsKey("isLightAuth")) {
      boolean isLightAuth;
      isLightAuth = (boolean) arguments.get("isLightAuth");
      __result.putBoolean("isLightAuth", isLightAuth);
    } else {
      __result.putBoolean("isLightAuth", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      PartnerPaymentConfirmationFragmentArgs that = (PartnerPaymentConfirmationFragmentArgs) object;
      // Presence matters. A Builder-made instance that never set isChoosedAccount differs from a
      // fromBundle one holding false, though both getters return false.
      if (arguments.containsKey("isChoosedAccount") != that.arguments.containsKey("isChoosedAccount")) {
        return false;
      }
      if (getIsChoosedAccount() != that.getIsChoosedAccount()) {
        return false;
      }
      if (arguments.containsKey("isLightAuth") != that.arguments.containsKey("isLightAuth")) {
        return false;
      }
      if (getIsLightAuth() != that.getIsLightAuth()) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: isChoosedAccount true and isLightAuth false give 31*(31+1)+0 = 992; both false give
    // 31*31 = 961.
    result = 31 * result + (getIsChoosedAccount() ? 1 : 0);
    result = 31 * result + (getIsLightAuth() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartnerPaymentConfirmationFragmentArgs{"
        + "isChoosedAccount=" + getIsChoosedAccount()
        + ", isLightAuth=" + getIsLightAuth()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PartnerPaymentConfirmationFragmentArgs original) {
      // Copies the mappings, so the builder can change flags without touching the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public PartnerPaymentConfirmationFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this builder leave the built
      // instance unchanged.
      PartnerPaymentConfirmationFragmentArgs result = new PartnerPaymentConfirmationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsChoosedAccount(boolean isChoosedAccount) {
      this.arguments.put("isChoosedAccount", isChoosedAccount);
      return this;
    }

    @NonNull
    public Builder setIsLightAuth(boolean isLightAuth) {
      this.arguments.put("isLightAuth", isLightAuth);
      return this;
    }

    /**
     * This returns false if the flag was never set on this builder, for example after the
     * no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsChoosedAccount() {
      return arguments.containsKey("isChoosedAccount") && (boolean) arguments.get("isChoosedAccount");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLightAuth() {
      // The containsKey test comes first, so the cast only runs on a stored Boolean.
      return arguments.containsKey("isLightAuth") && (boolean) arguments.get("isLightAuth");
    }
  }
}
