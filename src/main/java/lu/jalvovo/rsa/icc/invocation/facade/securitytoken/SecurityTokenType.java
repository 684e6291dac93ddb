/*
 * Maps each token kind to its pair of profile and validation facade interfaces. Constant-specific
 * bodies override the two abstract methods with covariant Class return types. valueFrom parses a
 * name leniently and falls back to SECURITY for any unknown or null input.
 */
package lu.jalvovo.rsa.icc.invocation.facade.securitytoken;

import lu.jalvovo.rsa.icc.invocation.facade.application.ApplicationProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.application.ApplicationValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeValidationFacade;

public enum SecurityTokenType {
	


	SECURITY {
		public Class<SecurityTokenProfileFacade> getSecurityTokenProfileFacade() {
			return SecurityTokenProfileFacade.class;
		}

		public Class<SecurityTokenValidationFacade> getSecurityTokenValidationFacade() {
			return SecurityTokenValidationFacade.class;
		}
	},
	CUSTOMER {
		public Class<CustomerProfileFacade> getSecurityTokenProfileFacade() {
			return CustomerProfileFacade.class;
		}

		public Class<CustomerValidationFacade> getSecurityTokenValidationFacade() {
			return CustomerValidationFacade.class;
		}
	},
	EMPLOYEE {
		public Class<EmployeeProfileFacade> getSecurityTokenProfileFacade() {
			return EmployeeProfileFacade.class;
		}

		public Class<EmployeeValidationFacade> getSecurityTokenValidationFacade() {
			return EmployeeValidationFacade.class;
		}
	},
	APPLICATION {
		public Class<ApplicationProfileFacade> getSecurityTokenProfileFacade() {
			return ApplicationProfileFacade.class;
		}

		public Class<ApplicationValidationFacade> getSecurityTokenValidationFacade() {
			return ApplicationValidationFacade.class;
		}
	};
	
	/**
	 * Each constant narrows this return type to its own facade interface; for example, EMPLOYEE
	 * returns EmployeeProfileFacade.class.
	 */
	public abstract Class<? extends SecurityTokenProfileFacade> getSecurityTokenProfileFacade();

	public abstract Class<? extends SecurityTokenValidationFacade> getSecurityTokenValidationFacade();

    public static SecurityTokenType valueFrom(String value) {
        // valueOf throws IllegalArgumentException for unknown names and NullPointerException for
        // null, and both are caught here. Matching is case-sensitive, so valueFrom("employee")
        // returns SECURITY while valueFrom("EMPLOYEE") returns EMPLOYEE.
        try {
            return valueOf(value);
        }
        catch (Throwable e) {
            return SECURITY;
        }
    }
}
