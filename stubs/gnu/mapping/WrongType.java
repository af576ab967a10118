/*
 * Builds an exception reporting a wrong argument type.
 */
package gnu.mapping;

/** Stand-in for Kawa's WrongType. */
public class WrongType extends RuntimeException {
   public WrongType(ClassCastException cause, String procedure, int argument, Object value) {
      super(procedure + ": argument " + argument + " has the wrong type: " + value, cause);
   }
}
