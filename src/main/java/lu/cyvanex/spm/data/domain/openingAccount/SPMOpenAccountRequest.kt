/*
 * Mutable request holder for opening an account. Every property is nullable and starts as null, so
 * callers use the no-argument constructor and assign fields one by one.
 */
package lu.cyvanex.spm.data.domain.openingAccount

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount

public class SPMOpenAccountRequest
{
    /** Product type */
    public var accountType: String? = null
    public var contract: String? = null
    /** Currency */
    public var currency: String? = null
    /** Initiator name */
    public var initiatorName: String? = null
    /** Reason */
    public var reason: String? = null
    public var reasonOther: String? = null
    public var signatureRequest: SPMSignature? = null
    // Nothing in the class ties the transfer fields below to this flag.
    public var transfer: Boolean? = null
    public var transferAmount: Double? = null
    public var transferCurrency: String? = null
    public var transferSelectedAccount: SPMAccount? = null
    public var type: String? = null
}
