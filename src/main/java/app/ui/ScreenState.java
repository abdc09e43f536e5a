package app.ui;

public abstract class ScreenState extends SkillEffect {
  /**
   * ChoiceDialog's screen state under this name: dialogOpen is set while a choice dialog is shown.
   * The code doesn't give the holder, and nothing in it reads the flag.
   */
  public static final Flags current = new Flags();

  public static final class Flags {
    public boolean dialogOpen;
  }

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
