package com.google.appinventor.components.runtime;

/* Stands in for the App Inventor runtime's Button: an Android button on its screen that raises Click. */
public class Button implements Component {
	private final android.widget.Button view;

	/**
	 * App Inventor's Button takes any ComponentContainer, not only a Form.
	 */
	public Button(Form container) {
		view = new android.widget.Button(container);
		view.setOnClickListener(clicked -> container.raiseEvent(this, "Click"));
		container.layout.addView(view);
	}

	public void Text(String text) {
		view.setText(text);
	}
}
