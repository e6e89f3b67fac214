package gnu.mapping;

/* Stands in for Kawa's Values: only the empty value that a procedure returning nothing gives. */
public final class Values {
	public static final Values empty = new Values();

	private Values() {
	}
}
