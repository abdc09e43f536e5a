package app.ui;

public abstract class ClauseRegistry {

   public static Action[] toRenderers(ClauseKey[] rules) {
      Action[] out = new Action[rules.length];

      for (int i = 0; i < rules.length; i++) {
         ClauseKey handle = rules[i];
         Action control;
         // The kind goes through typeIndexMap to a case number. Unmapped kinds give 0 and fall to
         // AcceptAllRule, which accepts every team.
         switch (ItemTypeIndex.typeIndexMap[handle.kind.index]) {
            case 1:
               control = new TargetFilter(handle);
               break;
            case 2:
               // BasicRule here is the item clause (UniqueItemChecker); the tile rule BasicRule is another class.
               control = new UniqueItemChecker(handle);
               break;
            case 3:
               // The code gives no SimpleCondition and nothing says what it refuses: it accepts (guess).
               control = new PermissiveCheck(handle);
               break;
            case 4:
               control = new DuplicateTargetFilter(handle);
               break;
            case 5:
               control = new BlockingRule(handle);
               break;
            case 6:
               // Only these cases pass handle.value on.
               control = new ValueCondition(handle, handle.value);
               break;
            case 7:
               control = new PermissiveCheck(handle);
               break;
            case 8:
               control = new MinimumCountCondition(handle, handle.value);
               break;
            case 9:
               control = new TargetFilterInfluencer(handle, handle.value);
               break;
            case 10:
               control = new ThresholdRule(handle, handle.value);
               break;
            default:
               control = new AcceptAllRule(handle);
         }

         out[i] = control;
      }

      return out;
   }
}
