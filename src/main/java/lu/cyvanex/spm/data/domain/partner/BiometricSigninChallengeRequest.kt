/*
 * Sign-in challenge request holding caller, connection type and device identifiers, all nullable
 * and defaulting to null.
 */
package lu.cyvanex.spm.data.domain.partner

public class BiometricSigninChallengeRequest(
    public var applicationCaller: String? = null,
    public var connectionType: String? = null,
    public var deviceId: String? = null,
    public var deviceType: String? = null,
)
