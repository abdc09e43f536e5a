package app.ui;

public final class TimedEffectData extends BaseRecord {
  public byte effectId;
  public int effectValue;
  public short effectFlags;

  @Override
  public final void read() {
    effectId = reader.get();
    effectValue = reader.getInt();
    effectFlags = reader.getShort();
  }

  @Override
  public final void apply() {
    // Unknown entity ids are skipped silently.
    var state = (BadgeState) EntityQuery.INSTANCE.entities.get(effectId);
    if (state == null) return;
    state.expiresAt = effectValue;
    state.stage = effectFlags;
    var s = ((GameHandler) getAttachment()).game.hud;
    // The HUD or its badge window may be absent, so the refresh is optional.
    if (s != null && s.collectionWindow != null) s.collectionWindow.update();
  }
}
