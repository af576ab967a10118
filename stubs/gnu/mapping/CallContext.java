package gnu.mapping;

import gnu.expr.ModuleMethod;

/** Stand-in for Kawa's CallContext. */
public class CallContext {
   public ModuleMethod proc;
   public int pc;
   /**
    * Kawa's CallContext holds more state than these fields.
    */
   public Object value1, value2, value3, value4;
}
