package gnu.mapping;

/* Stands in for Kawa's WrongType: an argument of a procedure call has the wrong type. */
public class WrongType extends RuntimeException {
	/**
	 * Kawa's WrongType extends WrappedException, not RuntimeException directly.
	 */
	public WrongType(ClassCastException cause, String procname, int number, Object argValue) {
		super("argument " + number + " of " + procname + " has the wrong type: " + argValue, cause);
	}
}
