/*
 * Builds one fixed table that maps a version byte and an id from 0 to 255 to a TileBehavior. The
 * constructor fills it through register and registerAll. register throws instead of overwriting a
 * filled slot and writes every version 2 entry into version 10 as well. registerAll stores one
 * behavior under each version of an array: first defaultVersions {0, 1}, then altVersions {3, 4}
 * for the later block. INSTANCE is built once during class initialization, so the table is
 * complete before any caller can read it.
 */
package app.ui;

public final class PacketRegistry3 {

   static {
      // Runs at class initialization before the static fields below are assigned, because static
      // blocks and initializers run in textual order.
      LogFactory.getLogger(PacketRegistry3.class);
   }

   /**
    * Indexed as behaviors[version][id]. The 11 rows cover versions 0 to 10, with row 10 mirroring
    * row 2, and the 256 columns cover ids 0 to 255. A version or id outside these ranges throws
    * ArrayIndexOutOfBoundsException in register, and slots never registered stay null.
    */
   public final TileBehavior[][] behaviors = new TileBehavior[11][256];

   /**
    * Has to stay declared above INSTANCE: static fields are set in textual order, and the
    * constructor that INSTANCE runs reads both version arrays.
    */
   public static final byte[] defaultVersions = new byte[]{0, 1};
   public static final byte[] altVersions = new byte[]{3, 4};
   public static final TileBehavior defaultBehavior = new TileBehavior();
   /**
    * Created after the version arrays exist, so a duplicate registration in the constructor makes
    * class initialization fail with the RuntimeException from register.
    */
   public static final PacketRegistry3 INSTANCE = new PacketRegistry3();

   /**
    * Each (version, id) pair below is registered once, and repeating a pair throws even when the
    * behavior is the same. One object stored under several versions or ids is the same instance in
    * each slot, so any state it holds is shared by those slots.
    */
   public PacketRegistry3() {
      // A separate SkillAction with the same arguments is built again for version 0, id 209, so
      // those two slots hold distinct objects.
      TileBehavior behavior = new SkillAction(156, (byte)0);
      this.register((byte)0, 2, behavior);
      behavior = new SkillAction(250, (byte)1);
      this.register((byte)1, 2, behavior);
      behavior = new FloorTile();
      this.register((byte)1, 3, behavior);
      behavior = new PassRule();
      this.register((byte)1, 10, behavior);

      // Each FlagRule(false) below is a new object, built with the same argument but not shared
      // between ids.
      behavior = new FlagRule(false);
      this.register((byte)1, 14, behavior);
      behavior = new FlagRule(false);
      this.register((byte)1, 15, behavior);
      // Until versions is switched to altVersions further down, registerAll writes to versions 0
      // and 1.
      byte[] versions = defaultVersions;
      behavior = new WaitRule();
      this.registerAll(versions, 19, behavior);
      // One marker object is stored at id 23 and also passed to the DelegatingFilter at id 27 and
      // the ForwardingRenderer at id 28, so all three entries work with the same EntityOverlay.
      EntityOverlay marker = new EntityOverlay();
      this.registerAll(versions, 23, marker);
      behavior = new DelegatingFilter(marker);
      this.register((byte)1, 27, behavior);
      behavior = new ForwardingRenderer(marker);
      this.registerAll(versions, 28, behavior);
      behavior = new NoopBehavior();
      this.register((byte)1, 32, behavior);
      behavior = new NullRule();
      this.registerAll(versions, 33, behavior);
      behavior = new NoopBehavior();
      this.registerAll(versions, 35, behavior);
      behavior = new NullRule();
      this.register((byte)0, 43, behavior);
      behavior = new FlagRule(false);
      this.registerAll(versions, 41, behavior);
      behavior = new SlotRule();
      this.register((byte)1, 36, behavior);
      behavior = new ChanceRule((byte)3);
      this.registerAll(versions, 48, behavior);
      behavior = new ChanceRule((byte)2);
      this.registerAll(versions, 49, behavior);
      behavior = new ChanceRule((byte)1);
      this.registerAll(versions, 50, behavior);
      behavior = new ChanceRule((byte)0);
      this.registerAll(versions, 51, behavior);
      behavior = new ChanceRule((byte)1, (byte)3);
      this.registerAll(versions, 52, behavior);
      behavior = new ChanceRule((byte)1, (byte)2);
      this.registerAll(versions, 53, behavior);
      behavior = new ChanceRule((byte)0, (byte)3);
      this.registerAll(versions, 54, behavior);
      behavior = new ChanceRule((byte)0, (byte)2);
      this.registerAll(versions, 55, behavior);
      behavior = new StateRule((byte)3);
      this.registerAll(versions, 56, behavior);
      behavior = new StateRule((byte)2);
      this.registerAll(versions, 57, behavior);
      behavior = new StateRule((byte)0);
      this.registerAll(versions, 59, behavior);
      // Uses the NoopBehavior constructor that takes an argument, with 0, unlike the no-argument
      // instances at ids 32 and 35.
      behavior = new NoopBehavior(0);
      this.register((byte)1, 71, behavior);
      // CollisionRule.DEFAULT is one shared object placed at ids 80 to 87 for version 1 and at 84
      // to 87 for version 0.
      behavior = CollisionRule.DEFAULT;
      this.register((byte)1, 80, behavior);
      this.register((byte)1, 81, behavior);
      this.register((byte)1, 82, behavior);
      this.register((byte)1, 83, behavior);
      this.registerAll(versions, 84, behavior);
      this.registerAll(versions, 85, behavior);
      this.registerAll(versions, 86, behavior);
      this.registerAll(versions, 87, behavior);
      behavior = new FlagRule(false, true, MoveCommand.WALK);
      this.registerAll(versions, 96, behavior);
      behavior = new FlagRule(false);
      this.registerAll(versions, 97, behavior);
      behavior = new SideCheckRule((byte)3);
      this.registerAll(versions, 98, behavior);
      behavior = new SideCheckRule((byte)2);
      this.registerAll(versions, 99, behavior);
      behavior = new SideCheckRule((byte)1);
      this.registerAll(versions, 100, behavior);
      behavior = new SideCheckRule((byte)0);
      this.registerAll(versions, 101, behavior);
      behavior = new FlagRule(false);
      this.registerAll(versions, 102, behavior);
      behavior = new FlagRule(false);
      this.registerAll(versions, 103, behavior);
      behavior = new FlagRule(false);
      this.registerAll(versions, 104, behavior);
      behavior = new FlagRule(true, true, MoveCommand.WALK);
      this.registerAll(versions, 105, behavior);
      behavior = new GlowRule();
      this.registerAll(versions, 106, behavior);
      behavior = new DelayRule();
      this.registerAll(versions, 107, behavior);
      // Ids 108 to 110 get a different behavior for each version, so each version is registered on
      // its own instead of through registerAll.
      behavior = new SideCheckRule((byte)3);
      this.register((byte)0, 108, behavior);
      behavior = new FlagRule(false);
      this.register((byte)1, 108, behavior);
      behavior = new SideCheckRule((byte)2);
      this.register((byte)0, 109, behavior);
      behavior = new SideCheckRule((byte)0);
      this.register((byte)1, 109, behavior);
      behavior = new SideCheckRule((byte)3);
      this.register((byte)0, 110, behavior);
      behavior = new FlagRule(false, false, MoveCommand.RUN);
      this.register((byte)1, 110, behavior);
      behavior = new SideCheckRule((byte)2);
      this.registerAll(versions, 111, behavior);
      behavior = new ActionValidator();
      this.register((byte)1, 120, behavior);
      behavior = new ResetRule();
      this.registerAll(versions, 128, behavior);
      behavior = new SingleTypeFilter();
      this.register((byte)1, 151, behavior);
      behavior = new SingleTypeFilter();
      this.register((byte)1, 157, behavior);
      behavior = new SingleTypeFilter();
      this.register((byte)1, 145, behavior);
      behavior = new SingleTypeFilter();
      this.register((byte)1, 147, behavior);
      behavior = new SingleTypeFilter();
      this.register((byte)1, 149, behavior);
      behavior = new SingleTypeFilter();
      this.register((byte)1, 155, behavior);
      behavior = new SingleTypeFilter();
      this.register((byte)1, 153, behavior);
      behavior = new TargetTileRule();
      this.register((byte)1, 184, behavior);
      behavior = new ChanceRule((byte)1, (byte)0, (byte)3, (byte)2);
      this.register((byte)1, 185, behavior);
      behavior = new HealRule();
      this.register((byte)1, 187, behavior);
      behavior = new ShieldRule();
      this.register((byte)1, 189, behavior);
      behavior = new ImmuneRule();
      this.register((byte)1, 190, behavior);
      behavior = new ChanceRule((byte)2, (byte)3);
      this.register((byte)1, 193, behavior);
      behavior = new ScaleRule();
      this.register((byte)1, 208, behavior);
      behavior = new SkillAction(156, (byte)0);
      this.register((byte)0, 209, behavior);
      behavior = new LinkRule();
      this.register((byte)1, 209, behavior);
      behavior = new ItemTypeResolver();
      this.register((byte)1, 210, behavior);
      behavior = new FlagFilter(false);
      this.register((byte)1, 211, behavior);
      behavior = new FlagFilter(true);
      this.register((byte)1, 212, behavior);
      behavior = new FlagFilter(false);
      this.register((byte)1, 213, behavior);
      behavior = new FlagFilter(true);
      this.register((byte)1, 214, behavior);
      // WaitRule2 goes to id 142 for version 0 but to id 231 for version 1.
      behavior = new WaitRule2();
      this.register((byte)0, 142, behavior);
      behavior = new WaitRule2();
      this.register((byte)1, 231, behavior);
      // From here on, register also copies version 2 entries into version 10, so id 81, for
      // example, ends up in both behaviors[2][81] and behaviors[10][81].
      behavior = new ChanceRule((byte)3);
      this.register((byte)2, 81, behavior);
      behavior = new ChanceRule((byte)2);
      this.register((byte)2, 82, behavior);
      behavior = new ChanceRule((byte)1);
      this.register((byte)2, 83, behavior);
      behavior = new ChanceRule((byte)0);
      this.register((byte)2, 84, behavior);
      behavior = new StateRule((byte)3);
      this.register((byte)2, 114, behavior);
      behavior = new StateRule((byte)2);
      this.register((byte)2, 115, behavior);
      behavior = new StateRule((byte)1);
      this.register((byte)2, 116, behavior);
      behavior = new StateRule((byte)0);
      this.register((byte)2, 117, behavior);
      behavior = new PathNodeSelector();
      this.register((byte)2, 163, behavior);
      behavior = new ResetRule();
      this.register((byte)2, 212, behavior);
      // The first SpriteEffect argument equals the version it is registered under: 2 here, and 3
      // and 4 further down.
      behavior = new SpriteEffect((byte)2, 1, false);
      this.register((byte)2, 4, behavior);
      behavior = new SpriteEffect((byte)2, 1, true);
      this.register((byte)2, 5, behavior);
      behavior = new SpriteEffect((byte)2, 6, false);
      this.register((byte)2, 6, behavior);
      behavior = new SpriteEffect((byte)2, 6, true);
      this.register((byte)2, 7, behavior);
      behavior = new RangeRule(11, (byte)2);
      this.register((byte)2, 8, behavior);
      behavior = new RangeRule(15, (byte)2);
      this.register((byte)2, 9, behavior);
      behavior = new NoopBehavior();
      this.register((byte)2, 16, behavior);
      behavior = new CountRule();
      this.register((byte)2, 20, behavior);
      behavior = new ShibukiEffect();
      this.register((byte)2, 23, behavior);
      behavior = new NoopBehavior();
      this.register((byte)2, 24, behavior);
      behavior = new SpriteEffect((byte)2, 1, false, false);
      this.register((byte)2, 33, behavior);
      behavior = new SpriteEffect((byte)2, 6, false, false);
      this.register((byte)2, 34, behavior);
      behavior = new ZoneEffect(Region.ZERO);
      this.register((byte)2, 25, behavior);
      behavior = new ZoneEffect(Region.ZERO);
      this.register((byte)2, 11, behavior);
      behavior = new ZoneEffect(Region.ZERO);
      this.register((byte)2, 35, behavior);
      behavior = new ZoneEffect(Region.ONE);
      this.register((byte)2, 12, behavior);
      behavior = new ZoneEffect(Region.TWO);
      this.register((byte)2, 14, behavior);
      behavior = new ZoneEffect();
      this.register((byte)2, 2, behavior);
      behavior = new SimpleHandler();
      this.register((byte)2, 64, behavior);
      behavior = new PrerequisiteCheck();
      this.register((byte)2, 65, behavior);
      behavior = new PrerequisiteCheck();
      this.register((byte)2, 68, behavior);
      behavior = new CountRule();
      this.register((byte)2, 28, behavior);
      behavior = new RepeatRule();
      this.register((byte)2, 124, behavior);
      // Reassigning DEFAULT each time changes nothing, because the same object fills ids 148 to
      // 151.
      behavior = CollisionRule.DEFAULT;
      this.register((byte)2, 148, behavior);
      behavior = CollisionRule.DEFAULT;
      this.register((byte)2, 149, behavior);
      behavior = CollisionRule.DEFAULT;
      this.register((byte)2, 150, behavior);
      behavior = CollisionRule.DEFAULT;
      this.register((byte)2, 151, behavior);
      behavior = new PatternMatcher();
      this.register((byte)2, 160, behavior);
      behavior = new PatternMatcher();
      this.register((byte)2, 161, behavior);
      behavior = new NoopBehavior();
      this.register((byte)2, 164, behavior);
      behavior = new NoopBehavior();
      this.register((byte)2, 165, behavior);
      behavior = new NoopBehavior();
      this.register((byte)2, 166, behavior);
      behavior = new NoopBehavior();
      this.register((byte)2, 167, behavior);
      behavior = new NoopBehavior();
      this.register((byte)2, 168, behavior);
      behavior = new BasicRule();
      this.register((byte)2, 190, behavior);
      behavior = new PassRule();
      this.register((byte)2, 191, behavior);
      // Versions 3 and 4 each get their own SpriteEffect and RangeRule at ids 2 and 3, before the
      // shared altVersions block.
      behavior = new SpriteEffect((byte)3, 0, false);
      this.register((byte)3, 2, behavior);
      behavior = new RangeRule(8, (byte)3);
      this.register((byte)3, 3, behavior);
      behavior = new SpriteEffect((byte)4, 25, false);
      this.register((byte)4, 2, behavior);
      behavior = new RangeRule(21, (byte)4);
      this.register((byte)4, 3, behavior);
      // From here on, registerAll writes to versions 3 and 4. Ids such as 48, 56 and 128, reused
      // from the default block, land in other rows and don't collide.
      versions = altVersions;
      behavior = new ChanceRule((byte)3);
      this.registerAll(versions, 48, behavior);
      behavior = new ChanceRule((byte)2);
      this.registerAll(versions, 49, behavior);
      behavior = new CountRule();
      this.registerAll(versions, 22, behavior);
      behavior = new ShibukiEffect();
      this.registerAll(versions, 23, behavior);
      behavior = new CountRule();
      this.registerAll(versions, 29, behavior);
      behavior = new NoopBehavior();
      this.registerAll(versions, 32, behavior);
      behavior = new ZoneEffect(Region.ZERO);
      this.registerAll(versions, 33, behavior);
      behavior = new StackRule();
      this.registerAll(versions, 75, behavior);
      behavior = new StackRule();
      this.registerAll(versions, 76, behavior);
      behavior = new StateRule((byte)3);
      this.registerAll(versions, 56, behavior);
      behavior = new StateRule((byte)2);
      this.registerAll(versions, 57, behavior);
      behavior = new StateRule((byte)0);
      this.registerAll(versions, 59, behavior);
      // withTarget is called on the new TargetRule2, and its result is the object that gets
      // registered.
      behavior = new TargetRule2((byte)1, (byte)1).withTarget(MoveCommand.WALK);
      this.register((byte)4, 60, behavior);
      behavior = new TargetRule2((byte)0, (byte)0);
      this.register((byte)4, 61, behavior);
      behavior = new TargetRule2((byte)1, (byte)-1).withTarget(MoveCommand.WALK);
      this.register((byte)4, 62, behavior);
      behavior = CollisionRule.DEFAULT;
      this.registerAll(versions, 64, behavior);
      behavior = CollisionRule.DEFAULT;
      this.registerAll(versions, 65, behavior);
      behavior = CollisionRule.DEFAULT;
      this.registerAll(versions, 66, behavior);
      behavior = CollisionRule.DEFAULT;
      this.registerAll(versions, 67, behavior);
      behavior = new ChanceRule((byte)1, (byte)0);
      this.registerAll(versions, 73, behavior);
      behavior = new ChanceRule((byte)3, (byte)2);
      this.registerAll(versions, 74, behavior);
      behavior = new ByteMatcher((byte)1);
      this.registerAll(versions, 90, behavior);
      behavior = new ByteMatcher((byte)1);
      this.registerAll(versions, 91, behavior);
      behavior = new ByteMatcher((byte)3);
      this.registerAll(versions, 92, behavior);
      behavior = new ByteMatcher((byte)3);
      this.registerAll(versions, 93, behavior);
      behavior = new TargetRule2((byte)0, (byte)3, new MoveCommand[]{MoveCommand.JUMP, MoveCommand.JUMP});
      this.registerAll(versions, 94, behavior);
      behavior = new TargetRule2((byte)0, (byte)2, new MoveCommand[]{MoveCommand.CLIMB, MoveCommand.CLIMB});
      this.registerAll(versions, 95, behavior);
      behavior = new TargetRule2((byte)0, (byte)3);
      this.registerAll(versions, 98, behavior);
      behavior = new TargetRule2((byte)0, (byte)2);
      this.registerAll(versions, 99, behavior);
      behavior = new TargetRule2((byte)0, (byte)0);
      this.registerAll(versions, 101, behavior);
      behavior = new CanMoveRule();
      this.registerAll(versions, 103, behavior);
      // withCondition is applied before withTarget, and the registered object is the result of the
      // whole call chain.
      behavior = new TargetRule2((byte)1, (byte)1, new MoveCommand[]{MoveCommand.RUN}).withCondition().withTarget(MoveCommand.WALK);
      this.registerAll(versions, 105, behavior);
      behavior = new OrderRule().withCommand(MoveCommand.WALK);
      this.registerAll(versions, 106, behavior);
      behavior = new OrderRule();
      this.registerAll(versions, 107, behavior);
      behavior = new TargetRule2((byte)0, (byte)3);
      this.registerAll(versions, 108, behavior);
      behavior = new TargetRule2((byte)0, (byte)2);
      this.registerAll(versions, 109, behavior);
      behavior = new TargetRule2((byte)1, (byte)1, new MoveCommand[]{MoveCommand.RUN}).withTarget(MoveCommand.WALK);
      this.registerAll(versions, 110, behavior);
      behavior = new TargetRule2((byte)0, (byte)0);
      this.registerAll(versions, 111, behavior);
      behavior = new PulseRule();
      this.registerAll(versions, 118, behavior);
      behavior = new PulseRule();
      this.registerAll(versions, 122, behavior);
      behavior = new ResetRule();
      this.registerAll(versions, 128, behavior);
      // The FixedModifier entries at ids 161, 162 and 163 pair 250, 500 and 750 with 0.16, 0.18
      // and 0.22 in turn.
      behavior = new FixedModifier(250, 0.16F);
      this.registerAll(versions, 161, behavior);
      behavior = new FixedModifier(500, 0.18F);
      this.registerAll(versions, 162, behavior);
      behavior = new FixedModifier(750, 0.22F);
      this.registerAll(versions, 163, behavior);
      // Id 164 holds a different behavior in version 3 than in version 4, so each is registered
      // directly.
      behavior = new HighlightEffect(false, 0.16F, false);
      this.register((byte)3, 164, behavior);
      behavior = new ItemSpawnRule();
      this.register((byte)4, 164, behavior);
      behavior = new HighlightEffect(true, 0.18F, false);
      this.registerAll(versions, 165, behavior);
      behavior = new HighlightEffect(false, 0.16F, true);
      this.registerAll(versions, 166, behavior);
      behavior = new HighlightEffect(true, 0.18F, true);
      this.registerAll(versions, 167, behavior);
      behavior = new ZoneEffect(Region.TWO);
      this.registerAll(versions, 168, behavior);
      behavior = new ZoneEffect(Region.TWO);
      this.registerAll(versions, 169, behavior);
      behavior = new LimitRule((byte)3);
      this.registerAll(versions, 215, behavior);
      behavior = new LimitRule((byte)2);
      this.registerAll(versions, 216, behavior);
      // The last shared DEFAULT entries go to ids 217 and 218 for versions 3 and 4.
      behavior = CollisionRule.DEFAULT;
      this.registerAll(versions, 217, behavior);
      behavior = CollisionRule.DEFAULT;
      this.registerAll(versions, 218, behavior);
   }

   /**
    * Registers the same behavior object under each version in array order. If one registration
    * throws, the versions before it keep their entry, and an empty array registers nothing.
    */
   public final void registerAll(byte[] versions, int id, TileBehavior behavior) {
      for(int i = 0; i < versions.length; ++i) {
         this.register(versions[i], id, behavior);
      }

   }

   /**
    * Stores behavior at behaviors[version][id] only if that slot is empty, and otherwise throws
    * with the version and the id in hex. For version 2 the call for row 10 runs first, so a clash
    * there throws before row 2 is touched. That inner call does not recurse again, since 10 is not
    * 2.
    */
   public final void register(byte version, int id, TileBehavior behavior) {
      // entries of version 2 are mirrored into slot 10
      if(version == 2) {
         this.register((byte)10, id, behavior);
      }

      // A version above 10 or a negative byte fails on this lookup.
      TileBehavior[] slots = this.behaviors[version];
      if(slots[id] == null) {
         slots[id] = behavior;
      } else {
         StringBuilder message = (new StringBuilder("Overwriting behavior ")).append(version).append(" ");
         // The id is narrowed to a byte first, so ids 128 to 255 turn negative.
         // Integer.toHexString then yields eight digits, such as FFFFFF90 for id 144, and the
         // check below keeps only the last two, 90.
         String hex = Integer.toHexString((byte)id).toUpperCase();
         if(hex.length() == 8 && hex.startsWith("FFFFFF")) {
            hex = hex.substring(6);
         }

         // Short results are padded to two digits, so a clash for version 1, id 5 reads
         // "Overwriting behavior 1 0x05".
         while(hex.length() < 2) {
            hex = new StringBuilder("0").append(hex).toString();
         }

         throw new RuntimeException(message.append(new StringBuilder("0x").append(hex).toString()).toString());
      }
   }
}
