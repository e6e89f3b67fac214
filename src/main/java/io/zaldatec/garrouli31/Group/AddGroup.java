/*
 * Builds a screen holding one button when the Form creates it, and routes the runtime's events to
 * handler procedures stored by name. $define first records the screen, events, components, globals
 * and thunks. It then registers the events, constructs the components by reflection, evaluates the
 * globals and runs the thunks. dispatchEvent applies the ModuleMethod bound as Name$Event, but
 * only for the component bound to that name; dispatchGenericEvent applies one bound as
 * any$Type$Event. Every failure ends in processException, which logs the message and shows it in a
 * dialog.
 */
package io.zaldatec.garrouli31.Group;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;

/* The AddGroup screen. Its procedures are dispatched by AddGroup$frame through the ModuleMethods below. */
public class AddGroup extends Form {
	/* The screen itself, for the static lambdas. */
	public static AddGroup AddGroup;
	/**
	 * formEnvironment binds Symbols to the screen, its components and the handler ModuleMethods,
	 * under keys like Button1$Click; globalVarEnvironment holds the evaluated globals.
	 */
	final HashMap<Symbol, Object> formEnvironment = new HashMap<>(), globalVarEnvironment = new HashMap<>();
	// What $define builds the screen from.
	final ArrayList<Object[]> events = new ArrayList<>(), components = new ArrayList<>(), globalVars = new ArrayList<>();
	/**
	 * $define runs these after all components are built and the globals evaluated, but before the
	 * components' init thunks.
	 */
	final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

	/**
	 * Every ModuleMethod below calls into frame by its selector; the block between this field and
	 * them works because Java runs initializers in text order.
	 */
	private final AddGroup$frame frame = new AddGroup$frame();
	{
		// $main must be set before any ModuleMethod of the frame is made.
		frame.$main = this;
	}
	/**
	 * Each selector must stay unique and agree with frame; the name is what error messages show.
	 */
	public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name", 4097);
	public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form", 4097);
	public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment", 8194);
	public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment", 8193);
	public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment", 4097);
	public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment", 8194);
	public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events", 8194);
	public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components", 16388);
	public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars", 8194);
	public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation", 4097);
	public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error", 4097);
	public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
	public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent", 16388);
	public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent", 16388);
	public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler", 8194);
	public final ModuleMethod lambda$Fn3 = new ModuleMethod(frame, 19, null, 0);
	public final ModuleMethod AddGroup$Initialize = new ModuleMethod(frame, 20, "AddGroup$Initialize", 0);
	public final ModuleMethod lambda$Fn29 = new ModuleMethod(frame, 46, null, 0);
	public final ModuleMethod Button1$Click = new ModuleMethod(frame, 47, "Button1$Click", 0);

	/**
	 * A Button yields "Button", which is used to build generic handler keys; a null object throws
	 * NullPointerException.
	 */
	public String getSimpleName(Object object) {
		return object.getClass().getSimpleName();
	}

	public void androidLogForm(Object message) {
		Log.i("AddGroup", String.valueOf(message));
	}

	/**
	 * A later add under the same name replaces the binding, so a handler can be swapped after
	 * setup.
	 */
	public void addToFormEnvironment(Symbol name, Object object) {
		androidLogForm("Adding " + name + " to the form environment: " + object);
		formEnvironment.put(name, object);
	}

	/**
	 * Unbound names give Boolean.FALSE, not null, so a name bound to FALSE looks unbound;
	 * isBoundInFormEnvironment tells the two apart.
	 */
	public Object lookupInFormEnvironment(Symbol name) {
		return lookupInFormEnvironment(name, Boolean.FALSE);
	}

	public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
		return formEnvironment.getOrDefault(name, defaultValue);
	}

	public boolean isBoundInFormEnvironment(Symbol name) {
		return formEnvironment.containsKey(name);
	}

	public void addToGlobalVarEnvironment(Symbol name, Object object) {
		globalVarEnvironment.put(name, object);
	}

	/**
	 * Only $define's registration loop reads this list, so events added later are stored but never
	 * registered.
	 */
	public void addToEvents(Object componentName, Object eventName) {
		events.add(new Object[] { componentName, eventName });
	}

	/**
	 * $define reads the slots as container Symbol, Class, name Symbol and init ModuleMethod, and
	 * other types fail its casts. Components are built in list order, so a container must come
	 * before its children.
	 */
	public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
		components.add(new Object[] { containerName, componentType, componentName, initThunk });
	}

	/**
	 * valueThunk must be a ModuleMethod that takes no arguments; $define stores its result under
	 * var.
	 */
	public void addToGlobalVars(Object var, Object valueThunk) {
		globalVars.add(new Object[] { var, valueThunk });
	}

	public void addToFormDoAfterCreation(Object thunk) {
		formDoAfterCreation.add(thunk);
	}

	public void sendError(Object error) {
		Log.e("AddGroup", String.valueOf(error));
	}

	/**
	 * ex must be a Throwable, or the cast throws outside any catch.
	 */
	public void processException(Object ex) {
		String message = ((Throwable) ex).getMessage();
		sendError(message);
		new AlertDialog.Builder(this).setTitle("Runtime Error").setMessage(message).show();
	}

	/**
	 * Example: ("Button1", "Click") builds the Symbol Button1$Click and gives the handler bound in
	 * $define; an unbound pair gives Boolean.FALSE.
	 */
	public Object lookupHandler(Object componentName, Object eventName) {
		return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
	}

	/**
	 * Returns true only when a handler ran. A component other than the one bound to registeredName
	 * gets false, with nothing logged. An unbound handler comes back as FALSE and fails the cast
	 * inside the try, so it is reported like a handler error.
	 */
	@Override
	public boolean dispatchEvent(Component component, String registeredName, String eventName, Object[] args) {
		// Only the component that was registered under this name takes the event.
		if (lookupInFormEnvironment(Symbol.valueOf(registeredName)) != component)
			return false;
		try {
			androidLogForm("Dispatching " + registeredName + " " + eventName);
			((ModuleMethod) lookupHandler(registeredName, eventName)).applyN(args);
			return true;
		} catch (Throwable thrown) {
			processException(thrown);
			return false;
		}
	}

	@Override
	public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
		// Example: a Click from a Button looks up any$Button$Click; if that is unbound, the event
		// is dropped.
		Symbol handler = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
		if (!isBoundInFormEnvironment(handler))
			return;
		// The component and notAlreadyHandled go ahead of the event's own arguments, so a Click
		// with no arguments becomes [button, true].
		Object[] handlerArgs = new Object[args.length + 2];
		handlerArgs[0] = component;
		handlerArgs[1] = notAlreadyHandled;
		System.arraycopy(args, 0, handlerArgs, 2, args.length);
		try {
			((ModuleMethod) lookupInFormEnvironment(handler)).applyN(handlerArgs);
		} catch (Throwable thrown) {
			processException(thrown);
		}
	}

	@Override
	public void $define() {
		// Set first, because the static lambdas reach the screen only through this field.
		AddGroup = this;
		try {
			addToFormEnvironment(Symbol.valueOf("AddGroup"), this);
			addToFormDoAfterCreation(lambda$Fn3);
			addToEvents(Symbol.valueOf("AddGroup"), Symbol.valueOf("Initialize"));
			addToFormEnvironment(Symbol.valueOf("AddGroup$Initialize"), AddGroup$Initialize);
			addToComponents(Symbol.valueOf("AddGroup"), Button.class, Symbol.valueOf("Button1"), lambda$Fn29);
			addToEvents(Symbol.valueOf("Button1"), Symbol.valueOf("Click"));
			addToFormEnvironment(Symbol.valueOf("Button1$Click"), Button1$Click);
			for (Object[] event : events)
				registerEvent(event[0].toString(), event[1].toString());
			// An unbound container gives Boolean.FALSE, which the constructor call rejects; each
			// class needs a public constructor that takes a Form.
			for (Object[] component : components) {
				Object container = lookupInFormEnvironment((Symbol) component[0]);
				addToFormEnvironment((Symbol) component[2], ((Class<?>) component[1]).getConstructor(Form.class).newInstance(container));
			}
			for (Object[] var : globalVars)
				addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
			// Screen property thunks run before the component init thunks.
			for (Object thunk : formDoAfterCreation)
				((ModuleMethod) thunk).applyN();
			for (Object[] component : components)
				((ModuleMethod) component[3]).applyN();
		} catch (Throwable thrown) {
			processException(thrown);
		}
	}

	public Object AddGroup$Initialize() {
		// The blocks of this event handler are not in these sources.
		return Values.empty;
	}

	public Object Button1$Click() {
		// The blocks of this event handler are not in these sources.
		return Values.empty;
	}

	/* The screen's properties. */
	static Object lambda3() {
		// Needs the static AddGroup field, which stays null until $define sets it.
		AddGroup.Title("AddGroup");
		return Values.empty;
	}

	/* Button1's properties. */
	static Object lambda29() {
		((Button) AddGroup.lookupInFormEnvironment(Symbol.valueOf("Button1"))).Text("Text for Button1");
		return Values.empty;
	}

	// The property blocks of the parts that these sources don't name.
	static Object lambda2() { return Values.empty; }
	static Object lambda4() { return Values.empty; }
	static Object lambda5() { return Values.empty; }
	static Object lambda6() { return Values.empty; }
	static Object lambda7() { return Values.empty; }
	static Object lambda8() { return Values.empty; }
	static Object lambda9() { return Values.empty; }
	static Object lambda10() { return Values.empty; }
	static Object lambda11() { return Values.empty; }
	static Object lambda12() { return Values.empty; }
	static Object lambda13() { return Values.empty; }
	static Object lambda14() { return Values.empty; }
	static Object lambda15() { return Values.empty; }
	static Object lambda16() { return Values.empty; }
	static Object lambda17() { return Values.empty; }
	static Object lambda18() { return Values.empty; }
	static Object lambda19() { return Values.empty; }
	static Object lambda20() { return Values.empty; }
	static Object lambda21() { return Values.empty; }
	static Object lambda22() { return Values.empty; }
	static Object lambda23() { return Values.empty; }
	static Object lambda24() { return Values.empty; }
	static Object lambda25() { return Values.empty; }
	static Object lambda26() { return Values.empty; }
	static Object lambda27() { return Values.empty; }
	static Object lambda28() { return Values.empty; }
	static Object lambda30() { return Values.empty; }
	static Object lambda31() { return Values.empty; }
	static Object lambda32() { return Values.empty; }
	static Object lambda33() { return Values.empty; }
	static Object lambda34() { return Values.empty; }
	static Object lambda35() { return Values.empty; }
	static Object lambda36() { return Values.empty; }
	static Object lambda37() { return Values.empty; }
}
