package com.pixplicity.sharp;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.caverock.androidsvg.SVG;

import java.io.*;
import java.util.concurrent.Callable;

/** Stand-in for the Sharp library: androidsvg does the work. */
public class Sharp {
   private final PictureDrawable drawable;

   private Sharp(Callable<InputStream> source) {
      try (InputStream stream = source.call()) {
         drawable = new PictureDrawable(SVG.getFromInputStream(stream).renderToPicture());
      } catch (Exception e) {
         throw new IllegalArgumentException(e);
      }
   }

   public static Sharp loadFile(File file) {
      return new Sharp(() -> new FileInputStream(file));
   }

   public static Sharp loadString(String data) {
      return new Sharp(() -> new ByteArrayInputStream(data.getBytes()));
   }

   public static Sharp loadInputStream(InputStream stream) {
      return new Sharp(() -> stream);
   }

   public void into(View view) {
      view.setBackground(drawable);
   }
}
