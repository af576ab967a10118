/*
 * Robolectric tests of the Results screen. A second FirebaseDB on the same URL writes rows,
 * scrolls and clicks move between pages, and shown() reads the eight labels back as one
 * comma-joined string. Each write reaches FB1 as DataChanged, so each write redraws the current
 * page. The last two tests apply the screen's ModuleMethods directly and check that an exception
 * in a handler becomes a dialog that can end the activity.
 */
package io.zaldatec.ombhat327.CommonSatta;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.appinventor.components.runtime.FirebaseDB;

import gnu.mapping.*;

import java.util.List;
import java.util.stream.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

// A short screen, so that the rows overflow the scroll arrangement.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h160dp")
public class ResultsTest {
   private Results results = Robolectric.buildActivity(Results.class).setup().get();

   // Another client of the same Firebase URL writes the rows.
   private void write(String prefix, int count) {
      // Its StoreValue gives DataChanged to FB1 as well, because both use the "DEFAULT" URL; a
      // count of 0 stores an empty list.
      FirebaseDB client = new FirebaseDB(results);
      client.FirebaseURL("DEFAULT");
      client.StoreValue("results", IntStream.rangeClosed(1, count).mapToObj(i -> prefix + i).toList());
   }

   private String shown() {
      // Blank labels leave empty fields, as in "s13,,,,,".
      return Stream.of(results.Label1, results.Label2, results.Label3, results.Label4, results.Label5, results.Label6, results.Label7,
            results.Label8).map(label -> ((TextView)label.getView()).getText()).collect(Collectors.joining(","));
   }

   private void scrollToBottom() {
      // Scrolling to the top first makes the second scrollTo a real change, so the scroll listener
      // fires; ScrollView clamps 9999 to the bottom.
      results.VerticalScrollArrangement1.getView().scrollTo(0, 0);
      results.VerticalScrollArrangement1.getView().scrollTo(0, 9999);
   }

   @Test
   public void startsAndReadsTheFirstSixRows() {
      write("r", 8);
      // Built after the write so that the startup refresh reads the eight rows; this screen also
      // becomes the static Results.
      results = Robolectric.buildActivity(Results.class).setup().get();
      assertEquals("Results", results.getTitle());
      assertEquals("Results,First page,r1,r2,r3,r4,r5,r6", shown());
      scrollToBottom();
      // Whatever page the scroll showed, the card's click rereads the rows from row 1.
      results.Card_View1.getView().performClick();
      assertEquals("Results,First page,r1,r2,r3,r4,r5,r6", shown());
   }

   @Test
   public void pagesAndShowsChangesFromTheCurrentPage() {
      write("r", 13);
      // The startup read showed page 1, so this scroll asks for rows 7 to 12.
      scrollToBottom();
      assertEquals("Results,First page,r7,r8,r9,r10,r11,r12", shown());
      // DataChanged redraws from g$from, which is still 7.
      write("s", 13);
      assertEquals("Results,First page,s7,s8,s9,s10,s11,s12", shown());
      scrollToBottom();
      // The first scroll shows row 13; the second asks for row 19 of 13 and leaves the page as it
      // was.
      scrollToBottom();
      assertEquals("Results,First page,s13,,,,,", shown());
      results.Label2.getView().performClick();
      assertEquals("Results,First page,s1,s2,s3,s4,s5,s6", shown());
      write("s", 0);
      // An empty list blanks every row and changes the heading.
      assertEquals("No results yet,First page,,,,,,", shown());
   }

   @Test
   public void proceduresRunThroughTheFrame() throws Throwable {
      results.add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf("Answer"), 42);
      assertEquals(42, results.lookup$Mnin$Mnform$Mnenvironment.applyN(Symbol.valueOf("Answer")));
      // A String where the procedure takes a Symbol is refused as WrongType naming argument 1.
      assertTrue(assertThrows(WrongType.class, () -> results.lookup$Mnin$Mnform$Mnenvironment.applyN("Answer"))
            .getMessage().contains("argument 1"));
      // FB1 is bound under "FB1", so its handler runs and true comes back.
      assertEquals(true, results.dispatchEvent.applyN(results.FB1, "FB1", "GotValue", new Object[] {"results", List.of("x")}));
      assertEquals("Results,First page,x,,,,,", shown());
      // No any$FirebaseDB$GotValue is bound, so this has no effect and must not throw.
      results.dispatchGenericEvent.applyN(results.FB1, "GotValue", true, new Object[0]);
      results.process$Mnexception.applyN(new IllegalStateException("boom"));
      assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
   }

   @Test
   public void reportsAFaultInAHandler() throws Throwable {
      // Replaces the rows with a String, so the click's ShowRows fails its List cast.
      results.add$Mnto$Mnglobal$Mnvar$Mnenvironment.applyN(Symbol.valueOf("g$rows"), "not a list");
      results.Label2.getView().performClick();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Runtime Error", shadowOf(dialog).getTitle());
      dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
      // Runs the button's posted work before isFinishing is read.
      ShadowLooper.idleMainLooper();
      assertTrue(results.isFinishing());
   }
}
