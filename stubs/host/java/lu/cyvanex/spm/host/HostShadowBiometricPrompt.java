// Host harness (not the app's code): the system's biometric prompt as a device gives it. Robolectric's shadow
// drops the CryptoObject handed to authenticate and answers success with none; a device hands the same
// CryptoObject (its key now unlocked for signing) back in the AuthenticationResult.
package lu.cyvanex.spm.host;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;

@Implements(value = BiometricPrompt.class, minSdk = Build.VERSION_CODES.P)
public class HostShadowBiometricPrompt extends ShadowBiometricPrompt {
  @Implementation
  @Override
  protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
      BiometricPrompt.AuthenticationCallback callback) {
    super.authenticate(crypto, cancel, executor, new BiometricPrompt.AuthenticationCallback() {
      @Override
      public void onAuthenticationError(int code, CharSequence text) {
        callback.onAuthenticationError(code, text);
      }

      @Override
      public void onAuthenticationHelp(int code, CharSequence text) {
        callback.onAuthenticationHelp(code, text);
      }

      @Override
      public void onAuthenticationFailed() {
        callback.onAuthenticationFailed();
      }

      @Override
      public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult(crypto, result.getAuthenticationType()));
      }
    });
  }
}
