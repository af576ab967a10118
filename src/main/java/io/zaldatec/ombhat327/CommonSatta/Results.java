/*
 * Runs a screen that reads a list of rows from FB1 under the tag "results" and shows it six rows
 * at a time in Label3 to Label8, with Label1 as a heading. The constructor only records globals,
 * components and event handlers as ModuleMethods on a shared frame. $define later creates the
 * components by reflection, evaluates the globals, then runs each component's initializer. Events
 * come back through dispatchEvent, which finds a "component$event" handler in the form
 * environment. Paging state lives in globalVarEnvironment and is read and written by static
 * bodies, through the screen that last ran $define.
 */
package io.zaldatec.ombhat327.CommonSatta;

import android.app.AlertDialog;
import android.graphics.Color;
import android.util.Log;

import com.Card_View.Card_View;
import com.VerticalScrollHandler.VerticalScrollHandler;
import com.google.appinventor.components.runtime.*;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.*;
import java.util.stream.Stream;

public class Results extends Form {
   /**
    * Keys into globalVarEnvironment: g$rows is the list shown, g$from the first row of the page
    * and g$row the next row to fill, all counted from 1. The p$ keys hold procedures that call
    * applies.
    */
   static final Symbol ROWS = Symbol.valueOf("g$rows");
   static final Symbol FROM = Symbol.valueOf("g$from");
   static final Symbol ROW = Symbol.valueOf("g$row");
   static final Symbol REFRESH = Symbol.valueOf("p$Refresh");
   static final Symbol NEXT_PAGE = Symbol.valueOf("p$NextPage");
   static final Symbol SHOW_ROWS = Symbol.valueOf("p$ShowRows");

   // The screen that the static procedure bodies work on.
   public static Results Results;

   public VerticalScrollArrangement VerticalScrollArrangement1;
   public Card_View Card_View1;
   public Label Label1, Label2, Label3, Label4, Label5, Label6, Label7, Label8;
   public FirebaseDB FB1;
   public VerticalScrollHandler VerticalScrollHandler1;

   /**
    * Every ModuleMethod made by method() shares this frame and differs only by selector and name.
    */
   private final Results$frame frame = new Results$frame();
   /**
    * Holds the form under "Results", each created component under its field name and each handler
    * under "component$event".
    */
   private final Map<Symbol, Object> formEnvironment = new HashMap<>();
   private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
   /**
    * These four lists are filled by the constructor and read once, in insertion order, by $define.
    */
   private final List<Object[]> events = new ArrayList<>();
   private final List<Object[]> components = new ArrayList<>();
   private final List<Object[]> globalVars = new ArrayList<>();
   private final List<Object> formDoAfterCreation = new ArrayList<>();

   /**
    * Public so that other code can apply these procedures directly; ResultsTest does so with
    * applyN.
    */
   public final ModuleMethod get$Mnsimple$Mnname = method(5, "get-simple-name");
   public final ModuleMethod android$Mnlog$Mnform = method(6, "android-log-form");
   public final ModuleMethod add$Mnto$Mnform$Mnenvironment = method(7, "add-to-form-environment");
   public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = method(8, "lookup-in-form-environment");
   public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = method(10, "is-bound-in-form-environment");
   public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = method(11, "add-to-global-var-environment");
   public final ModuleMethod add$Mnto$Mnevents = method(12, "add-to-events");
   public final ModuleMethod add$Mnto$Mncomponents = method(13, "add-to-components");
   public final ModuleMethod add$Mnto$Mnglobal$Mnvars = method(14, "add-to-global-vars");
   public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = method(15, "add-to-form-do-after-creation");
   public final ModuleMethod send$Mnerror = method(16, "send-error");
   public final ModuleMethod process$Mnexception = method(17, "process-exception");
   public final ModuleMethod dispatchEvent = method(18, "dispatchEvent");
   public final ModuleMethod dispatchGenericEvent = method(19, "dispatchGenericEvent");
   public final ModuleMethod lookup$Mnhandler = method(20, "lookup-handler");
   public final ModuleMethod $define = method(22, "$define");

   public Results() {
      frame.$main = this;
      addToGlobalVars(ROWS, method(23, null));
      addToGlobalVars(FROM, method(24, null));
      addToGlobalVars(ROW, method(25, null));
      addToGlobalVars(REFRESH, method(27, null));
      addToGlobalVars(NEXT_PAGE, method(30, null));
      addToGlobalVars(SHOW_ROWS, method(36, null));
      // Runs in $define before any component exists, so this thunk must not rely on a component
      // field.
      addToFormDoAfterCreation(method(37, null));

      String arrangement = "VerticalScrollArrangement1";
      // Order matters: a container must be listed before its children, because $define looks each
      // container up by name when it builds the child.
      addToComponents("Results", VerticalScrollArrangement.class, arrangement, method(40, null));
      addToComponents(arrangement, Card_View.class, "Card_View1", method(42, null));
      addToComponents("Card_View1", Label.class, "Label1", method(45, null));
      addToComponents("Card_View1", Label.class, "Label2", method(47, null));
      // Label3 to Label8 sit in the scroll arrangement, not the card; their selectors run 50, 52,
      // up to 60 for i = 3 to 8.
      for (int i = 3; i <= 8; i++) {
         addToComponents(arrangement, Label.class, "Label" + i, method(44 + 2 * i, null));
      }
      addToComponents("Results", FirebaseDB.class, "FB1", method(62, null));
      // Boolean.FALSE marks a component with no initializer; $define skips it by identity.
      addToComponents("Results", VerticalScrollHandler.class, "VerticalScrollHandler1", Boolean.FALSE);

      // Each handler is bound under "component$event" and its event is registered in the same
      // call, so lookupHandler finds one for every pair registered here.
      addHandler("Results", "Initialize", 38);
      addHandler("Card_View1", "Click", 43);
      addHandler("Label2", "Click", 48);
      addHandler("FB1", "GotValue", 63);
      addHandler("FB1", "DataChanged", 64);
      addHandler("VerticalScrollHandler1", "ReachBottom", 65);
   }

   /**
    * The name may be null for an unnamed thunk; the selector picks the body the frame runs.
    */
   private ModuleMethod method(int selector, Object name) {
      return new ModuleMethod(frame, selector, name);
   }

   private void addHandler(String componentName, String eventName, int selector) {
      String handler = componentName + "$" + eventName;
      addToFormEnvironment(Symbol.valueOf(handler), method(selector, handler));
      addToEvents(componentName, eventName);
   }

   /**
    * Must run once the form can hold views. Any throw stops the remaining steps and is reported
    * rather than rethrown.
    */
   public void $define() {
      // After a second screen runs this, every static body and global() works on that screen, as
      // ResultsTest sees when it builds a new activity.
      Results = this;
      addToFormEnvironment(Symbol.valueOf("Results"), this);
      try {
         for (Object[] event : events) {
            // Registration is by component and event name only; dispatchEvent later checks that
            // the component object is this form's.
            EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
         }
         addToGlobalVarEnvironment(Symbol.valueOf("*the-null-value*"), lambda2());
         // These run before the components are created below.
         for (Object thunk : formDoAfterCreation) {
            ((ModuleMethod)thunk).applyN();
         }
         for (Object[] component : components) {
            // "Results" was bound above, so top-level components find the form. A child listed
            // before its container would get Boolean.FALSE, which the constructor call rejects
            // with an IllegalArgumentException.
            Object container = lookupInFormEnvironment(Symbol.valueOf(component[0].toString()));
            Object created = ((Class<?>)component[1]).getConstructor(ComponentContainer.class).newInstance(container);
            // Each component name must match a public field of this class, or getField throws and
            // $define stops.
            getClass().getField(component[2].toString()).set(this, created);
            addToFormEnvironment(Symbol.valueOf(component[2].toString()), created);
         }
         // Globals are evaluated after every component exists, in the order added, so a global's
         // thunk may read a component.
         for (Object[] global : globalVars) {
            addToGlobalVarEnvironment((Symbol)global[0], ((ModuleMethod)global[1]).applyN());
         }
         // Initializers run last, once every global is bound.
         for (Object[] component : components) {
            if (component[3] != Boolean.FALSE) {
               ((ModuleMethod)component[3]).applyN();
            }
         }
      } catch (Throwable thrown) {
         report(thrown);
      }
   }

   /**
    * For FB1 this gives "FirebaseDB", so a generic GotValue looks for any$FirebaseDB$GotValue.
    */
   public String getSimpleName(Object object) {
      return object.getClass().getSimpleName();
   }

   public void androidLogForm(Object message) {
      Log.i("Results", String.valueOf(message));
   }

   public void addToFormEnvironment(Symbol name, Object object) {
      formEnvironment.put(name, object);
   }

   // Scheme's false when the name is unbound.
   public Object lookupInFormEnvironment(Symbol name) {
      return lookupInFormEnvironment(name, Boolean.FALSE);
   }

   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      return formEnvironment.getOrDefault(name, defaultValue);
   }

   public boolean isBoundInFormEnvironment(Symbol name) {
      return formEnvironment.containsKey(name);
   }

   public void addToGlobalVarEnvironment(Symbol name, Object object) {
      globalVarEnvironment.put(name, object);
   }

   public void addToEvents(Object componentName, Object eventName) {
      events.add(new Object[] {componentName, eventName});
   }

   public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
      components.add(new Object[] {containerName, componentType, componentName, initThunk});
   }

   public void addToGlobalVars(Object name, Object thunk) {
      globalVars.add(new Object[] {name, thunk});
   }

   public void addToFormDoAfterCreation(Object thunk) {
      formDoAfterCreation.add(thunk);
   }

   // App Inventor sends it to the Companion, which this build lacks.
   public void sendError(Object error) {
      Log.e("Results", String.valueOf(error));
   }

   /**
    * Builds a dialog from the throwable's message; its one button finishes this activity.
    */
   public void processException(Object exception) {
      new AlertDialog.Builder(this)
            .setTitle("Runtime Error")
            .setMessage(((Throwable)exception).getMessage())
            .setNeutralButton("End Application", (dialog, which) -> finish())
            .show();
   }

   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      // True only when the object bound under componentName is this very component and its handler
      // ran without throwing. The identity check keeps another screen registered for the same
      // names from handling this screen's component.
      return lookupInFormEnvironment(Symbol.valueOf(componentName)) == component && run(lookupHandler(componentName, eventName), args);
   }

   public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
      // Example: a GotValue from FB1 gives the name any$FirebaseDB$GotValue. When that name is
      // bound, its handler gets the component and notAlreadyHandled before the event's own
      // arguments.
      Symbol name = Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName);
      if (isBoundInFormEnvironment(name)) {
         run(lookupInFormEnvironment(name), Stream.concat(Stream.of(component, notAlreadyHandled), Stream.of(args)).toArray());
      }
   }

   // A fault in a handler is reported on the screen, not thrown.
   private boolean run(Object handler, Object[] args) {
      try {
         ((ModuleMethod)handler).applyN(args);
         return true;
      } catch (Throwable thrown) {
         report(thrown);
         return false;
      }
   }

   private void report(Throwable thrown) {
      // The message is logged first, under the tag "Results", then shown in the dialog.
      androidLogForm(thrown.getMessage());
      processException(thrown);
   }

   public Object lookupHandler(Object componentName, Object eventName) {
      // Builds the same "component$event" spelling that addHandler binds, so the two must stay in
      // step.
      return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
   }

   static Object global(Symbol name) {
      // Null for a name never bound; reads the screen stored in Results, not the caller's.
      return Results.globalVarEnvironment.get(name);
   }

   // A procedure call applies the ModuleMethod in its global.
   static Object call(Symbol procedure, Object... args) throws Throwable {
      // The global must hold a ModuleMethod; the arguments pass through applyN unchanged.
      return ((ModuleMethod)global(procedure)).applyN(args);
   }

   static Object lambda2() {
      return null;
   }

   static Object lambda3() {
      return List.of();
   }

   static Object lambda4() {
      return 1;
   }

   static Object lambda5() {
      return 1;
   }

   // The first copy of each body is the Companion's; this build never runs it.
   static Object lambda6() {
      return lambda8();
   }

   static Object lambda7() {
      return Results.method(28, REFRESH);
   }

   static Object lambda8() {
      // The list comes back in FB1$GotValue, not here; an empty list is the answer when the tag is
      // absent.
      Results.FB1.GetValue("results", List.of());
      return Values.empty;
   }

   static Object lambda9() throws Throwable {
      return lambda11();
   }

   static Object lambda10() {
      return Results.method(31, NEXT_PAGE);
   }

   static Object lambda11() throws Throwable {
      List<?> rows = (List<?>)global(ROWS);
      // Example with 13 rows: from 1 gives 7 and shows rows 7 to 12. From 7 gives 13 and shows row
      // 13 with five blanks. From 13 gives 19, past the end, so nothing changes.
      int from = (Integer)global(FROM) + 6;
      return from <= rows.size() ? call(SHOW_ROWS, rows, from) : Values.empty;
   }

   static Object lambda12(Object rows, Object from) throws Throwable {
      return lambda17(rows, from);
   }

   static Object lambda13(Object label) {
      return lambda18(label);
   }

   static Object lambda16() {
      return Results.method(35, SHOW_ROWS);
   }

   static Object lambda17(Object rows, Object from) throws Throwable {
      Results.addToGlobalVarEnvironment(ROWS, rows);
      Results.addToGlobalVarEnvironment(FROM, from);
      Results.addToGlobalVarEnvironment(ROW, from);
      ModuleMethod row = Results.method(34, null);
      // Labels are filled top to bottom. With from = 7 and 13 rows, ResultsTest sees r7 to r12,
      // and at from = 13 it sees s13 and five blanks.
      for (Label label : new Label[] {Results.Label3, Results.Label4, Results.Label5, Results.Label6, Results.Label7, Results.Label8}) {
         row.applyN(label);
      }
      // The heading only tells whether the list is empty; it does not depend on from.
      Results.Label1.Text(((List<?>)rows).isEmpty() ? "No results yet" : "Results");
      return Values.empty;
   }

   // The label shows row g$row ("" past the end), and g$row moves on.
   static Object lambda18(Object label) {
      List<?> rows = (List<?>)global(ROWS);
      int row = (Integer)global(ROW);
      ((Label)label).Text(row <= rows.size() ? String.valueOf(rows.get(row - 1)) : "");
      Results.addToGlobalVarEnvironment(ROW, row + 1);
      return Values.empty;
   }

   static Object lambda21() {
      Results.Title("Results");
      return Values.empty;
   }

   public Object Results$Initialize() throws Throwable {
      // Links the scroll handler to the arrangement before the first refresh, so later scrolls to
      // the bottom call NextPage. This needs the components that $define created.
      VerticalScrollHandler1.VerticalScrollArrangement(VerticalScrollArrangement1);
      return call(REFRESH);
   }

   static Object lambda22() {
      return lambda23();
   }

   static Object lambda23() {
      // -2 is App Inventor's fill-parent height.
      Results.VerticalScrollArrangement1.Height(-2);
      return Values.empty;
   }

   static Object lambda24() {
      return lambda25();
   }

   static Object lambda25() {
      Results.Card_View1.BackgroundColor(Color.WHITE);
      return Values.empty;
   }

   public Object Card_View1$Click() throws Throwable {
      // Clicking the card rereads the rows and so returns to row 1.
      return call(REFRESH);
   }

   static Object lambda26() {
      return lambda27();
   }

   static Object lambda27() {
      return text(Results.Label1, "Results");
   }

   static Object lambda28() {
      return lambda29();
   }

   static Object lambda29() {
      return text(Results.Label2, "First page");
   }

   public Object Label2$Click() throws Throwable {
      // Shows the list already held, from row 1, without asking FB1 again.
      return call(SHOW_ROWS, global(ROWS), 1);
   }

   static Object lambda30() {
      return lambda31();
   }

   static Object lambda31() {
      return text(Results.Label3, "");
   }

   static Object lambda32() {
      return lambda33();
   }

   static Object lambda33() {
      return text(Results.Label4, "");
   }

   static Object lambda34() {
      return lambda35();
   }

   static Object lambda35() {
      return text(Results.Label5, "");
   }

   static Object lambda36() {
      return lambda37();
   }

   static Object lambda37() {
      return text(Results.Label6, "");
   }

   static Object lambda38() {
      return lambda39();
   }

   static Object lambda39() {
      return text(Results.Label7, "");
   }

   static Object lambda40() {
      return lambda41();
   }

   static Object lambda41() {
      return text(Results.Label8, "");
   }

   static Object lambda42() {
      return lambda43();
   }

   static Object lambda43() {
      // ResultsTest's writer uses the same "DEFAULT" URL, so its stored rows reach FB1.
      Results.FB1.FirebaseURL("DEFAULT");
      return Values.empty;
   }

   private static Object text(Label label, String text) {
      label.Text(text);
      return Values.empty;
   }

   public Object FB1$GotValue(Object tag, Object value) throws Throwable {
      // A fresh read restarts at row 1.
      return call(SHOW_ROWS, value, 1);
   }

   public Object FB1$DataChanged(Object tag, Object value) throws Throwable {
      // A change keeps the current page: the new list is shown from g$from, so with from 7 a new
      // 13-row list shows its rows 7 to 12.
      return call(SHOW_ROWS, value, global(FROM));
   }

   public Object VerticalScrollHandler1$ReachBottom() throws Throwable {
      // Pages forward only while rows remain, as lambda11 checks.
      return call(NEXT_PAGE);
   }
}
