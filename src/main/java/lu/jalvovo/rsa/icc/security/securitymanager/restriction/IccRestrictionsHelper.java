package lu.jalvovo.rsa.icc.security.securitymanager.restriction;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import lu.jalvovo.rsa.icc.invocation.shared.employeeprofile.RTPUserProfile;

/**
 * Evaluates restrictions in reverse Polish notation: operands are pushed, operators pop their
 * arguments. Example: "status OPEN == role ADMIN == ||" is true when property "status" is "OPEN"
 * or property "role" is "ADMIN".
 */
public abstract class IccRestrictionsHelper {


	/**
	 * Not
	 */
	public static final String NOT2 = "NOT";
	/**
	 * Each operator has two accepted spellings, and both are matched wherever tokens are compared.
	 */
	public static final String NOT = "!!";

	/**
	 * And
	 */
	public static final String AND2 = "AND";
	public static final String AND = "&&";

	/**
	 * Or
	 */
	public static final String OR2 = "OR";
	public static final String OR = "||";

	/**
	 * Exclusive or
	 */
	public static final String XOR2 = "XOR";
	public static final String XOR = "^^";

	/**
	 * Equal
	 */
	public static final String EQUAL = "==";
	public static final String DIFFERENT = "<>";
	public static final String DIFFERENT2 = "!=";

	/**
	 * Wildcards pattern
	 */
	public static final String ANY = "?";
	public static final String ANY2 = "*";


	/**
	 * Forbid creation
	 */
	protected IccRestrictionsHelper() {
		// Nothing to do
	}


	/**
	 * Checks if the user profile has the right <tt>action</tt> on the <tt>ressource</tt>.<br>
	 * The RPN restriction attached to the right is evaluated without additional object.
	 */
	public final boolean canAccess(RTPUserProfile rtpUserProfile, String ressource, String action) {

		return _can(rtpUserProfile,
			ressource,
			action,
			null,
			true);

	}

	/**
	 * Checks if the user profile has the right <tt>action</tt> on the <tt>ressource</tt>.<br>
	 *
	 * The RPN restriction attached to the right is evaluated against the properties of <tt>object</tt>,
	 * key-value pairs given by {@link #getRestrictions(Object)}. Each property Map is tested
	 * with a '&&' between each one: <code>restrictionTest(info1) && restrictionTest(info2) && ... && restrictionTest(infoN)</code>
	 */
	public final boolean canAccessWithRestriction(RTPUserProfile rtpUserProfile, String ressource, String action, Object object) {

		return _can(rtpUserProfile,
			ressource,
			action,
			object,
			false);

	}


	protected boolean _can(RTPUserProfile rtpUserProfile, String ressource, String action, Object object, boolean withoutAdditionnalInformations) {

		if (rtpUserProfile == null)
			return false;

		rtpUserProfile.checkValidAction(action);

		Map<String, String> userRights = rtpUserProfile.getRights(ressource);
		if (userRights == null)
			return false;

		// The right exists only if the action is a key; its value is the restriction, and a null
		// or blank restriction grants access.
		if (userRights.containsKey(action)) {
			return checkRestriction(userRights.get(action), object);
		}
		return false;

	}


	/**
	 * Carries a result plus the property Maps loaded so far, so later passes reuse them instead of
	 * calling getRestrictions again.
	 */
	private static final class CheckResult {

		private boolean result;
		private boolean computed;
		private List<Map<String, String>> infos;

	}


	/**
	 * Converts <i>"RessourceName|Action"</i> to <code>{ressourceName, actionName}</code>.
	 */
	public final String[] toRessourceAndAction(String ressourceAndAction) {

		if (ressourceAndAction == null)
			return null;

		String temp = null;
		// Default action
		String action = "EXECUTE";

		// Splits at the first '|'. Example: " Doc | READ " gives {"Doc", "READ"}, "Doc" or "Doc|"
		// gives {"Doc", "EXECUTE"}, and "a|b|c" gives {"a", "b|c"}.
		int idx = (temp = ressourceAndAction).indexOf('|');
		if (idx != -1) {

			temp = ressourceAndAction.substring(0, idx);
			action = ressourceAndAction.substring(idx + 1).trim();

		}
		else {
			action = "EXECUTE";
		}
		ressourceAndAction = temp.trim();

		if (action == null || action.length() == 0) {
			action = "EXECUTE";
		}

		return new String[]{ressourceAndAction, action};

	}


	public boolean checkRestriction(String restriction, Object object) {

		CheckResult result = _checkRestriction(restriction, object, false, null, 0);

		// The remaining property Maps are checked only if the first one succeeded
		if (result.result && result.computed && result.infos != null) {
			// Each index re-evaluates the whole expression against that Map, and the loop stops at
			// the first false, so the result is the AND over all Maps.
			for (int index = 1; index < result.infos.size(); index ++) {
				result = _checkRestriction(restriction, object, result.computed, result.infos, index);
				if (!result.result) {
					break;
				}
			}
		}

		return result.result;

	}


	/**
	 * Checks the RPN restriction from user profile against a given Object properties.<br>
	 * The Object properties are loaded only when needed thanks to the parameter <i>computedProperties</i>.
	 */
	private CheckResult _checkRestriction(String restriction, Object object, boolean computedProperties, List<Map<String, String>> properties, int index) {

		boolean result = true;

		List<Map<String, String>> objectInfos = properties;

		// no restriction -> return true
		if (restriction != null && restriction.trim().length() != 0) {

			// Any run of whitespace separates tokens. Matching is case-sensitive, so "and" is an
			// operand, not AND.
			String[] operands = restriction.trim().split("(\\s)+");
			Stack<String> stack = new Stack<String>();
			for (int i = 0; i < operands.length; i++) {

				if (operands[i].equals(EQUAL) || operands[i].equals(DIFFERENT) || operands[i].equals(DIFFERENT2)) {

					// binary comparison operators
					String operand2 = stack.pop();
					String operand1 = stack.pop();

					// Two wildcards compare without loading properties: "* * ==" is true and "* *
					// !=" is false.
					if ((operand1.equals(ANY) || operand1.equals(ANY2)) && (operand2.equals(ANY) || operand2.equals(ANY2))) {
						// Since it's always true, we computed the expected result
						stack.push(Boolean.toString(operands[i].equals(EQUAL)));
					}
					else {
						// We can now compute properties
						if (!computedProperties) {
							// Loaded once, at the first real comparison. An expression with only
							// wildcard pairs and boolean literals never calls getRestrictions.
							objectInfos = getRestrictions(object);
							computedProperties = true;
						}

						// We're computing the result
						if (objectInfos == null || objectInfos.size() == 0) {
							// The object has no properties -> false
							stack.push(Boolean.FALSE.toString());
						}
						else {

							// objectInfos is a list of property Maps, the one at index is checked
							Map<String, String> info = objectInfos.get(index);
							// An empty Map gives false, which the negation below turns into true
							// for "!=". With no property Maps at all, "==" and "!=" both give
							// false.
							if (info == null || info.size() == 0) {
								// No properties for this Map
								stack.push(Boolean.FALSE.toString());
							}
							else {

								boolean condition = true;
                                // All keys of the Map
								if (operand1.equals(ANY) || operand1.equals(ANY2)) {

									// If at least one value satisfies the condition it's ok
									condition = false;

									// Key wildcard: true if any non-null value equals operand2.
									// Example: {"a"->"x","b"->"y"} with "* y ==" is true.
									Iterator<Map.Entry<String, String>> iterator = info.entrySet().iterator();
									Map.Entry<String, String> entry;

									while (iterator.hasNext()) {

										entry = iterator.next();

										// Checks values of Map
										condition = entry.getValue() != null
											&& (entry.getValue().equals(operand2)
												|| operand2.equals(ANY) || operand2.equals(ANY2));

										if (condition)
											break;

									}

								}
								// Just one value
								else {

									// We check if the property is the one given in restriction as key
									String value = info.get(operand1);
									// A missing key or a null value compares unequal.
									condition = value != null
										&& (value.equals(operand2)
											|| operand2.equals(ANY) || operand2.equals(ANY2));

								}
								// push result of "operand1 OP operand2"
								stack.push(Boolean.toString(condition));

							}

							// "<>" and "!=" negate the comparison result
							if (!operands[i].equals(EQUAL)) {
								stack.push(Boolean.toString(!Boolean.parseBoolean(stack.pop())));
							}

						}
					}
				}
				else if (operands[i].equals(NOT) || operands[i].equals(NOT2)) {

					// Unary !
					result = !Boolean.parseBoolean(stack.pop());
					stack.push(Boolean.toString(result));

				}
				else if (operands[i].equals(AND) || operands[i].equals(AND2)) {

					// binary "operateurs"
					boolean operand1 = Boolean.parseBoolean(stack.pop());
					// The stack holds "true"/"false" strings. Any other string, such as a leftover
					// plain operand, parses as false.
					boolean operand2 = Boolean.parseBoolean(stack.pop());
					result = operand1 && operand2;
					stack.push(Boolean.toString(result));

				}
				else if (operands[i].equals(OR) || operands[i].equals(OR2)) {

					boolean operand1 = Boolean.parseBoolean(stack.pop());
					boolean operand2 = Boolean.parseBoolean(stack.pop());
					result = operand1 || operand2;
					stack.push(Boolean.toString(result));

				}
				else if (operands[i].equals(XOR) || operands[i].equals(XOR2)) {

					// XOR: ^^
					result = (Boolean.parseBoolean(stack.pop()) ^ Boolean.parseBoolean(stack.pop()));
					stack.push(Boolean.toString(result));

				}
				else {

					// Operand: stack:push(operand)
					stack.push(operands[i]);

				}
			}

			// The top of the stack is the result and anything below it is ignored. A malformed
			// expression, such as "==" alone, throws EmptyStackException.
			result = Boolean.parseBoolean(stack.pop());

		}

		CheckResult checkResult = new CheckResult();
		checkResult.result = result;
		checkResult.computed = computedProperties;
		checkResult.infos = objectInfos;

		return checkResult;

	}


	/**
	 * Must be implemented by children.
	 * <br />It must returns the Object's properties, according to the specified <tt>Object</tt>.
	 */
	abstract public List<Map<String, String>> getRestrictions(Object restricted);


	/**
	 * Utility.
	 * Converts a RPN restriction to basics logic expression.
	 *
	 * @return null for a null restriction, otherwise a basics logic <tt>String</tt>
	 */
	public String convertRpnRestrictionToLogicExpression(String restriction) {

		if (restriction == null)
			return null;

		restriction = restriction.trim();
		if (restriction.length() == 0)
			return "";

		// Splits on single whitespace characters, so runs of spaces give empty tokens, which are
		// skipped below. Example: "a b ==" gives "(a == b)", and "x NOT" gives "NOT(x)".
		String[] operands = restriction.split("\\s");
		Stack<String> stack = new Stack<String>();
		for (int i = 0; i < operands.length; i++) {

			if (operands[i].equals(EQUAL) || operands[i].equals(DIFFERENT) || operands[i].equals(DIFFERENT2)
					|| operands[i].equals(AND) || operands[i].equals(AND2) || operands[i].equals(OR) || operands[i].equals(OR2)
					|| operands[i].equals(XOR) || operands[i].equals(XOR2)) {

				// operateurs binaires
				String operand2 = stack.pop();
				String operand1 = stack.pop();

				stack.push("(" + operand1 + " " + operands[i] + " " + operand2 + ")");

			}
			else if (operands[i].equals(NOT) || operands[i].equals(NOT2)) {

				// Unary !
				String operand = stack.pop();
				stack.push(operands[i] + "(" + operand + ")");

			}
			else {
				// Operand: stack.push(operand)
				if (operands[i].trim().length() > 0)
					stack.push(operands[i]);

			}

		}

		return stack.pop();

	}


}
