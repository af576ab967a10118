package com.VerticalScrollHandler;

import com.google.appinventor.components.runtime.*;

/** Stand-in for the VerticalScrollHandler extension. */
public class VerticalScrollHandler extends AndroidNonvisibleComponent {
   public VerticalScrollHandler(ComponentContainer container) {
      super(container.$form());
   }

   // ReachBottom when a scroll leaves it unable to go further.
   public void VerticalScrollArrangement(VerticalScrollArrangement arrangement) {
      arrangement.getView().setOnScrollChangeListener((view, x, y, oldX, oldY) -> {
         if (!view.canScrollVertically(1)) {
            EventDispatcher.dispatchEvent(this, "ReachBottom");
         }
      });
   }
}
