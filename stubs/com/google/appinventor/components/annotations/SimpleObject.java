package com.google.appinventor.components.annotations;

/** Stand-in for App Inventor's annotation. */
public @interface SimpleObject {
   boolean external();
}
