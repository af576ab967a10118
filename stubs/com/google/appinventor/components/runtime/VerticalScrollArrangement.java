package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.*;

/** Stand-in for App Inventor's VerticalScrollArrangement. */
public class VerticalScrollArrangement extends AndroidViewComponent implements ComponentContainer {
   private final ScrollView view;
   private final LinearLayout layout;

   public VerticalScrollArrangement(ComponentContainer container) {
      layout = new LinearLayout(container.$context());
      layout.setOrientation(LinearLayout.VERTICAL);
      view = new ScrollView(container.$context());
      view.addView(layout);
      container.$add(this);
   }

   public View getView() {
      return view;
   }

   public Form $form() {
      return (Form)view.getContext();
   }

   public void $add(AndroidViewComponent component) {
      layout.addView(component.getView());
   }
}
