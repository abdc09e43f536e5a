/*
 * Models a four-way junction tied to a spawn point and a sprite layer. The constructor registers a
 * centre slot and four side slots in the world map's routing context, and gives each a
 * TargetFilter2 behaviour that points back to this junction. connect links neighbouring junctions.
 * beginTransfer starts moving a carrier toward the neighbour in a given direction, handing the
 * request over when the link was made from the other end. updateVisual then places the carrier's
 * model on this junction's layer, offset by the current direction.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class Connector {
   public final SpawnPoint      position;
   public final Sprite   layer;
   public final Vector3 offset;
   public final TimedEntity  centerSlot;
   /**
    * Indexed by direction byte: the constructor fills 0 with the slot two units up in y, 1 two
    * down, 2 two left in x and 3 two right, each shifted by half a unit.
    */
   public final Event3[]      slots;
   public final WorldMap         owner;
   public final Connector[]        neighbors;
   /**
    * Set only on the side that called connect; the other end gets the neighbour link but keeps
    * this flag false.
    */
   public final boolean[]          connected;
   /**
    * 0 means idle; beginTransfer starts a transfer only from 0 and then sets it to 1.
    */
   public byte                     state = 0;
   public float                      progress = 0.0F;
   public Entity2                    carrier = null;
   public Connector                  target = null;
   public boolean                    reverse = false;
   public byte                     direction = 0;

   public Connector(WorldMap owner, SpawnPoint position, Sprite layer) {
      this.owner = owner;
      Event3[] slots;
      this.slots = slots = new Event3[4];
      this.neighbors = new Connector[4];
      this.connected = new boolean[4];
      this.position = position;
      this.layer = layer;
      Vector3 offset;
      this.offset = offset = new Vector3();
      layer.transform.getTranslation(offset);
      TiledRouteBase context = WorldMap.getContext(owner);
      this.centerSlot = context.createSlot(position.x, position.y, position.z, null);
      slots[0] = context.createSlot(position.x + 0.5F, position.y + 2 + 0.5F, position.z, null);
      slots[1] = context.createSlot(position.x + 0.5F, position.y - 2 + 0.5F, position.z, null);
      slots[3] = context.createSlot(position.x + 2 + 0.5F, position.y + 0.5F, position.z, null);
      slots[2] = context.createSlot(position.x - 2 + 0.5F, position.y + 0.5F, position.z, null);
      byte[] directions;
      int length = (directions = DirectionUtil.cycleMap).length;

      // Each direction listed in DirectionUtil.cycleMap gets a behaviour carrying that same
      // direction.
      for(int i = 0; i < length; ++i) {
         byte dir = directions[i];
         this.slots[dir].setBehavior(new TargetFilter2(owner, this, dir));
      }

      // The centre slot's behaviour uses direction -1, which beginTransfer rejects; spawn points
      // of kind 2 leave the centre slot with no behaviour.
      if (position.kind != 2) {
         this.centerSlot.setBehavior(new TargetFilter2(owner, this, (byte)-1));
      }

   }

   public final void connect(byte dir, Connector other) {
      this.neighbors[dir] = other;
      this.connected[dir] = true;
      // The other junction also records this one on the opposite side, so both ends can find each
      // other.
      other.neighbors[Decompressor.opposite(dir)] = this;
   }

   public final Connector beginTransfer(byte dir, Entity2 carrier, boolean reverse) {
      if (dir == -1) {
         return null;
      } else if (this.state != 0) {
         return null;
      } else {
         Connector neighbor;
         if ((neighbor = this.neighbors[dir]) == null) {
            return null;
         } else if (!this.connected[dir]) {
            // The link here was recorded by the neighbour's connect, so the request goes to that
            // neighbour aimed back along the opposite direction; reverse is passed as false there.
            return neighbor.beginTransfer(Decompressor.opposite(dir), carrier, false);
         } else {
            this.state = 1;
            // Progress starts at 0.5 rather than zero.
            this.progress = 0.5F;
            this.target = neighbor;
            this.reverse = reverse;
            this.direction = dir;
            this.carrier = carrier;
            // Returns the junction that took the transfer, which after delegation may be a
            // neighbour rather than this one.
            return this;
         }
      }
   }

   public final void updateVisual() {
      // Reuses the shared WorldMap.originPos vector and overwrites it on every call. The base
      // offset is (0, 0.125, 0.25); direction 0 raises y to 0.625, 1 lowers it to -0.375, and 2
      // and 3 set x to -0.5 and 0.5.
      Vector3 vector = WorldMap.originPos;
      vector.x = 0.0F;
      vector.y = 0.125F;
      vector.z = 0.25F;
      switch(this.direction) {
      case 0:
         vector.y = 0.625F;
         break;
      case 1:
         vector.y = -0.375F;
         break;
      case 2:
         vector.x = -0.5F;
         break;
      case 3:
         vector.x = 0.5F;
      }

      Entity2 carrier;
      if ((carrier = this.carrier) != null) {
         carrier.pathing.attachModel(this.layer, false, vector);
      }

   }
}
