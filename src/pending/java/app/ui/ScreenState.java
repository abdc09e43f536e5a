package app.ui;

public abstract class ScreenState extends SkillEffect {
  public ScreenState(Unit unit) {
    super(unit);
    Pipeline3.getInstance();
  }

  @Override
  public final EffectList getCamera() {
    return Pipeline3.shared;
  }

  @Override
  public final boolean canPlay(boolean value) {
    return false;
  }
}
