package com.Card_View;

import android.view.View;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.*;

/** Stand-in for the Card_View extension. */
public class Card_View extends AndroidViewComponent implements ComponentContainer {
   private final LinearLayout view;

   public Card_View(ComponentContainer container) {
      view = new LinearLayout(container.$context());
      view.setOrientation(LinearLayout.VERTICAL);
      view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
      container.$add(this);
   }

   public View getView() {
      return view;
   }

   public void BackgroundColor(int color) {
      view.setBackgroundColor(color);
   }

   public Form $form() {
      return (Form)view.getContext();
   }

   public void $add(AndroidViewComponent component) {
      view.addView(component.getView());
   }
}
