package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/** Stand-in for App Inventor's Form. */
public abstract class Form extends Activity implements Component, ComponentContainer {
   private LinearLayout layout;

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      setContentView(layout);
      $define();
      EventDispatcher.dispatchEvent(this, "Initialize");
   }

   public void Title(String title) {
      setTitle(title);
   }

   public Form $form() {
      return this;
   }

   public void $add(AndroidViewComponent component) {
      layout.addView(component.getView());
   }

   public abstract void $define();

   public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

   public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
