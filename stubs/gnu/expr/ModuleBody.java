package gnu.expr;

import gnu.mapping.CallContext;

/** Stand-in for Kawa's ModuleBody. */
public abstract class ModuleBody {
   // Consumes a match: pc tells how many arguments it holds.
   public Object apply(CallContext ctx) throws Throwable {
      // Any pc above 2 goes to apply4 here, while Kawa's ModuleBody has apply3 and applyN for
      // three and for five or more arguments.
      return ctx.pc == 0 ? apply0(ctx.proc)
            : ctx.pc == 1 ? apply1(ctx.proc, ctx.value1)
            : ctx.pc == 2 ? apply2(ctx.proc, ctx.value1, ctx.value2)
            : apply4(ctx.proc, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
   }

   public Object apply0(ModuleMethod method) throws Throwable {
      throw unknown(method);
   }

   public Object apply1(ModuleMethod method, Object arg) {
      throw unknown(method);
   }

   public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
      throw unknown(method);
   }

   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
      throw unknown(method);
   }

   public int match0(ModuleMethod proc, CallContext context) {
      throw unknown(proc);
   }

   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      throw unknown(proc);
   }

   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      throw unknown(proc);
   }

   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      throw unknown(proc);
   }

   private static RuntimeException unknown(ModuleMethod method) {
      return new UnsupportedOperationException("unknown selector " + method.selector);
   }
}
