package com.google.appinventor.components.runtime;

import android.view.View;

/** Stand-in for App Inventor's AndroidViewComponent. */
public abstract class AndroidViewComponent implements Component {
   public abstract View getView();

   // App Inventor's -1 (automatic) and -2 (fill parent) are Android's -2 and -1.
   public void Height(int height) {
      getView().getLayoutParams().height = height < 0 ? -3 - height : height;
      getView().requestLayout();
   }
}
