/*
 * Moves the single integer argument partnerError between a Bundle and typed code. fromBundle reads
 * the bundle and stores -1 when the key is absent. toBundle writes the map back with the same -1
 * fallback. The Builder assembles an instance from scratch or from a copy of an existing one.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartnerPasswordBiometricSignFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PartnerPasswordBiometricSignFragmentArgs() {
  }

  private PartnerPasswordBiometricSignFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PartnerPasswordBiometricSignFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartnerPasswordBiometricSignFragmentArgs __result = new PartnerPasswordBiometricSignFragmentArgs();
    // Sets the bundle's class loader to this class's before any value is read, so unparcelling
    // uses the app's classes.
    bundle.setClassLoader(PartnerPasswordBiometricSignFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("partnerError")) {
      int partnerError;
      partnerError = bundle.getInt("partnerError");
      __result.arguments.put("partnerError", partnerError);
    } else {
      // An absent key is stored as -1, so every instance made by fromBundle holds partnerError.
      __result.arguments.put("partnerError", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPartnerError() {
    // Unboxes without a presence check. The key must be there, which fromBundle guarantees but a
    // Builder does only after setPartnerError.
    return (int) arguments.get("partnerError");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("partnerError")) {
      int partnerError;
      partnerError = (int) arguments.get("partnerError");
      __result.putInt("partnerError", partnerError);
    } else {
      // Reached only for Builder-made instances without setPartnerError; the bundle then carries
      // -1, matching fromBundle's default.
      __result.putInt("partnerError", -1);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      PartnerPasswordBiometricSignFragmentArgs that = (PartnerPasswordBiometricSignFragmentArgs) object;
      if (arguments.containsKey("partnerError") != that.arguments.containsKey("partnerError")) {
        return false;
      }
      if (getPartnerError() != that.getPartnerError()) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: partnerError -1 hashes to 31*1 + (-1) = 30.
    result = 31 * result + getPartnerError();
    return result;
  }

  @Override
  public String toString() {
    return "PartnerPasswordBiometricSignFragmentArgs{"
        + "partnerError=" + getPartnerError()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PartnerPasswordBiometricSignFragmentArgs original) {
      // Copies the mappings, so later setter calls on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public PartnerPasswordBiometricSignFragmentArgs build() {
      // The constructor copies the map again, so further setter calls on this builder do not alter
      // the built instance.
      PartnerPasswordBiometricSignFragmentArgs result = new PartnerPasswordBiometricSignFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPartnerError(int partnerError) {
      this.arguments.put("partnerError", partnerError);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPartnerError() {
      return (int) arguments.get("partnerError");
    }
  }
}
