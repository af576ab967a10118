package com.google.appinventor.components.runtime;

import java.util.*;

/** Stand-in for App Inventor's EventDispatcher. */
public class EventDispatcher {
   private record Delegation(Form form, String componentName, String eventName) {
   }

   private static final List<Delegation> delegations = new ArrayList<>();

   public static void registerEventForDelegation(Form form, String componentName, String eventName) {
      delegations.add(new Delegation(form, componentName, eventName));
   }

   // Then each form's generic handler hears whether one took it.
   public static void dispatchEvent(Component component, String eventName, Object... args) {
      boolean handled = false;
      Set<Form> forms = new LinkedHashSet<>();
      for (Delegation delegation : new ArrayList<>(delegations)) {
         if (delegation.eventName.equals(eventName)) {
            forms.add(delegation.form);
            handled |= delegation.form.dispatchEvent(component, delegation.componentName, eventName, args);
         }
      }
      for (Form form : forms) {
         form.dispatchGenericEvent(component, eventName, !handled, args);
      }
   }
}
