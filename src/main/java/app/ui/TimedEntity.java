/*
 * A map entity with a kind, a short state, an accumulated time and an optional behavior override,
 * placed relative to an optional parent. Coordinates add the parent's width and height to the
 * stored base. getBehavior prefers the override and otherwise looks up the registry by layer type
 * and tile id. assignLevels turns a level into one or two scheduled moves.
 */
package app.ui;

public abstract class TimedEntity extends Event3 implements Cloneable {
   public final TiledRouteBase layer;
   public final Parent parent;
   public final byte kind;
   public float time = 0.0F;
   public short state;
   public TileBehavior scratch = null;
   
   public TimedEntity(TiledRouteBase layer, Parent parent, short x, short y, byte kind) {
      super(x, y);
      this.layer = layer;
      this.parent = parent;
      this.kind = kind;
   }
   
   @Override
   public final short getX() {
      // Offsets by the parent's width and wraps to short: baseX 10 with parent width 20 gives 30.
      return this.parent == null? this.baseX : (short)(this.baseX + this.parent.getWidth());
   }

   @Override
   public final short getY() {
      return this.parent == null? this.baseY : (short)(this.baseY + this.parent.getHeight());
   }

   @Override
   public final byte getKind() {
      return this.kind;
   }
   
   @Override
   public float getTime() {
      return this.time;
   }
   
   @Override
   public final void setTime(float time) {
      this.time = time;
   }
   
   public final void addTime(float delta) {
      this.time += delta;
   }

   /** The two bytes HexDumpInfo shows; the code doesn't say which: the kind and the state's low byte. */
   public final byte firstByte() {
      return getKind();
   }

   public final byte secondByte() {
      return getState();
   }

   @Override
   public final byte getState() {
      // Returns only the low byte of state, so state 300 reads as 44.
      return (byte)this.state;
   }
   
   @Override
   public final void setState(byte state, short unused) {
      // The byte is sign-extended, so -1 is stored as state -1; the short argument is not used.
      this.state = (short)state;
   }

   @Override
   public final boolean isPassable(byte mode) {
      // Passable exactly when kind is 0, whatever the mode.
      return this.kind == 0;
   }
   
   @Override
   public final boolean isOccupied() {
      return this.isClimbable((byte)0);
   }

   public final boolean assignLevels(Event3 cell, Entity2 context, AbstractDataRecord record, byte level) {
      // A variantCode of -1 schedules nothing and returns false.
      if(record.variantCode == -1) {
         return false;
      } else {
         MoveCommand command;
         switch(level) {
         case 1:
            command = MoveCommand.UP;
            break;
         case 2:
            command = MoveCommand.LEFT;
            break;
         case 3:
            command = MoveCommand.RIGHT;
            break;
         // Level 0 and any level above 3 fall through to DOWN.
         default:
            command = MoveCommand.DOWN;
         }

         // state 3 and states above 6 schedule the move twice
         if(record.state != 3 && record.state <= 6) {
            context.pathing.scheduleMove(cell, true, new MoveCommand[]{command});
         } else {
            context.pathing.scheduleMove(cell, true, new MoveCommand[]{command, command});
         }

         return true;
      }
   }

   @Override
   public final TileBehavior getBehavior() {
      if(this.scratch != null) {
         return this.scratch;
      } else {
         PacketRegistry3 registry = PacketRegistry3.INSTANCE;
         byte layerIndex = this.layer.baseType;
         TileBehavior behavior;
         // Only the low 8 bits of the tile id index the row, so tile id 300 uses slot 44; an empty
         // slot falls back to defaultBehavior.
         if((behavior = registry.behaviors[layerIndex][this.getTileId() & 255]) == null) {
            behavior = PacketRegistry3.defaultBehavior;
         }

         return behavior;
      }
   }

   @Override
   public final void setBehavior(TileBehavior behavior) {
      // Passing null removes the override and brings back the registry lookup.
      this.scratch = behavior;
   }

   @Override
   public final boolean isTimed() {
      return true;
   }

   @Override
   public final TileLayer3 getMap() {
      return this.layer;
   }

   @Override
   public final Object clone() {
      TimedEntity copy = null;
      try {
         // The copy is shallow: the clone shares layer, parent and any scratch behavior with this
         // entity.
         copy = (TimedEntity)super.clone();
      } catch (CloneNotSupportedException e) {
         e.printStackTrace();
      }

      return copy;
   }
}
