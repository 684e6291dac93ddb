/*
 * Holds two boolean flags passed to a configuration screen. fromBundle reads them from a Bundle,
 * Builder assembles them without one, and toBundle writes them back. Both reading and writing
 * treat a missing flag as false, so flag values survive a round trip through a Bundle. fromBundle
 * always stores both keys, while a Builder stores only the keys whose setters ran, and that
 * difference is visible to equals.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConfigurationActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private constructors leave fromBundle and Builder.build as the only ways to get an instance.
   */
  private ConfigurationActivityArgs() {
  }

  private ConfigurationActivityArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later changes to the source map do not
    // reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfigurationActivityArgs fromBundle(@NonNull Bundle bundle) {
    ConfigurationActivityArgs __result = new ConfigurationActivityArgs();
    // The bundle's class loader is set before any value is read from it.
    bundle.setClassLoader(ConfigurationActivityArgs.class.getClassLoader());
    // A missing key is stored as false, so every fromBundle result holds both keys. For example,
    // an empty bundle gives two false flags, which equals a Builder with both setters called with
    // false but not an empty Builder's build, because key presence differs.
    if (bundle.containsKey("isComeFromSynthesis")) {
      boolean isComeFromSynthesis = bundle.getBoolean("isComeFromSynthesis");
      __result.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
    } else {
      __result.arguments.put("isComeFromSynthesis", false);
    }
    if (bundle.containsKey("isComeFromSettings")) {
      boolean isComeFromSettings = bundle.getBoolean("isComeFromSettings");
      __result.arguments.put("isComeFromSettings", isComeFromSettings);
    } else {
      __result.arguments.put("isComeFromSettings", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsComeFromSynthesis() {
    // containsKey is checked before the unboxing cast, so a missing flag returns false instead of
    // unboxing null.
    return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsComeFromSettings() {
    return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes both keys every time, with false for a flag the map lacks.
    if (arguments.containsKey("isComeFromSynthesis")) {
      boolean isComeFromSynthesis = (boolean) arguments.get("isComeFromSynthesis");
      __result.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
    } else {
      __result.putBoolean("isComeFromSynthesis", false);
    }
    if (arguments.containsKey("isComeFromSettings")) {
      boolean isComeFromSettings = (boolean) arguments.get("isComeFromSettings");
      __result.putBoolean("isComeFromSettings", isComeFromSettings);
    } else {
      __result.putBoolean("isComeFromSettings", false);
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
    ConfigurationActivityArgs that = (ConfigurationActivityArgs) object;
    // For each flag, presence is compared first and then the value.
    if (arguments.containsKey("isComeFromSynthesis") != that.arguments.containsKey("isComeFromSynthesis")) {
      return false;
    }
    if (getIsComeFromSynthesis() != that.getIsComeFromSynthesis()) {
      return false;
    }
    if (arguments.containsKey("isComeFromSettings") != that.arguments.containsKey("isComeFromSettings")) {
      return false;
    }
    if (getIsComeFromSettings() != that.getIsComeFromSettings()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes flag values only. Both true gives 31*(31*1+1)+1 = 993, and both false gives 961.
    result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
    result = 31 * result + (getIsComeFromSettings() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfigurationActivityArgs{"
        + "isComeFromSynthesis=" + getIsComeFromSynthesis()
        + ", isComeFromSettings=" + getIsComeFromSettings()
        + "}";
  }

  /**
   * An empty Builder holds no flags. Its getters, and those of an instance built before both
   * setters run, return false for a missing flag, as toBundle writes. Copying an existing instance
   * copies only the map entries.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull ConfigurationActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ConfigurationActivityArgs build() {
      // The builder's map is copied into the new instance, so later setter calls do not change
      // args already built, and one builder can build several instances.
      ConfigurationActivityArgs result = new ConfigurationActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsComeFromSynthesis(boolean isComeFromSynthesis) {
      // The primitive is autoboxed, so a stored flag is never null.
      this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    @NonNull
    public Builder setIsComeFromSettings(boolean isComeFromSettings) {
      this.arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSynthesis() {
      return arguments.containsKey("isComeFromSynthesis") && (boolean) arguments.get("isComeFromSynthesis");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsComeFromSettings() {
      return arguments.containsKey("isComeFromSettings") && (boolean) arguments.get("isComeFromSettings");
    }
  }
}
