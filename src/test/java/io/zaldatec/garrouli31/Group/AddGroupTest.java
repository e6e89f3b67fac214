/*
 * Runs the AddGroup screen under Robolectric and checks its startup, event routing, environments,
 * generic events and error reporting. Each test builds a fresh activity. Tests that skip setup
 * call the ModuleMethods before onCreate and $define have run. Log output and dialogs are read
 * back through Robolectric's shadows.
 */
package io.zaldatec.garrouli31.Group;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;

import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AddGroupTest {
	private final ActivityController<AddGroup> controller = Robolectric.buildActivity(AddGroup.class);
	/**
	 * get() creates the activity without running onCreate; controller.setup() does that, which
	 * runs $define and raises Initialize.
	 */
	private final AddGroup screen = controller.get();
	private final Object[] none = {};

	private Component button1() {
		return (Component) screen.lookupInFormEnvironment(Symbol.valueOf("Button1"));
	}

	private TextView button1View() {
		// Follows the content view to the Form's vertical layout and then to its first child,
		// which is Button1's view.
		return (TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	private static boolean logged(String message) {
		// Matches whole messages only, under the AddGroup tag.
		return ShadowLog.getLogsForTag("AddGroup").stream().anyMatch(log -> log.msg.equals(message));
	}

	private static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + ": " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	@Test
	public void starts() {
		controller.setup();
		assertEquals("AddGroup", screen.getTitle().toString());
		assertTrue(button1() instanceof Button);
		assertEquals("Text for Button1", button1View().getText().toString());
		assertTrue(logged("Dispatching AddGroup Initialize"));
	}

	@Test
	public void clickIsDispatchedOnlyToTheRegisteredComponent() {
		controller.setup();
		button1View().performClick();
		assertTrue(logged("Dispatching Button1 Click"));
		assertTrue(screen.dispatchEvent(button1(), "Button1", "Click", none));
		// The screen is not what is bound to Button1, and Button2 is unbound, so both calls return
		// false before anything is logged.
		assertFalse(screen.dispatchEvent(screen, "Button1", "Click", none));
		assertFalse(screen.dispatchEvent(button1(), "Button2", "Click", none));
		assertFalse(logged("Dispatching Button2 Click"));
	}

	@Test
	public void formEnvironment() throws Throwable {
		Symbol name = Symbol.valueOf("name"), unbound = Symbol.valueOf("unbound");
		screen.add$Mnto$Mnform$Mnenvironment.applyN(name, 5);
		assertEquals(5, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(name));
		assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound));
		assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.applyN(unbound, "default"));
		assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(name));
		assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(unbound));
		// A String where a Symbol is expected must be refused by the frame before the call, with
		// argument 1 named.
		WrongType refused = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.applyN("name"));
		assertTrue(refused.getMessage().startsWith("argument 1 of lookup-in-form-environment"));
	}

	@Test
	public void globalVariables() throws Throwable {
		Symbol early = Symbol.valueOf("early"), now = Symbol.valueOf("now");
		// Added before setup so that $define's global loop evaluates this thunk after Button1
		// exists; its result is expected to be Values.empty.
		screen.add$Mnto$Mnglobal$Mnvars.applyN(early, screen.lambda$Fn29);
		controller.setup();
		assertSame(Values.empty, screen.globalVarEnvironment.get(early));
		screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.applyN(now, 7);
		assertEquals(7, screen.globalVarEnvironment.get(now));
	}

	@Test
	public void lookupHandlerAndGenericEvents() throws Throwable {
		controller.setup();
		assertSame(screen.Button1$Click, screen.lookup$Mnhandler.applyN("Button1", "Click"));
		// Binds add-to-events as the generic Click handler for Buttons, so each generic Click
		// appends [component, notAlreadyHandled] to the events list, where the test can see it.
		screen.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("any$Button$Click"), screen.add$Mnto$Mnevents);
		int events = screen.events.size();
		// There is no any$Button$LongClick binding, so nothing is appended.
		screen.dispatchGenericEvent(button1(), "LongClick", true, none);
		assertEquals(events, screen.events.size());
		screen.dispatchGenericEvent(button1(), "Click", true, none);
		assertArrayEquals(new Object[] { button1(), true }, screen.events.get(events));
	}

	@Test
	public void errorsAreLoggedAndShown() throws Throwable {
		controller.setup();
		screen.processException(new RuntimeException("boom"));
		assertTrue(logged("boom"));
		assertEquals("Runtime Error: boom", dialog());
		// Rebinding Button1$Click to get-simple-name, which needs one argument, makes the
		// zero-argument dispatch fail with an arity error that ends in the dialog.
		screen.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("Button1$Click"), screen.get$Mnsimple$Mnname);
		assertFalse(screen.dispatchEvent(button1(), "Button1", "Click", none));
		assertEquals("Runtime Error: wrong number of arguments (0) to get-simple-name", dialog());
	}

	@Test
	public void simpleNameAndLog() throws Throwable {
		assertEquals("AddGroup", screen.get$Mnsimple$Mnname.applyN(screen));
		screen.android$Mnlog$Mnform.applyN("hello");
		assertTrue(logged("hello"));
	}

	@Test
	public void checkedCallRefusesBadArguments() {
		controller.setup();
		// The frame is expected to check the dispatchEvent arguments in order: a Button in first
		// place is refused, and with the screen there, an array in fourth place is refused.
		WrongType first = assertThrows(WrongType.class, () -> screen.dispatchEvent.applyN(button1(), button1(), "Button1", "Click"));
		assertTrue(first.getMessage().startsWith("argument 1 of dispatchEvent"));
		WrongType fourth = assertThrows(WrongType.class, () -> screen.dispatchEvent.applyN(screen, button1(), "Button1", none));
		assertTrue(fourth.getMessage().startsWith("argument 4 of dispatchEvent"));
		// Zero arguments match no arity, so the error is an IllegalArgumentException rather than a
		// WrongType.
		assertThrows(IllegalArgumentException.class, () -> screen.get$Mnsimple$Mnname.applyN());
	}
}
