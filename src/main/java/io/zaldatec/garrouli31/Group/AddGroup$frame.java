/*
 * Routes calls on the AddGroup module's procedures to the matching AddGroup method or static
 * lambda, using the selector number carried by each ModuleMethod. Calls work in pairs. A matchN
 * method checks the arguments of an N-argument call, stores them in the CallContext, and returns 0
 * to accept or a negative code to refuse. The applyN method of the same arity then casts the
 * arguments and makes the call. At each arity, selectors that are not listed fall through to
 * ModuleBody, and targets with no result answer Values.empty.
 */
package io.zaldatec.garrouli31.Group;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/* Dispatches the procedures of the AddGroup module by selector number. */
public class AddGroup$frame extends ModuleBody {
	/**
	 * The module instance that the non-static cases call; the static lambdaN cases in apply0 never
	 * read it.
	 */
	AddGroup $main;

	/**
	 * Each cast sits in its own try, so a ClassCastException becomes a WrongType naming the
	 * procedure and argument position. The outer catch then passes every throwable, including that
	 * WrongType, through rethrow unchanged, so no checked exception needs declaring.
	 */
	@Override
	public Object apply1(ModuleMethod proc, Object arg1) {
		try {
			switch (proc.selector) {
				case 1: return $main.getSimpleName(arg1);
				case 2: $main.androidLogForm(arg1); return Values.empty;
				case 4: {
					Symbol symbol;
					try {
						// A null argument passes this cast because casting null never fails. Only a
						// non-Symbol object becomes a WrongType naming argument 1.
						symbol = (Symbol) arg1;
					} catch (ClassCastException e) {
						// WrongType records the procedure name and the argument position, counted
						// from 1, and keeps the ClassCastException as its cause.
						throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
					}
					return $main.lookupInFormEnvironment(symbol);
				}
				case 6: {
					Symbol symbol;
					try {
						symbol = (Symbol) arg1;
					} catch (ClassCastException e) {
						throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
					}
					// The conditional yields the shared Boolean constants instead of boxing a new
					// value.
					return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
				}
				case 11: $main.addToFormDoAfterCreation(arg1); return Values.empty;
				case 12: $main.sendError(arg1); return Values.empty;
				case 13: $main.processException(arg1); return Values.empty;
				// A selector that exists only at another arity also lands here. For example,
				// selector 3 called with one argument goes to super.apply1.
				default: return super.apply1(proc, arg1);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Accepting a call means storing the argument in ctx.value1, the procedure in ctx.proc and the
	 * argument count 1 in ctx.pc, then returning 0. A nonzero return refuses the call before
	 * apply1 runs.
	 */
	@Override
	public int match1(ModuleMethod proc, Object arg1, CallContext ctx)
	{
		switch (proc.selector)
		{
			case 1: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
			case 2: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
			// This check mirrors the Symbol cast in apply1, so a non-Symbol argument is refused here
			// before apply1 runs.
			case 4: if (!(arg1 instanceof Symbol)) return -786431;
				ctx.value1 = arg1;
				ctx.proc = proc;
				ctx.pc = 1;
				return 0;
			case 6: if (!(arg1 instanceof Symbol)) return -786431;
				ctx.value1 = arg1;
				ctx.proc = proc;
				ctx.pc = 1;
				return 0;
			case 11: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
			case 12: ctx.value1 = arg1; ctx.proc = proc; ctx.pc = 1; return 0;
			// Selector 13 is refused unless its argument is an AddGroup instance.
			case 13: if (!(arg1 instanceof AddGroup)) return -786431;
				ctx.value1 = arg1;
				ctx.proc = proc;
				ctx.pc = 1;
				return 0;
			default: return super.match1(proc, arg1, ctx);
		}
	}

	/**
	 * Same scheme as apply1. Only arg1 is ever cast, always to Symbol, and arg2 reaches the target
	 * with no check.
	 */
	@Override
	public Object apply2(ModuleMethod proc, Object arg1, Object arg2) {
		try {
			switch (proc.selector) {
				case 3: {
					Symbol symbol;
					try {
						symbol = (Symbol) arg1;
					} catch (ClassCastException e) {
						throw new WrongType(e, "add-to-form-environment", 1, arg1);
					}
					$main.addToFormEnvironment(symbol, arg2);
					return Values.empty;
				}
				// Selector 4 also has a one-argument form in apply1. This two-argument form passes
				// arg2 on as the second argument.
				case 4: {
					Symbol symbol;
					try {
						symbol = (Symbol) arg1;
					} catch (ClassCastException e) {
						throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
					}
					return $main.lookupInFormEnvironment(symbol, arg2);
				}
				case 7: {
					Symbol symbol;
					try {
						symbol = (Symbol) arg1;
					} catch (ClassCastException e) {
						throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
					}
					$main.addToGlobalVarEnvironment(symbol, arg2);
					return Values.empty;
				}
				case 8: $main.addToEvents(arg1, arg2); return Values.empty;
				case 10: $main.addToGlobalVars(arg1, arg2); return Values.empty;
				case 16: return $main.lookupHandler(arg1, arg2);
				default: return super.apply2(proc, arg1, arg2);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * For selectors 3, 4 and 7, only the first argument is type-checked, matching the Symbol casts
	 * in apply2; the others store both arguments unchecked, and ctx.pc records 2.
	 */
	@Override
	public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx)
	{
		switch (proc.selector)
		{
			case 3: if (!(arg1 instanceof Symbol)) return -786431;
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = proc;
				ctx.pc = 2;
				return 0;
			case 4: if (!(arg1 instanceof Symbol)) return -786431;
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = proc;
				ctx.pc = 2;
				return 0;
			case 7: if (!(arg1 instanceof Symbol)) return -786431;
				ctx.value1 = arg1;
				ctx.value2 = arg2;
				ctx.proc = proc;
				ctx.pc = 2;
				return 0;
			case 8: ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
			case 10: ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
			case 16: ctx.value1 = arg1; ctx.value2 = arg2; ctx.proc = proc; ctx.pc = 2; return 0;
			default: return super.match2(proc, arg1, arg2, ctx);
		}
	}

	/**
	 * Selector 14 casts its arguments in order 1 to 4, so the first bad one is reported. A
	 * non-Component arg1 gives position 1 even when arg4 is also wrong, while a valid Component,
	 * two Strings and a non-array arg4 give position 4.
	 */
	@Override
	public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) {
		try {
			switch (proc.selector) {
				case 9: $main.addToComponents(arg1, arg2, arg3, arg4); return Values.empty;
				case 14: {
					Component component;
					try {
						component = (Component) arg1;
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchEvent", 1, arg1);
					}
					String componentName;
					try {
						componentName = (String) arg2;
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchEvent", 2, arg2);
					}
					String eventName;
					try {
						eventName = (String) arg3;
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchEvent", 3, arg3);
					}
					Object[] args;
					try {
						args = (Object[]) arg4;
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchEvent", 4, arg4);
					}
					return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
				}
				case 15: {
					Component component;
					try {
						component = (Component) arg1;
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
					}
					String eventName;
					try {
						eventName = (String) arg2;
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
					}
					// arg3 is never cast, so WrongType here reports only positions 1, 2 and 4.
					Object[] args;
					try {
						args = (Object[]) arg4;
					} catch (ClassCastException e) {
						throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
					}
					// The comparison is by reference, so arg3 counts as true for anything except
					// the Boolean.FALSE instance itself. For example, null or the string "no"
					// gives true, and Boolean.FALSE gives false.
					$main.dispatchGenericEvent(component, eventName, arg3 != Boolean.FALSE, args);
					return Values.empty;
				}
				default: return super.apply4(proc, arg1, arg2, arg3, arg4);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Each check returns as soon as it fails, and a value slot is filled only after its check
	 * passes. The refusal code therefore shows which argument failed: -786431 for argument 1, and
	 * one higher for each later position.
	 */
	@Override
	public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx)
	{
		switch (proc.selector)
		{
			// Selector 9 stores all four arguments unchecked, just as apply4 forwards them uncast.
			case 9: ctx.value1 = arg1; ctx.value2 = arg2; ctx.value3 = arg3; ctx.value4 = arg4; ctx.proc = proc; ctx.pc = 4; return 0;
			case 14: if (!(arg1 instanceof AddGroup)) return -786431;
				ctx.value1 = arg1;
				if (!(arg2 instanceof Component)) return -786430;
				ctx.value2 = arg2;
				if (!(arg3 instanceof String)) return -786429;
				ctx.value3 = arg3;
				if (!(arg4 instanceof String)) return -786428;
				ctx.value4 = arg4;
				ctx.proc = proc;
				ctx.pc = 4;
				return 0;
			// Selector 15 checks the first three arguments and stores arg4 without a check.
			case 15: if (!(arg1 instanceof AddGroup)) return -786431;
				ctx.value1 = arg1;
				if (!(arg2 instanceof Component)) return -786430;
				ctx.value2 = arg2;
				if (!(arg3 instanceof String)) return -786429;
				ctx.value3 = arg3;
				ctx.value4 = arg4;
				ctx.proc = proc;
				ctx.pc = 4;
				return 0;
			default: return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
		}
	}

	/**
	 * Unlike the other applyN overrides, this one declares throws Throwable, so it has no try and
	 * rethrow wrapper and any exception from a target propagates as is. Most selectors call static
	 * lambdaN methods on AddGroup; only 18, 20 and 47 call instance methods on $main.
	 */
	@Override
	public Object apply0(ModuleMethod proc) throws Throwable {
		switch (proc.selector) {
			case 17: return AddGroup.lambda2();
			case 18: $main.$define(); return Values.empty;
			case 19: return AddGroup.lambda3();
			case 20: return $main.AddGroup$Initialize();
			case 21: return AddGroup.lambda4();
			case 22: return AddGroup.lambda5();
			case 23: return AddGroup.lambda6();
			case 24: return AddGroup.lambda7();
			case 25: return AddGroup.lambda8();
			case 26: return AddGroup.lambda9();
			case 27: return AddGroup.lambda10();
			case 28: return AddGroup.lambda11();
			case 29: return AddGroup.lambda12();
			case 30: return AddGroup.lambda13();
			case 31: return AddGroup.lambda14();
			case 32: return AddGroup.lambda15();
			case 33: return AddGroup.lambda16();
			case 34: return AddGroup.lambda17();
			case 35: return AddGroup.lambda18();
			case 36: return AddGroup.lambda19();
			case 37: return AddGroup.lambda20();
			case 38: return AddGroup.lambda21();
			case 39: return AddGroup.lambda22();
			case 40: return AddGroup.lambda23();
			case 41: return AddGroup.lambda24();
			case 42: return AddGroup.lambda25();
			case 43: return AddGroup.lambda26();
			case 44: return AddGroup.lambda27();
			case 45: return AddGroup.lambda28();
			case 46: return AddGroup.lambda29();
			case 47: return $main.Button1$Click();
			case 48: return AddGroup.lambda30();
			case 49: return AddGroup.lambda31();
			case 50: return AddGroup.lambda32();
			case 51: return AddGroup.lambda33();
			case 52: return AddGroup.lambda34();
			case 53: return AddGroup.lambda35();
			case 54: return AddGroup.lambda36();
			case 55: return AddGroup.lambda37();
			default: return super.apply0(proc);
		}
	}

	/**
	 * Every selector from 17 to 55 is accepted without a condition, because there is no argument
	 * to check; ctx.pc records 0.
	 */
	@Override
	public int match0(ModuleMethod proc, CallContext ctx)
	{
		switch (proc.selector)
		{
			case 17: ctx.proc = proc; ctx.pc = 0; return 0;
			case 18: ctx.proc = proc; ctx.pc = 0; return 0;
			case 19: ctx.proc = proc; ctx.pc = 0; return 0;
			case 20: ctx.proc = proc; ctx.pc = 0; return 0;
			case 21: ctx.proc = proc; ctx.pc = 0; return 0;
			case 22: ctx.proc = proc; ctx.pc = 0; return 0;
			case 23: ctx.proc = proc; ctx.pc = 0; return 0;
			case 24: ctx.proc = proc; ctx.pc = 0; return 0;
			case 25: ctx.proc = proc; ctx.pc = 0; return 0;
			case 26: ctx.proc = proc; ctx.pc = 0; return 0;
			case 27: ctx.proc = proc; ctx.pc = 0; return 0;
			case 28: ctx.proc = proc; ctx.pc = 0; return 0;
			case 29: ctx.proc = proc; ctx.pc = 0; return 0;
			case 30: ctx.proc = proc; ctx.pc = 0; return 0;
			case 31: ctx.proc = proc; ctx.pc = 0; return 0;
			case 32: ctx.proc = proc; ctx.pc = 0; return 0;
			case 33: ctx.proc = proc; ctx.pc = 0; return 0;
			case 34: ctx.proc = proc; ctx.pc = 0; return 0;
			case 35: ctx.proc = proc; ctx.pc = 0; return 0;
			case 36: ctx.proc = proc; ctx.pc = 0; return 0;
			case 37: ctx.proc = proc; ctx.pc = 0; return 0;
			case 38: ctx.proc = proc; ctx.pc = 0; return 0;
			case 39: ctx.proc = proc; ctx.pc = 0; return 0;
			case 40: ctx.proc = proc; ctx.pc = 0; return 0;
			case 41: ctx.proc = proc; ctx.pc = 0; return 0;
			case 42: ctx.proc = proc; ctx.pc = 0; return 0;
			case 43: ctx.proc = proc; ctx.pc = 0; return 0;
			case 44: ctx.proc = proc; ctx.pc = 0; return 0;
			case 45: ctx.proc = proc; ctx.pc = 0; return 0;
			case 46: ctx.proc = proc; ctx.pc = 0; return 0;
			case 47: ctx.proc = proc; ctx.pc = 0; return 0;
			case 48: ctx.proc = proc; ctx.pc = 0; return 0;
			case 49: ctx.proc = proc; ctx.pc = 0; return 0;
			case 50: ctx.proc = proc; ctx.pc = 0; return 0;
			case 51: ctx.proc = proc; ctx.pc = 0; return 0;
			case 52: ctx.proc = proc; ctx.pc = 0; return 0;
			case 53: ctx.proc = proc; ctx.pc = 0; return 0;
			case 54: ctx.proc = proc; ctx.pc = 0; return 0;
			case 55: ctx.proc = proc; ctx.pc = 0; return 0;
			default: return super.match0(proc, ctx);
		}
	}

	/* Rethrows any throwable unchecked, so the overrides need not declare it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type parameter is unchecked and erased, so this throws the original
		// object with its type and stack trace intact. At the call sites T is inferred as
		// RuntimeException, and the declared return type lets callers write throw rethrow(thrown),
		// so the compiler sees the catch block end there.
		throw (T) thrown;
	}
}
