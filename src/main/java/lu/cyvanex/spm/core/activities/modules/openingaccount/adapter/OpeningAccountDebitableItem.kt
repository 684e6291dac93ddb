/*
 * Holds a mutable SPMAccount reference that one adapter row renders as a debitable choice.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount.adapter

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount

class OpeningAccountDebitableItem(var account: SPMAccount)
