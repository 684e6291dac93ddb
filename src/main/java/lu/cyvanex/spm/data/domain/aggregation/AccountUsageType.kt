package lu.cyvanex.spm.data.domain.aggregation

/**
 * Represents the different types of usage for an account.
 *
 * This enum class defines the possible usage types for an account, such as
 * professional (PRO) or private (PRIV) usage.
 */
enum class AccountUsageType { PRO, PRIV }
