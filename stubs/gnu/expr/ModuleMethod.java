package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/* Stands in for Kawa's ModuleMethod: a procedure of a module, called through its match and apply methods. */
public class ModuleMethod {
	public final int selector;
	private final ModuleBody module;
	private final Object name;

	/**
	 * Unlike Kawa's, this stub ignores numArgs.
	 */
	public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
		this.module = module;
		this.selector = selector;
		this.name = name;
	}

	/* The checked call: the module's match method accepts the arguments or refuses them with a code. */
	public Object applyN(Object... args) throws Throwable {
		CallContext ctx = new CallContext();
		// Three arguments, or more than four, are always refused here, unlike Kawa.
		int code = switch (args.length) {
			case 0 -> module.match0(this, ctx);
			case 1 -> module.match1(this, args[0], ctx);
			case 2 -> module.match2(this, args[0], args[1], ctx);
			case 4 -> module.match4(this, args[0], args[1], args[2], args[3], ctx);
			default -> ModuleBody.NO_MATCH;
		};
		int position = code & 0xffff;
		if (code != 0)
			throw position > 0 && position <= args.length ? new WrongType(null, toString(), position, args[position - 1])
					: new IllegalArgumentException("wrong number of arguments (" + args.length + ") to " + this);
		return switch (ctx.pc) {
			case 0 -> module.apply0(this);
			case 1 -> module.apply1(this, ctx.value1);
			case 2 -> module.apply2(this, ctx.value1, ctx.value2);
			default -> module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
		};
	}

	@Override
	public String toString() {
		return String.valueOf(name);
	}
}
