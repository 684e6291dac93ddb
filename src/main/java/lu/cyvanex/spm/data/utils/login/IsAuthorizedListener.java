/*
 * Three callbacks for an implementer; only showAlertForWrongUser carries a value, an int id.
 */
package lu.cyvanex.spm.data.utils.login;

public interface IsAuthorizedListener
{
	void hasUnvalidAuthenticationType();

	void showAlertForWrongUser(int id);

	void userNotAuthorized();
}
