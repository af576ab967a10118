/*
 * Routes Kawa procedure calls for the Results form to their Java bodies by the integer selector
 * each ModuleMethod carries. A matchN method accepts a selector only if it takes N arguments,
 * tests argument types where the body needs them and parks the arguments in the CallContext. The
 * matching applyN method then casts the arguments and calls either a static lambda on Results or
 * an instance method on the $main form. Any selector a method does not list is handed to
 * ModuleBody unchanged. Each match/apply pair must list the same selectors, or a matched call
 * would reach the superclass instead of its body.
 */
package io.zaldatec.ombhat327.CommonSatta;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Results$frame extends ModuleBody {
   /**
    * Form instance that the instance-method selectors call through, such as 22, 38, 43, 48 and 65
    * in apply0. It must be set before any of those selectors is applied; the static lambda cases
    * do not read it.
    */
   Results $main;

   /**
    * Runs the zero-argument selectors and returns whatever the Results lambda or handler returns.
    * Selector 22 instead runs $define for its side effect and returns Values.empty, the Scheme
    * no-value result.
    */
   public Object apply0(ModuleMethod method) throws Throwable {
      switch(method.selector) {
      case 21:
         return Results.lambda2();
      case 22:
         this.$main.$define();
         return Values.empty;
      case 23:
         return Results.lambda3();
      case 24:
         return Results.lambda4();
      case 25:
         return Results.lambda5();
      case 26:
         return Results.lambda6();
      case 27:
         return Results.lambda7();
      case 28:
         return Results.lambda8();
      case 29:
         return Results.lambda9();
      case 30:
         return Results.lambda10();
      case 31:
         return Results.lambda11();
      case 36:
         return Results.lambda16();
      case 37:
         return Results.lambda21();
      case 38:
         return this.$main.Results$Initialize();
      case 39:
         return Results.lambda22();
      case 40:
         return Results.lambda23();
      case 41:
         return Results.lambda24();
      case 42:
         return Results.lambda25();
      case 43:
         return this.$main.Card_View1$Click();
      case 44:
         return Results.lambda26();
      case 45:
         return Results.lambda27();
      case 46:
         return Results.lambda28();
      case 47:
         return Results.lambda29();
      case 48:
         return this.$main.Label2$Click();
      case 49:
         return Results.lambda30();
      case 50:
         return Results.lambda31();
      case 51:
         return Results.lambda32();
      case 52:
         return Results.lambda33();
      case 53:
         return Results.lambda34();
      case 54:
         return Results.lambda35();
      case 55:
         return Results.lambda36();
      case 56:
         return Results.lambda37();
      case 57:
         return Results.lambda38();
      case 58:
         return Results.lambda39();
      case 59:
         return Results.lambda40();
      case 60:
         return Results.lambda41();
      case 61:
         return Results.lambda42();
      case 62:
         return Results.lambda43();
      case 65:
         return this.$main.VerticalScrollHandler1$ReachBottom();
      default:
         // Unlisted selectors, including every one- to four-argument selector, go to ModuleBody.
         return super.apply0(method);
      }
   }

   /**
    * Accepts exactly the selectors apply0 handles. With no arguments to check, it records the
    * procedure, sets pc to 0 to mark a zero-argument call and returns 0 to signal a match.
    */
   public int match0(ModuleMethod proc, CallContext context) {
      switch(proc.selector) {
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 36:
      case 37:
      case 38:
      case 39:
      case 40:
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
      case 58:
      case 59:
      case 60:
      case 61:
      case 62:
      case 65:
         context.proc = proc;
         context.pc = 0;
         return 0;
      default:
         return super.match0(proc, context);
      }
   }

   /**
    * Runs the one-argument selectors. Selectors 8 and 10 cast the argument to Symbol and turn a
    * ClassCastException into a WrongType naming the Scheme procedure and argument position 1; the
    * rest pass the argument through untouched. Selector 8 also appears in apply2, where the lookup
    * receives a second argument.
    */
   public Object apply1(ModuleMethod method, Object arg) {
      try {
         switch(method.selector) {
         case 5:
            return this.$main.getSimpleName(arg);
         case 6:
            this.$main.androidLogForm(arg);
            return Values.empty;
         case 8: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg;
            } catch (ClassCastException e) {
               throw new WrongType(e, "lookup-in-form-environment", 1, arg);
            }

            return this.$main.lookupInFormEnvironment(symbol);
         }
         case 10: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg;
            } catch (ClassCastException e) {
               throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
            }

            // The Java boolean is boxed to the shared Boolean.TRUE or Boolean.FALSE object,
            // because Scheme callers test falsity by identity with Boolean.FALSE.
            return this.$main.isBoundInFormEnvironment(symbol)?Boolean.TRUE:Boolean.FALSE;
         }
         case 15:
            this.$main.addToFormDoAfterCreation(arg);
            return Values.empty;
         case 16:
            this.$main.sendError(arg);
            return Values.empty;
         case 17:
            this.$main.processException(arg);
            return Values.empty;
         case 32:
            return Results.lambda13(arg);
         case 34:
            return Results.lambda18(arg);
         default:
            return super.apply1(method, arg);
         }
      } catch (Throwable thrown) {
         // Every throwable escapes as the same object rather than wrapped, checked or not,
         // including a WrongType from the casts above. Callers therefore see the original
         // exception type.
         throw rethrow(thrown);
      }
   }

   /**
    * Selectors 8 and 10 need a Symbol, so a non-Symbol, null included, is rejected with a negative
    * code before anything is stored in the context. The other listed selectors accept any value,
    * null included.
    */
   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      switch(proc.selector) {
      case 5:
      case 6:
      case 15:
      case 16:
      case 32:
      case 34:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      case 8:
      case 10:
         if (!(value1 instanceof Symbol)) {
            return -786431;
         }

         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      // Selector 17 takes any value and stores it the same way as the first group.
      case 17:
         context.value1 = value1;
         context.proc = proc;
         context.pc = 1;
         return 0;
      default:
         return super.match1(proc, value1, context);
      }
   }

   /**
    * Runs the two-argument selectors. Selectors 7, 8 and 11 cast only the first argument to Symbol
    * and report a failure as position 1; the second argument always passes through uncast. The
    * remaining cases forward both values as they are.
    */
   public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
      try {
         switch(method.selector) {
         case 7: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }

            this.$main.addToFormEnvironment(symbol, arg2);
            return Values.empty;
         }
         case 8: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }

            return this.$main.lookupInFormEnvironment(symbol, arg2);
         }
         case 11: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
            }

            this.$main.addToGlobalVarEnvironment(symbol, arg2);
            return Values.empty;
         }
         case 12:
            this.$main.addToEvents(arg1, arg2);
            return Values.empty;
         case 14:
            this.$main.addToGlobalVars(arg1, arg2);
            return Values.empty;
         case 20:
            return this.$main.lookupHandler(arg1, arg2);
         case 33:
            return Results.lambda12(arg1, arg2);
         case 35:
            return Results.lambda17(arg1, arg2);
         case 63:
            return this.$main.FB1$GotValue(arg1, arg2);
         case 64:
            return this.$main.FB1$DataChanged(arg1, arg2);
         default:
            return super.apply2(method, arg1, arg2);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Only selectors 7, 8 and 11 have a type check, and only on the first argument, matching the
    * casts in apply2. The rejection code is the same one match1 returns for a bad first argument.
    */
   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      switch(proc.selector) {
      case 7:
      case 8:
      case 11:
         if (!(value1 instanceof Symbol)) {
            return -786431;
         }

         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      case 12:
      case 14:
      case 20:
      case 33:
      case 35:
      case 63:
      case 64:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = proc;
         context.pc = 2;
         return 0;
      default:
         return super.match2(proc, value1, value2, context);
      }
   }

   /**
    * Selector 13 passes its four arguments through unchecked. Selectors 18 and 19 cast each typed
    * argument and report the failing position in a WrongType.
    */
   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
      try {
         switch(method.selector) {
         case 13:
            this.$main.addToComponents(arg1, arg2, arg3, arg4);
            return Values.empty;
         case 18: {
            Component component;
            try {
               component = (Component)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 1, arg1);
            }

            String componentName;
            try {
               componentName = (String)arg2;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 2, arg2);
            }

            String eventName;
            try {
               eventName = (String)arg3;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 3, arg3);
            }

            Object[] args;
            try {
               // The argument list must arrive as a Java Object[]; any other sequence type fails
               // the cast and is reported as position 4.
               args = (Object[])arg4;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 4, arg4);
            }

            return this.$main.dispatchEvent(component, componentName, eventName, args)?Boolean.TRUE:Boolean.FALSE;
         }
         case 19: {
            Component component;
            try {
               component = (Component)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
            }

            String eventName;
            try {
               eventName = (String)arg2;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
            }

            // Scheme truthiness: only the Boolean.FALSE object counts as false, so null, zero or an
            // empty list all set notAlreadyHandled to true.
            boolean notAlreadyHandled = arg3 != Boolean.FALSE;

            Object[] args;
            try {
               args = (Object[])arg4;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
            }

            this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
            return Values.empty;
         }
         default:
            return super.apply4(method, arg1, arg2, arg3, arg4);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Each check runs in argument order, and a value is stored in the context as soon as it passes.
    * A later failure therefore returns with earlier slots filled but proc unset.
    */
   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      switch(proc.selector) {
      case 13:
         context.value1 = value1;
         context.value2 = value2;
         context.value3 = value3;
         context.value4 = value4;
         context.proc = proc;
         context.pc = 4;
         return 0;
      // Every argument is checked, and the code rises by one per failing position. For example,
      // (component, "Button1", 5, array) stores value1 and value2, then returns -786429 at the
      // third argument.
      case 18:
         if (!(value1 instanceof Component)) {
            return -786431;
         }

         context.value1 = value1;
         if (!(value2 instanceof String)) {
            return -786430;
         }

         context.value2 = value2;
         if (!(value3 instanceof String)) {
            return -786429;
         }

         context.value3 = value3;
         if (!(value4 instanceof Object[])) {
            return -786428;
         }

         context.value4 = value4;
         context.proc = proc;
         context.pc = 4;
         return 0;
      // Only the first two arguments are checked here. The third may be any value, since apply4
      // reads it only for Scheme truthiness. A non-array fourth argument passes this match and
      // fails later in apply4 as a WrongType at position 4.
      case 19:
         if (!(value1 instanceof Component)) {
            return -786431;
         }

         context.value1 = value1;
         if (!(value2 instanceof String)) {
            return -786430;
         }

         context.value2 = value2;
         context.value3 = value3;
         context.value4 = value4;
         context.proc = proc;
         context.pc = 4;
         return 0;
      default:
         return super.match4(proc, value1, value2, value3, value4, context);
      }
   }

   // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, so no throws clause is needed, and
      // the unchecked cast lets the original object be thrown. The RuntimeException return value
      // is never produced; it only lets call sites write throw rethrow(thrown) so that branch
      // ends.
      throw (T)thrown;
   }
}
