package app.ui;

/** Entity definition holding a variant byte, a target and two short values. */
public final class Encounter extends AbstractEntityDef {
  public final byte kind;
  public final ServerMessages target;
  public final short startTick;
  public final short duration;

  public Encounter(byte kind, ServerMessages target, short startTick, short duration) {
    this.kind = kind;
    this.target = target;
    this.startTick = startTick;
    this.duration = duration;
  }

  @Override
  public byte getVariant() {
    return this.kind;
  }

  @Override
  public byte getTypeCode() {
    // Type code 3 identifies this definition; getVariant then distinguishes encounters by their
    // kind byte.
    return 3;
  }
}
