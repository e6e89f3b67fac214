package gnu.mapping;

/* Stands in for Kawa's CallContext: holds the arguments of a call that a match method accepted. */
public class CallContext {
	/**
	 * Fields only, unlike Kawa's CallContext.
	 */
	public Object value1, value2, value3, value4, proc;
	public int pc;
}
