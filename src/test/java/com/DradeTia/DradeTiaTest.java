/*
 * Robolectric tests that DradeTia draws an SVG into Card_View1 from a string, a temp file, an
 * asset and a local HTTP server, and that failed loads raise ErrorOccurred. Each check paints the
 * card white, loads, draws the view into a bitmap and expects red in its centre pixel. Errors are
 * seen through the "Results" log tag, because the setup routes DradeTia1$ErrorOccurred to
 * androidLogForm.
 */
package com.DradeTia;

import static org.junit.Assert.*;

import android.graphics.*;
import android.view.View;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.sun.net.httpserver.HttpServer;

import gnu.mapping.Symbol;

import io.zaldatec.ombhat327.CommonSatta.Results;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DradeTiaTest {
   /**
    * The circle has its centre at the origin and radius 999, so it covers the middle point of the
    * 999 by 999 picture, which lies about 706 away.
    */
   private static final String SVG = "<svg width='999' height='999'><circle r='999' fill='red'/></svg>";
   private final Results results = Robolectric.buildActivity(Results.class).setup().get();
   private final DradeTia dradeTia = new DradeTia(results);

   // As a screen's blocks would: DradeTia1$ErrorOccurred logs the message.
   @Before
   public void handleErrors() throws Throwable {
      // Binding the instance under DradeTia1 lets the identity check in Results.dispatchEvent
      // pass.
      results.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("DradeTia1"), dradeTia);
      // The handler is android-log-form, so the event's message argument is logged with the tag
      // "Results".
      results.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("DradeTia1$ErrorOccurred"), results.android$Mnlog$Mnform);
      EventDispatcher.registerEventForDelegation(results, "DradeTia1", "ErrorOccurred");
      // Clears earlier logs so that assertErrors sees only this test's messages.
      ShadowLog.clear();
   }

   private void assertDrawn(Runnable load) {
      View view = results.Card_View1.getView();
      // The bitmap takes the view's laid-out size, so setup() must have given it a non-zero width
      // and height.
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      // White first, so red in the centre can only come from the load.
      results.Card_View1.BackgroundColor(Color.WHITE);
      load.run();
      view.draw(new Canvas(bitmap));
      assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
   }

   private static void assertErrors(String... messages) {
      // An exact, ordered match: any other message logged under "Results" fails it.
      assertEquals(List.of(messages), ShadowLog.getLogsForTag("Results").stream().map(log -> log.msg).toList());
   }

   @Test
   public void drawsFromStringAndFile() throws Exception {
      assertDrawn(() -> dradeTia.LoadFromString(results.Card_View1, SVG));
      var file = Files.writeString(Files.createTempFile("red", ".svg"), SVG);
      assertDrawn(() -> dradeTia.LoadFromFile(results.Card_View1, file.toString()));
   }

   @Test
   public void drawsFromAssetAndReportsAMissingOne() {
      assertDrawn(() -> dradeTia.LoadFromAsset(results.Card_View1, "red.svg"));
      dradeTia.LoadFromAsset(results.Card_View1, "missing.svg");
      assertErrors("Error Occurred to load svg from asset");
   }

   private void loadFromWeb(String url) {
      dradeTia.LoadFromWeb(results.Card_View1, url);
      // Waits up to nine seconds for the load to post work to the main looper, then runs that
      // work.
      double deadline = System.nanoTime() + 9e9;
      while (ShadowLooper.shadowMainLooper().isIdle()) assertTrue(System.nanoTime() < deadline);
      ShadowLooper.idleMainLooper();
   }

   @Test
   public void drawsFromWebAndReportsWhatCannotBeRead() throws Exception {
      // Port 0 lets the system pick a free port.
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", exchange -> {
         // The SVG is ASCII, so its length is also its byte count.
         exchange.sendResponseHeaders(200, SVG.length());
         exchange.getResponseBody().write(SVG.getBytes());
         exchange.close();
      });
      server.start();
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
      assertDrawn(() -> loadFromWeb(url));
      server.stop(0);
      // Once the server has stopped, the same URL can no longer be read; each of the two failing
      // loads must log one message.
      loadFromWeb(url);
      loadFromWeb("no address");
      assertErrors("Error Occurred to load SVG from web", "Error Occurred to load SVG from web");
   }
}
