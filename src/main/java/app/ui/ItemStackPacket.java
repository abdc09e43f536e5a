/*
 * Decodes one inbound packet from sequential bytes into a slot, a value kind and a unit, then in
 * apply queues an OrderIssuer built from them on the battle taken from GameGlobals.stageHolder at
 * read time.
 */
package app.ui;

/** Reads a slot, a value kind and a unit, then queues a record of them on the board state. */
public final class ItemStackPacket extends PacketReader2 {
  public Battle world;
  public CardSelection slot;
  public Unit itemStack;
  public ValueKind itemType;

  @Override
  public void read() {
    this.world = GameGlobals.stageHolder;
    this.slot =
        CardSelection.fromByte(this.reader.get());
    byte b0 = this.reader.get();
    this.itemType =
        (ValueKind)
            Lookups.require(
                (ValueKind) ValueKind.lookup.get(b0), ValueKind.class, b0);
    // Only a flag byte of exactly 1 adds a sprite config from the slot side's actor before the
    // unit is read, so these reads must stay in this order.
    if (this.reader.get() == 1) {
      BaseActor actor = this.world.getSlot(this.slot.side);
      Battle w2 = this.world;
      this.readSpriteConfig(actor, w2.category, w2.statTypes);
    }
    this.itemStack =
        this.readSprite(
            this.world.getSlot(this.slot.side),
            this.slot.slot,
            this.world.mode);
  }

  @Override
  public void apply() {
    // Nothing is queued when stageHolder was null during read.
    if (this.world == null) {
      return;
    }
    this.world.pendingMessages.add(
        new OrderIssuer(this.slot, this.itemType, this.itemStack));
  }
}
