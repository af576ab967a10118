package com.google.appinventor.components.runtime;

import java.util.*;

/** Stand-in for App Inventor's FirebaseDB: the data stays in this process. */
public class FirebaseDB extends AndroidNonvisibleComponent {
   private static final Map<String, Object> server = new HashMap<>();
   private static final List<FirebaseDB> clients = new ArrayList<>();
   private String url;

   public FirebaseDB(ComponentContainer container) {
      super(container.$form());
      clients.add(this);
   }

   public void FirebaseURL(String url) {
      this.url = url;
   }

   /**
    * Replies at once; App Inventor's FirebaseDB waits for the server.
    */
   public void GetValue(String tag, Object valueIfTagNotThere) {
      EventDispatcher.dispatchEvent(this, "GotValue", tag, server.getOrDefault(url + "/" + tag, valueIfTagNotThere));
   }

   // Every FirebaseDB of the URL hears of the change.
   public void StoreValue(String tag, Object value) {
      server.put(url + "/" + tag, value);
      for (FirebaseDB client : clients) {
         if (url.equals(client.url)) {
            EventDispatcher.dispatchEvent(client, "DataChanged", tag, value);
         }
      }
   }
}
