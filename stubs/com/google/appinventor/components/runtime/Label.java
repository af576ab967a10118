package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.TextView;

/** Stand-in for App Inventor's Label. */
public class Label extends AndroidViewComponent {
   private final TextView view;

   public Label(ComponentContainer container) {
      view = new TextView(container.$context());
      view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
      container.$add(this);
   }

   public View getView() {
      return view;
   }

   public void Text(String text) {
      view.setText(text);
   }
}
