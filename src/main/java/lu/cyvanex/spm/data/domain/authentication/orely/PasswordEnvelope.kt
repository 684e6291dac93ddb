/*
 * Wraps a single nullable password envelope string, with value-based equality from the data class.
 */
package lu.cyvanex.spm.data.domain.authentication.orely

data class PasswordEnvelope (
    var passwordEnvelope: String?
)
