/*
 * Holds an operation object of any type together with an OperationType tag; both fields are final
 * and are only read back through the getters.
 */
package lu.cyvanex.spm.data.utils.helpers;

public class TypedOperation {
	
	
	private final OperationType type;
	private final Object operation;
	
	
	public TypedOperation(OperationType type, Object operation) {
		this.type = type;
		this.operation = operation;
	}


	public OperationType getType() {
		return type;
	}


	public Object getOperation() {
		return operation;
	}
	
	
	
	
	public enum OperationType{
		BUYSELL, WITHDRAW, INCOME, CORPORATE, FEES, FORWARDS, SECURITIES_WITHDRAW, OTHERS;
	}

}
