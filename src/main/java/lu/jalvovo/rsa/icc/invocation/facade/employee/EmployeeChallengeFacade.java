/*
 * Declares one operation that returns a challenge request for an employee login and mobile MAC
 * address, or fails with AuthenticationFailedException.
 */
package lu.jalvovo.rsa.icc.invocation.facade.employee;

import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeRequest;

public interface EmployeeChallengeFacade {

	public ChallengeEmployeeRequest retrieveEmployeeChallenge(String login,
			String mobileMacAddress) throws AuthenticationFailedException;

}
