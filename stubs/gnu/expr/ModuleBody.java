package gnu.expr;

import gnu.mapping.CallContext;

/* Stands in for Kawa's ModuleBody: a module whose procedures are dispatched by selector. */
public abstract class ModuleBody {
	/* Refuses a call for a wrong number of arguments: no argument position in the low 16 bits. */
	static final int NO_MATCH = -983040;

	/**
	 * Kawa's ModuleBody also has apply3, applyN, match3 and matchN; this stub covers only zero,
	 * one, two and four arguments.
	 */
	public Object apply0(ModuleMethod method) throws Throwable {
		throw refused(method);
	}

	public Object apply1(ModuleMethod method, Object arg1) {
		throw refused(method);
	}

	public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
		throw refused(method);
	}

	public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
		throw refused(method);
	}

	public int match0(ModuleMethod method, CallContext ctx) {
		return NO_MATCH;
	}

	public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
		return NO_MATCH;
	}

	public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
		return NO_MATCH;
	}

	public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
		return NO_MATCH;
	}

	private static IllegalArgumentException refused(ModuleMethod method) {
		return new IllegalArgumentException("selector " + method.selector + " is not taken: " + method);
	}
}
