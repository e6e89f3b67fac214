package com.google.appinventor.components.runtime;

/* Stands in for the App Inventor runtime's Component: anything on a screen that raises events. */
public interface Component {
}
