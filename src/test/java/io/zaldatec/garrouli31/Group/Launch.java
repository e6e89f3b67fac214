/*
 * Asserts nothing, so it fails only if startup or the click throws. Pointing ShadowLog.stream at
 * System.out makes the screen's log lines appear with the printout, including the Dispatching
 * message from the click.
 */
package io.zaldatec.garrouli31.Group;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/* Starts the AddGroup screen under Robolectric, prints what it shows and clicks Button1 once. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		AddGroup screen = Robolectric.buildActivity(AddGroup.class).setup().get();
		System.out.println("Title: " + screen.getTitle());
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// Every child is cast to TextView, so any other kind of view would throw.
		for (int i = 0; i < layout.getChildCount(); i++)
			System.out.println("View: " + ((TextView) layout.getChildAt(i)).getText());
		layout.getChildAt(0).performClick();
	}
}
