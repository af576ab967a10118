package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/** Stand-in for Kawa's ModuleMethod: a procedure that its module runs by selector. */
public class ModuleMethod {
   public final int selector;
   private final ModuleBody module;
   private final Object name;

   public ModuleMethod(ModuleBody module, int selector, Object name) {
      this.module = module;
      this.selector = selector;
      this.name = name;
   }

   // A refused match answers -786431 for the first argument, -786430 for the second.
   public Object applyN(Object... args) throws Throwable {
      CallContext ctx = new CallContext();
      int code = args.length == 0 ? module.match0(this, ctx)
            : args.length == 1 ? module.match1(this, args[0], ctx)
            : args.length == 2 ? module.match2(this, args[0], args[1], ctx)
            : module.match4(this, args[0], args[1], args[2], args[3], ctx);
      if (code != 0) {
         throw new WrongType(null, name.toString(), code + 786432, args[code + 786431]);
      }
      return module.apply(ctx);
   }
}
