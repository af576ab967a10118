package com.google.appinventor.components.runtime;

/** Stand-in for App Inventor's AndroidNonvisibleComponent. */
public abstract class AndroidNonvisibleComponent implements Component {
   protected AndroidNonvisibleComponent(Form form) {
   }
}
