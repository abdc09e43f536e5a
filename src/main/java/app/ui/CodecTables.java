/*
 * Builds eleven lookup tables that map each byte kind to a LayerSet, and shares them through one
 * eagerly built instance. The constructor first gives each table its own default entry for every
 * byte value. It then puts specialised rules under chosen kinds: register places one object in
 * tables 0 and 1, registerSecondary places one object in tables 3, 2 and 4, and addToTable copies
 * anything put in table 2 into table 10. After the registrations it adjusts groups, marks some
 * entries dirty and locks others, so those adjustments must come after the registrations they
 * target. A registered object is shared by every table that holds it, so a change made through one
 * table shows in the others.
 */
package app.ui;

/**
 * Tables 5 to 9 only ever hold the constructor's defaults, since no registration path writes to
 * them.
 */
public final class CodecTables {
   /**
    * Created when the class is initialised, so the whole constructor has run before any caller
    * reaches the tables through getInstance.
    */
   public static final CodecTables instance = new CodecTables();
   /**
    * The array index is the table id, 0 to 10; any other index passed to the accessors throws
    * ArrayIndexOutOfBoundsException.
    */
   public final IntMap[] tables = new IntMap[11];

   public CodecTables() {
      for (byte tid = 0; tid < this.tables.length; tid++) {
         this.tables[tid] = new IntMap();

         // The counter is an int because a byte counter could never reach 128 and the loop would
         // never end; the cast below then covers all 256 byte values, -128 to 127.
         for (int v = -128; v < 128; v++) {
            byte b = (byte) v;
            // A new object is made per table and kind, so defaults are never shared between
            // tables, unlike registered entries.
            LayerSet entry = new LayerSet(b);
            // Default strictness depends on the table id through SequenceKinds.isFirstTwo; any
            // entry later passed to register has strict forced to true whatever this gave.
            entry.setStrict(SequenceKinds.isFirstTwo(tid));
            this.tables[tid].put(b, entry);
         }
      }

      // Primary rules: register adds each object to both tables 0 and 1, keyed by the entry's own
      // kind field.
      this.register(new ArgRule((byte) 1, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT, MoveCommand.FACE_RIGHT, MoveCommand.FACE_UP));
      this.register(new SpriteDefaults());
      this.register(new ArgRule((byte) 3, (byte) 0, MoveCommand.UP, MoveCommand.DOWN, null));
      this.register(new ArgRule((byte) 4, (byte) 0, MoveCommand.UP, MoveCommand.DOWN, null));
      this.register(new ArgRule((byte) 5, (byte) 2, MoveCommand.LEFT, MoveCommand.RIGHT, null));
      this.register(new ArgRule((byte) 6, (byte) 2, MoveCommand.LEFT, MoveCommand.RIGHT, null));
      this.register(new ArgRule((byte) 13, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_DOWN));
      this.register(new ArgRule((byte) 14, (byte) 2, MoveCommand.FACE_LEFT, MoveCommand.FACE_RIGHT));
      this.register(new ArgRule((byte) 15, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_LEFT));
      this.register(new ArgRule((byte) 16, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_RIGHT));
      this.register(new ArgRule((byte) 17, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT));
      this.register(new ArgRule((byte) 18, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_RIGHT));
      this.register(new ArgRule((byte) 19, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT));
      this.register(new ArgRule((byte) 20, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_DOWN, MoveCommand.FACE_RIGHT));
      this.register(new ArgRule((byte) 21, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_LEFT, MoveCommand.FACE_RIGHT));
      this.register(new ArgRule((byte) 22, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT, MoveCommand.FACE_RIGHT));
      this.register(new OperandRule((byte) 23, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_RIGHT, MoveCommand.FACE_UP, MoveCommand.FACE_LEFT));
      this.register(new OperandRule((byte) 24, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT, MoveCommand.FACE_UP, MoveCommand.FACE_RIGHT));
      this.register(new AlternatingRule((byte) 25, (byte) 1, MoveCommand.UP, MoveCommand.DOWN));
      this.register(new AlternatingRule((byte) 26, (byte) 0, MoveCommand.DOWN, MoveCommand.UP));
      this.register(new AlternatingRule((byte) 27, (byte) 2, MoveCommand.LEFT, MoveCommand.RIGHT));
      this.register(new AlternatingRule((byte) 28, (byte) 3, MoveCommand.RIGHT, MoveCommand.LEFT));
      this.register(new PatternShape((byte) 29, new byte[]{1, 3}));
      this.register(new PatternShape((byte) 32, new byte[]{2, 0}));
      this.register(new PatternShape((byte) 33, new byte[]{1, 2}));
      this.register(new PatternShape((byte) 36, new byte[]{3, 0}));
      this.register(new PatternShape((byte) 37, new byte[]{2, 1}));
      this.register(new PatternShape((byte) 40, new byte[]{0, 3}));
      this.register(new PatternShape((byte) 41, new byte[]{3, 1}));
      this.register(new PatternShape((byte) 44, new byte[]{0, 2}));
      this.register(new PermRule((byte) 45, new byte[]{1, 2, 0, 3}));
      this.register(new PermRule((byte) 46, new byte[]{0, 3, 1, 2}));
      this.register(new PermRule((byte) 47, new byte[]{2, 0, 3, 1}));
      this.register(new PermRule((byte) 48, new byte[]{3, 1, 2, 0}));
      this.register(new PermRule((byte) 49, new byte[]{1, 3, 0, 2}));
      this.register(new PermRule((byte) 50, new byte[]{0, 2, 1, 3}));
      this.register(new PermRule((byte) 51, new byte[]{2, 1, 3, 0}));
      this.register(new PermRule((byte) 52, new byte[]{3, 0, 2, 1}));
      this.register(new ChildPartNode((byte) 68, MoveCommand.FLAG_I));
      this.register(new ChildPartNode((byte) 69, MoveCommand.FLAG_J));
      this.register(new ChildPartNode((byte) 70, MoveCommand.FLAG_K));
      this.register(new ChildPartNode((byte) 71, MoveCommand.FLAG_L));
      this.register(new ChildPartNode((byte) 77, MoveCommand.FLAG_M));
      this.register(new ChildPartNode((byte) 78, MoveCommand.FLAG_N));
      this.register(new ChildPartNode((byte) 79, MoveCommand.FLAG_O));
      this.register(new ChildPartNode((byte) 80, MoveCommand.FLAG_P));
      this.register(new QuadOperandRule(MoveCommand.FACE_DOWN, MoveCommand.FACE_UP, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT));
      this.register(new TripleOperandRule(MoveCommand.FACE_DOWN, MoveCommand.FACE_UP, MoveCommand.FACE_LEFT));
      this.register(new UnaryRule(MoveCommand.FLAG_Q));
      this.register(new SpecialOperandRule(MoveCommand.FLAG_R));
      this.register(new ZeroDelayRule(MoveCommand.FLAG_S));
      // Secondary rules: each object goes into tables 3, 2 and 4, and through the table 2 step
      // also into table 10.
      this.registerSecondary(new ArgRule((byte) 2, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT, MoveCommand.FACE_RIGHT, MoveCommand.FACE_UP));
      this.registerSecondary(new ArgRule((byte) 3, (byte) 0, MoveCommand.RIGHT, MoveCommand.DOWN, MoveCommand.LEFT, MoveCommand.UP, null));
      this.registerSecondary(new ArgRule((byte) 4, (byte) 0, MoveCommand.DOWN, MoveCommand.UP, null));
      this.registerSecondary(new ArgRule((byte) 5, (byte) 2, MoveCommand.RIGHT, MoveCommand.LEFT, null));
      this.registerSecondary(new ArgRule((byte) 6, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_LEFT, null));
      this.registerSecondary(new ArgRule((byte) 7, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_RIGHT, null));
      this.registerSecondary(new ArgRule((byte) 8, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT, null));
      this.registerSecondary(new ArgRule((byte) 9, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_RIGHT, null));
      this.registerSecondary(new ArgRule((byte) 10, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT, null));
      this.registerSecondary(new ArgRule((byte) 11, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_DOWN, MoveCommand.FACE_RIGHT, null));
      this.registerSecondary(new ArgRule((byte) 12, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_LEFT, MoveCommand.FACE_RIGHT, null));
      this.registerSecondary(new ArgRule((byte) 13, (byte) 0, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT, MoveCommand.FACE_RIGHT, null));
      // No secondary rule is registered for kinds 14 to 17 before this point, so these calls
      // change the separate default objects of tables 2 and 3; tables 4 and 10 are not touched by
      // them.
      this.getEntry((byte) 2, (byte) 14).setGroup((byte) 1);
      this.getEntry((byte) 3, (byte) 14).setGroup((byte) 1);
      this.getEntry((byte) 2, (byte) 15).setGroup((byte) 0);
      this.getEntry((byte) 3, (byte) 15).setGroup((byte) 0);
      this.getEntry((byte) 2, (byte) 16).setGroup((byte) 2);
      this.getEntry((byte) 3, (byte) 16).setGroup((byte) 2);
      this.getEntry((byte) 2, (byte) 17).setGroup((byte) 3);
      this.getEntry((byte) 3, (byte) 17).setGroup((byte) 3);
      this.registerSecondary(new OperandRule((byte) 18, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_LEFT, MoveCommand.FACE_DOWN, MoveCommand.FACE_RIGHT));
      this.registerSecondary(new OperandRule((byte) 19, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_RIGHT, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT));
      // The switch wraps four alternating rules that all use kind 20 but differ in their second
      // argument; only the switch itself is passed to registerSecondary.
      this.registerSecondary(new IndexedSwitch((byte) 20, new AlternatingRule((byte) 20, (byte) 0, MoveCommand.DOWN, MoveCommand.UP), new AlternatingRule((byte) 20, (byte) 1, MoveCommand.UP, MoveCommand.DOWN), new AlternatingRule((byte) 20, (byte) 3, MoveCommand.RIGHT, MoveCommand.LEFT), new AlternatingRule((byte) 20, (byte) 2, MoveCommand.LEFT, MoveCommand.RIGHT)));
      this.registerSecondary(new PatternShape((byte) 21, new byte[]{1, 3}));
      this.registerSecondary(new PatternShape((byte) 24, new byte[]{2, 0}));
      this.registerSecondary(new PatternShape((byte) 28, new byte[]{3, 0}));
      this.registerSecondary(new PatternShape((byte) 29, new byte[]{2, 1}));
      this.registerSecondary(new PatternShape((byte) 32, new byte[]{0, 3}));
      this.registerSecondary(new PatternShape((byte) 33, new byte[]{3, 1}));
      this.registerSecondary(new PatternShape((byte) 36, new byte[]{0, 2}));
      this.registerSecondary(new PermRule((byte) 37, new byte[]{1, 2, 0, 3}));
      this.registerSecondary(new PermRule((byte) 38, new byte[]{0, 3, 1, 2}));
      this.registerSecondary(new PermRule((byte) 39, new byte[]{2, 0, 3, 1}));
      this.registerSecondary(new PermRule((byte) 40, new byte[]{3, 1, 2, 0}));
      this.registerSecondary(new PermRule((byte) 41, new byte[]{1, 3, 0, 2}));
      this.registerSecondary(new PermRule((byte) 42, new byte[]{0, 2, 1, 3}));
      this.registerSecondary(new PermRule((byte) 43, new byte[]{2, 1, 3, 0}));
      this.registerSecondary(new PermRule((byte) 44, new byte[]{3, 0, 2, 1}));
      this.registerSecondary(new ArgRule((byte) 45, (byte) 1, MoveCommand.FACE_UP, MoveCommand.FACE_DOWN, null));
      this.registerSecondary(new ArgRule((byte) 45, (byte) 2, MoveCommand.FACE_LEFT, MoveCommand.FACE_RIGHT, null));
      // Kinds 63 to 66 each get the same four-way switch, with the inner rules ordered by second
      // argument 0, 1, 3, 2.
      this.registerSecondary(new IndexedSwitch((byte) 63, new OperandRule((byte) 63, (byte) 0, MoveCommand.FLAG_AB), new OperandRule((byte) 63, (byte) 1, MoveCommand.FLAG_AC), new OperandRule((byte) 63, (byte) 3, MoveCommand.FLAG_AD), new OperandRule((byte) 63, (byte) 2, MoveCommand.FLAG_AE)));
      this.registerSecondary(new IndexedSwitch((byte) 64, new OperandRule((byte) 64, (byte) 0, MoveCommand.FLAG_AB), new OperandRule((byte) 64, (byte) 1, MoveCommand.FLAG_AC), new OperandRule((byte) 64, (byte) 3, MoveCommand.FLAG_AD), new OperandRule((byte) 64, (byte) 2, MoveCommand.FLAG_AE)));
      this.registerSecondary(new IndexedSwitch((byte) 65, new OperandRule((byte) 65, (byte) 0, MoveCommand.FLAG_AB), new OperandRule((byte) 65, (byte) 1, MoveCommand.FLAG_AC), new OperandRule((byte) 65, (byte) 3, MoveCommand.FLAG_AD), new OperandRule((byte) 65, (byte) 2, MoveCommand.FLAG_AE)));
      this.registerSecondary(new IndexedSwitch((byte) 66, new OperandRule((byte) 66, (byte) 0, MoveCommand.FLAG_AB), new OperandRule((byte) 66, (byte) 1, MoveCommand.FLAG_AC), new OperandRule((byte) 66, (byte) 3, MoveCommand.FLAG_AD), new OperandRule((byte) 66, (byte) 2, MoveCommand.FLAG_AE)));
      this.registerSecondary(new ArrayRuleA(MoveCommand.FLAG_AF));
      this.registerSecondary(new ArrayRuleB(MoveCommand.FLAG_S));
      this.registerSecondary(new ListRule(MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT, MoveCommand.FACE_UP, MoveCommand.FACE_RIGHT));
      this.registerSecondary(new SingletonRule(MoveCommand.FLAG_R));
      this.registerSecondary(new QuadListRule(MoveCommand.FACE_DOWN, MoveCommand.FACE_UP, MoveCommand.FACE_DOWN, MoveCommand.FACE_LEFT));
      this.registerSecondary(new PairListRule(MoveCommand.FACE_DOWN, MoveCommand.FACE_UP));
      this.registerSecondary(new TripleListRule(MoveCommand.FACE_DOWN, MoveCommand.FACE_UP, MoveCommand.FACE_LEFT));
      this.registerSecondary(new FixedBox(MoveCommand.FLAG_Q));

      // grp is a table index here, 0 and then 1. The body runs for both tables because most kinds
      // it touches still hold defaults, which are distinct objects per table; for the shared
      // ChildPartNode entries at 68 to 71 and 77 to 80, the second pass sets the same group again
      // on the same object.
      for (byte grp = 0; grp <= 1; grp++) {
         this.getEntry(grp, (byte) 7).setGroup((byte) 1);
         this.getEntry(grp, (byte) 8).setGroup((byte) 0);
         this.getEntry(grp, (byte) 9).setGroup((byte) 2);
         this.getEntry(grp, (byte) 10).setGroup((byte) 3);
         this.getEntry(grp, (byte) 11).setGroup((byte) 0);
         this.getEntry(grp, (byte) 53).setGroup((byte) 0);
         this.getEntry(grp, (byte) 54).setGroup((byte) 0);
         this.getEntry(grp, (byte) 55).setGroup((byte) 0);
         this.getEntry(grp, (byte) 56).setGroup((byte) 0);
         this.getEntry(grp, (byte) 57).setGroup((byte) 0);
         this.getEntry(grp, (byte) 58).setGroup((byte) 0);
         this.getEntry(grp, (byte) 59).setGroup((byte) 0);
         this.getEntry(grp, (byte) 60).setGroup((byte) 0);
         this.getEntry(grp, (byte) 61).setGroup((byte) 0);
         this.getEntry(grp, (byte) 62).setGroup((byte) 0);
         this.getEntry(grp, (byte) 64).setGroup((byte) 0);
         this.getEntry(grp, (byte) 65).setGroup((byte) 1);
         this.getEntry(grp, (byte) 66).setGroup((byte) 2);
         this.getEntry(grp, (byte) 67).setGroup((byte) 3);
         this.getEntry(grp, (byte) 68).setGroup((byte) 0);
         this.getEntry(grp, (byte) 69).setGroup((byte) 1);
         this.getEntry(grp, (byte) 70).setGroup((byte) 2);
         this.getEntry(grp, (byte) 71).setGroup((byte) 3);
         this.getEntry(grp, (byte) 72).setGroup((byte) 0);
         this.getEntry(grp, (byte) 73).setGroup((byte) 1);
         this.getEntry(grp, (byte) 74).setGroup((byte) 2);
         this.getEntry(grp, (byte) 75).setGroup((byte) 3);
         this.getEntry(grp, (byte) 77).setGroup((byte) 0);
         this.getEntry(grp, (byte) 78).setGroup((byte) 1);
         this.getEntry(grp, (byte) 79).setGroup((byte) 2);
         this.getEntry(grp, (byte) 80).setGroup((byte) 3);
         // Kinds 12, 63 and 76 are marked dirty in tables 0 and 1 only, after their groups are
         // settled.
         this.getEntry(grp, (byte) 12).markDirty();
         this.getEntry(grp, (byte) 63).markDirty();
         this.getEntry(grp, (byte) 76).markDirty();
      }

      // Locks kinds 1 and 13 to 24 in tables 0 and 1; where both tables hold the same primary rule
      // object, the second lock lands on an object that is already locked.
      this.markEntries((byte) -1, (byte) 1, (byte) 13, (byte) 14, (byte) 15, (byte) 16, (byte) 17, (byte) 18, (byte) 19, (byte) 20, (byte) 21, (byte) 22, (byte) 23, (byte) 24);
      // Group -2 reaches tables 2, 3 and 4 but not table 10. Secondary entries shared with table
      // 10 still show the lock there, while table 10's own default for a kind such as 46 stays
      // unlocked.
      this.markEntries((byte) -2, (byte) 2, (byte) 6, (byte) 7, (byte) 8, (byte) 9, (byte) 10, (byte) 11, (byte) 12, (byte) 13, (byte) 18, (byte) 19, (byte) 45, (byte) 46);
   }

   /**
    * Returns the same object as the public instance field.
    */
   public static CodecTables getInstance() {
      return instance;
   }

   /**
    * Finds the kind's entry in the given table and returns whatever withGroup yields for newGroup.
    * Each table was given an entry for every byte value, so any kind finds one; for example
    * lookupEntry(2, 14, 0) starts from table 2's default for kind 14, whose group the constructor
    * set to 1.
    */
   public final LayerSet lookupEntry(byte tableIdx, byte kindId, byte newGroup) {
      return ((LayerSet) this.tables[tableIdx].get(kindId)).withGroup(newGroup);
   }

   // group -1 stands for tables 0 and 1, group -2 for tables 2, 3 and 4
   public final void markEntries(byte group, byte... kinds) {
      // Negative groups are aliases that recurse once for each real table with the same kinds; any
      // other value is used directly as a table index, so a different negative value throws.
      if (group == -1) {
         this.markEntries((byte) 0, kinds);
         this.markEntries((byte) 1, kinds);
      } else if (group == -2) {
         this.markEntries((byte) 2, kinds);
         this.markEntries((byte) 3, kinds);
         this.markEntries((byte) 4, kinds);
      } else {
         // A kind with no entry is skipped instead of failing. The locked field is set directly on
         // the stored object, so the lock also shows in every other table that shares that object.
         for (byte k : kinds) {
            LayerSet entry = (LayerSet) this.tables[group].get(k);
            if (entry != null) {
               entry.locked = true;
            }
         }
      }
   }

   public final void register(LayerSet entry) {
      // Placement comes first; since both tables receive the same object, one change to it covers
      // both.
      this.addToTable((byte) 0, entry);
      this.addToTable((byte) 1, entry);
      // Set on the field after placement, so tables 0 and 1 both see the entry as strict through
      // their shared object.
      entry.strict = true;
   }

   // entries of table 2 are mirrored into table 10
   public final void addToTable(byte tableIdx, LayerSet entry) {
      // The key comes from the entry's own kind field, so the kind given when the entry was built
      // decides where it lands.
      this.tables[tableIdx].put(entry.kind, entry);
      // The recursion stops after one step, because the nested call uses table 10, which fails
      // this test.
      if (tableIdx == 2) {
         this.addToTable((byte) 10, entry);
      }
   }

   /**
    * The order 3, 2, 4 only affects when table 10 is filled, which happens during the table 2
    * step.
    */
   public final void registerSecondary(LayerSet entry) {
      this.addToTable((byte) 3, entry);
      this.addToTable((byte) 2, entry);
      this.addToTable((byte) 4, entry);
   }

   /**
    * Returns the stored entry with no group change; the constructor calls setGroup or markDirty on
    * it, which changes that stored object and so every table sharing it.
    */
   public final LayerSet getEntry(byte tableIdx, byte kindId) {
      return (LayerSet) this.tables[tableIdx].get(kindId);
   }
}
