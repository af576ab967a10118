package com.google.appinventor.components.common;

/** Stand-in for App Inventor's palette categories. */
public enum ComponentCategory {
   EXTENSION
}
