/*
 * Entity that shadows a source entity. It delegates visibility, kind and the flag to the source
 * while carrying its own skill id and rank as the attachment. It is built from a snapshot
 * EntityData, uses a NotificationBubble as its state machine, and starts a 2000 Throttle at
 * construction.
 */
package app.ui;

public final class SnapshotAnimation extends Entity2 {
  public final Entity2 source;
  public final Throttle buffer;
  public short skillId;
  public byte rank;
  public boolean pending;

  /**
   * Uses a plain copy of the source template unless a neighbour tile qualifies. The neighbour is
   * one step against the facing; it must exist, not be air, sit on the same level and differ in
   * time by at most 2. In that case the data is built from the neighbour's map type, position and
   * level, with both coordinate pairs packed together.
   */
  public static EntityData createSnapshot(Entity2 source) {
    final Event3 model;
    final Event3 neighbor;
    if ((model = source.template.resolveModel()) == null) return new EntityData(source.template);
    neighbor = model.getMap().moveTile(model, source.template.facing, -1);

    return neighbor != null && !neighbor.isAir()
        ? neighbor.getLevel() != model.getLevel()
          ? new EntityData(source.template)
          : Math.abs(neighbor.getTime() - model.getTime()) > 2f
            ? new EntityData(source.template)
            : new EntityData(
                neighbor.getMap().baseType, neighbor.getMap().variant, neighbor.getMap().subVariant
              , neighbor.isSpecial()
              , neighbor.getX(), neighbor.getY()
              , neighbor.getLevel(), Decompressor.pack(neighbor.getX(), neighbor.getY(), source.template.x, source.template.y))
        : new EntityData(source.template);
  }

  @Override
  public final byte getAttachmentOrder() { return this.rank; }
  @Override
  public final short getAttachmentOffset() { return this.skillId; }
  @Override
  public final boolean isVisible() { return this.source.isVisible(); }

  @Override
  public final byte getKind() { return this.source.template.type; }
  @Override
  public final boolean isFlagged() { return this.source.isFlagged(); }

  /**
   * True only when the source has a nonzero attachment offset, the source is idle, and the bubble
   * has a machine and more than 127 frames.
   */
  @Override
  public final boolean isEnabled() {
    final NotificationBubble bubble;
    return this.source.getAttachmentOffset() != 0
        && this.source.isIdle()
        && (bubble = (NotificationBubble) super.stateMachine).machine != null
        && bubble.frames > 127
      ;
  }
  @Override
  public final short getWidth() { return 303; }
  @Override
  public final String getDisplayName() { return ""; }
  @Override
  public final HeldItemRenderer getStateMachine() { return (NotificationBubble) super.stateMachine; }
  @Override
  public final HeldItemRenderer createStateMachine() { return new NotificationBubble(this); }

  /**
   * Builds the entity data from the source through createSnapshot before delegating.
   */
  public SnapshotAnimation(Entity2 source, short skillHandle, byte order) { this(source, createSnapshot(source), skillHandle, order); }

  @Override
  public final void setAttachment(short skillHandle, byte order, boolean param) {
    this.skillId = skillHandle;
    this.rank = order;
    this.pending = param;
  }

  public SnapshotAnimation(Entity2 source, EntityData data, short skillHandle, byte order) {
    super(
      Services.current().createContext()
        , data
        , (byte) 0);
    // The throttle is created and restarted here, so it counts from construction.
    this.buffer = new Throttle(2000);
    this.source = source;
    this.buffer.restart();
    this.skillId = skillHandle;
    this.rank = order;
  }
}
