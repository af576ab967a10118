package com.google.appinventor.components.runtime;

import android.app.Activity;

/** Stand-in for App Inventor's ComponentContainer. */
public interface ComponentContainer {
   Form $form();

   /**
    * Here a default that returns the form; in App Inventor each container supplies $context
    * itself.
    */
   default Activity $context() {
      return $form();
   }

   void $add(AndroidViewComponent component);
}
