package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* Stands in for the App Inventor runtime's Form: a screen, the Android activity that holds its components. */
public class Form extends Activity implements Component {
	/* The component names that the screen registered for each event name. */
	private final HashMap<String, List<String>> events = new HashMap<>();
	LinearLayout layout;

	/**
	 * App Inventor's Form does much more at creation; this one only makes a vertical layout, runs
	 * $define and raises Initialize.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
		$define();
		raiseEvent(this, "Initialize");
	}

	public void $define() {
	}

	public void Title(String title) {
		setTitle(title);
	}

	public void registerEvent(String componentName, String eventName) {
		events.computeIfAbsent(eventName, name -> new ArrayList<>()).add(componentName);
	}

	void raiseEvent(Component component, String eventName, Object... args) {
		for (String componentName : events.getOrDefault(eventName, List.of()))
			if (dispatchEvent(component, componentName, eventName, args))
				return;
		dispatchGenericEvent(component, eventName, true, args);
	}

	public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
		return false;
	}

	public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
	}
}
