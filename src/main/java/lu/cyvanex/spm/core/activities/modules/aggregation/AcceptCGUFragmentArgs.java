/*
 * Carries two boolean navigation flags for a screen and converts them between a Bundle and a typed
 * object: fromBundle reads them in, the getters expose them and toBundle writes them back. The
 * Builder starts empty or from a copy of an instance, and build hands its map to a private
 * constructor that copies it. hashCode and toString go through the getters, so an absent flag acts
 * as false there, while equals also compares which keys are present.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AcceptCGUFragmentArgs implements NavArgs {
  /**
   * Holds boxed Booleans. fromBundle always stores both keys, the Builder only the ones it set; the
   * getters read a missing key as false, as toBundle writes.
   */
  private final HashMap arguments = new HashMap();

  private AcceptCGUFragmentArgs() {
  }

  /**
   * build passes its own map here; putAll copies it, so later Builder calls do not change this
   * instance.
   */
  @SuppressWarnings("unchecked")
  private AcceptCGUFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AcceptCGUFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AcceptCGUFragmentArgs __result = new AcceptCGUFragmentArgs();
    bundle.setClassLoader(AcceptCGUFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isComeFromSettings")) {
      boolean isComeFromSettings = bundle.getBoolean("isComeFromSettings");
      __result.arguments.put("isComeFromSettings", isComeFromSettings);
    } else {
      __result.arguments.put("isComeFromSettings", false);
    }
    if (bundle.containsKey("isComeFromSynthesis")) {
      boolean isComeFromSynthesis = bundle.getBoolean("isComeFromSynthesis");
      __result.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
    } else {
      __result.arguments.put("isComeFromSynthesis", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsComeFromSettings() {
    // Only non-null Booleans are ever stored, so the cast after containsKey never unboxes a null.
    return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsComeFromSynthesis() {
    return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    AcceptCGUFragmentArgs that = (AcceptCGUFragmentArgs) object;
    // Key presence counts: new Builder().build() holds no keys while fromBundle on an empty bundle
    // holds two false values, so they are unequal although both read false and both hash to 961.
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
    return true;
  }

  @Override
  public int hashCode() {
    // With both flags true: 31*1+1 = 32, then 31*32+1 = 993; with both false the result is 961.
    int result = 1;
    result = 31 * result + (getIsComeFromSettings() ? 1 : 0);
    result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AcceptCGUFragmentArgs{"
        + "isComeFromSettings=" + getIsComeFromSettings()
        + ", isComeFromSynthesis=" + getIsComeFromSynthesis()
        + "}";
  }

  /**
   * Flags never set stay absent from its map, read as false and are written as false by toBundle
   * on the built instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AcceptCGUFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public AcceptCGUFragmentArgs build() {
      AcceptCGUFragmentArgs result = new AcceptCGUFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsComeFromSettings(boolean isComeFromSettings) {
      arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    @NonNull
    public Builder setIsComeFromSynthesis(boolean isComeFromSynthesis) {
      arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSettings() {
      return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSynthesis() {
      return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
    }
  }
}
