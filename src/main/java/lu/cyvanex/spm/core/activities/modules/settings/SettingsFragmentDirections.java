/*
 * Builds the navigation actions that leave the main settings screen. Six actions only carry an ID.
 * The one toward the aggregation configuration graph returns a builder: callers may chain its two
 * boolean setters before handing it to navigation, which reads getActionId and getArguments. The
 * builder's map records which flags were set, and equality and hashing are derived from that
 * state.
 */
package lu.cyvanex.spm.core.activities.modules.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.cyvanex.spm.core.NavGraphSettingsDirections;
import lu.cyvanex.spm.core.R;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavParametresToSettingsLegalFragment() {
    return new ActionOnlyNavDirections(R.id.action_nav_parametres_to_settingsLegalFragment);
  }

  @NonNull
  public static NavDirections actionNavParametresToNavSettingsConnexion() {
    return new ActionOnlyNavDirections(R.id.action_nav_parametres_to_nav_settings_connexion);
  }

  @NonNull
  public static NavDirections actionNavParametresToNavSettingsNotifications() {
    return new ActionOnlyNavDirections(R.id.action_nav_parametres_to_nav_settings_notifications);
  }

  @NonNull
  public static NavDirections actionNavParametresToNavSettingsInsightsPersonalize() {
    return new ActionOnlyNavDirections(R.id.action_nav_parametres_to_nav_settings_insights_personalize);
  }

  @NonNull
  public static NavDirections actionNavParametresToNavXpv() {
    return new ActionOnlyNavDirections(R.id.action_nav_parametres_to_nav_xpv);
  }

  @NonNull
  public static NavDirections actionNavParametresToBeAdviceActivationFragment() {
    return new ActionOnlyNavDirections(R.id.action_nav_parametres_to_beAdviceActivationFragment);
  }

  @NonNull
  public static SettingsFragmentDirections.ActionNavParametresToNavGraphAggConfiguration actionNavParametresToNavGraphAggConfiguration() {
    return new SettingsFragmentDirections.ActionNavParametresToNavGraphAggConfiguration();
  }

  public static NavDirections actionGlobalNavParametres() {
    return NavGraphSettingsDirections.actionGlobalNavParametres();
  }

  public static class ActionNavParametresToNavGraphAggConfiguration implements NavDirections {
    /**
     * Raw map from argument name to boxed Boolean; only the two setters write it, so the presence
     * of a key means that setter was called at least once.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the static factory in the enclosing class.
     */
    private ActionNavParametresToNavGraphAggConfiguration() {
    }

    @NonNull
    public SettingsFragmentDirections.ActionNavParametresToNavGraphAggConfiguration setIsComeFromSynthesis(boolean isComeFromSynthesis) {
      this.arguments.put("isComeFromSynthesis", isComeFromSynthesis);
      return this;
    }

    @NonNull
    public SettingsFragmentDirections.ActionNavParametresToNavGraphAggConfiguration setIsComeFromSettings(boolean isComeFromSettings) {
      this.arguments.put("isComeFromSettings", isComeFromSettings);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Both keys are always written, so the destination always finds two booleans. For example,
      // after only setIsComeFromSettings(true) the bundle holds isComeFromSynthesis=false and
      // isComeFromSettings=true.
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("isComeFromSynthesis")) {
        boolean isComeFromSynthesis = (boolean)this.arguments.get("isComeFromSynthesis");
        __result.putBoolean("isComeFromSynthesis", isComeFromSynthesis);
      }
      else {
        // An unset flag defaults to false here, matching the getters.
        __result.putBoolean("isComeFromSynthesis", false);
      }

      if (this.arguments.containsKey("isComeFromSettings")) {
        boolean isComeFromSettings = (boolean)this.arguments.get("isComeFromSettings");
        __result.putBoolean("isComeFromSettings", isComeFromSettings);
      }
      else {
        __result.putBoolean("isComeFromSettings", false);
      }

      return __result;
    }

    /**
     * Unboxes the stored value. If the flag was never set this returns false, as getArguments
     * does.
     */
    public boolean getIsComeFromSynthesis() {
      return this.arguments.containsKey("isComeFromSynthesis") && (boolean) this.arguments.get("isComeFromSynthesis");
    }

    /**
     * Same short-circuit as the synthesis getter: the cast and unboxing run only when the key
     * exists.
     */
    public boolean getIsComeFromSettings() {
      return this.arguments.containsKey("isComeFromSettings") && (boolean) this.arguments.get("isComeFromSettings");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing exact classes means a subclass instance never equals this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      @SuppressWarnings("unchecked")
      SettingsFragmentDirections.ActionNavParametresToNavGraphAggConfiguration that = (SettingsFragmentDirections.ActionNavParametresToNavGraphAggConfiguration) object;
      // Key presence is compared before the values. If one side has a flag set and the other
      // doesn't, the result is false with no unboxing. If neither side has it, both getters return false.
      return arguments.containsKey("isComeFromSynthesis") == that.arguments.containsKey("isComeFromSynthesis")
                && getIsComeFromSynthesis() == that.getIsComeFromSynthesis()
                && arguments.containsKey("isComeFromSettings") == that.arguments.containsKey("isComeFromSettings")
                && getIsComeFromSettings() == that.getIsComeFromSettings()
                && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Hashes through the getters, so an unset flag and a flag set to false add the same 0. This
      // keeps hashes equal for equal objects, since equals is stricter. With nothing set the
      // result is 29791 + actionId (31, then 961, then 961 × 31). With only synthesis true it is
      // 30752 + actionId (32, then 992, then 992 × 31).
      int result = 1;
      result = 31 * result + (getIsComeFromSynthesis() ? 1 : 0);
      result = 31 * result + (getIsComeFromSettings() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavParametresToNavGraphAggConfiguration(actionId=" + getActionId() + "){"
          + "isComeFromSynthesis=" + getIsComeFromSynthesis()
          + ", isComeFromSettings=" + getIsComeFromSettings()
          + "}";
    }

    @Override
    public int getActionId() {
      // The ID is fixed for every instance, so in equals and hashCode it never tells two builders
      // apart.
      return R.id.action_nav_parametres_to_nav_graph_agg_configuration;
    }
  }
}
