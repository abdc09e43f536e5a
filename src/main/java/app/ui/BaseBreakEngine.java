/*
 * Builds a fixed set of easing and curve presets once in the static initializer and keeps only a
 * few as shared constants; the other constructed objects are stored in no field. Kept presets are
 * shared by every caller, so changing one changes it for all.
 */
package app.ui;

public abstract class BaseBreakEngine {
   public static final PlaceholderAction identityPreset = new PlaceholderAction();
   public static final SmootherstepEasing linearPreset;
   public static final SmootherstepEasing linearPresetAlias;
   /** WorldMap's bobbing curve; the code doesn't say which preset: the smootherstep one (a guess). */
   public static final SmootherstepEasing easing;
   public static final PowerEase easeInOutPreset;

   static {
      new DefaultSettings();
      new PlaceholderView();
      // One SmootherstepEasing instance backs all three fields, so they are always the same
      // reference.
      easing = linearPresetAlias = linearPreset = new SmootherstepEasing();
      new LevelHolder(2);
      new LzmaDecoder(2);
      new SizedEffect(2);
      new Marker8();
      new EmptyScreen();
      new LevelHolder(3);
      new LzmaDecoder(3);
      new SizedEffect(3);
      new TrackBase();
      new FrameStub();
      new LevelHolder(4);
      new LzmaDecoder(4);
      new SizedEffect(4);
      new LevelHolder(5);
      new LzmaDecoder(5);
      new SizedEffect(5);
      new ZPlaceholderHolder();
      new EmptyWidget();
      new DefaultTheme();
      new PowerEase(2.0F, 10.0F);
      new ScalarCurve(2.0F, 10.0F);
      new FloatCurve2(2.0F, 10.0F);
      // easeInOutPreset is the PowerEase built with 2 and 5, not the one built with 2 and 10
      // above.
      easeInOutPreset = new PowerEase(2.0F, 5.0F);
      new ScalarCurve(2.0F, 5.0F);
      new FloatCurve2(2.0F, 5.0F);
      new EmptyScene();
      new DefaultBreakEngine();
      new BaseSubtype();
      new ScaledSpec(2.0F, 10.0F, 7, 1.0F);
      new ParametricSpec(2.0F, 10.0F, 6, 1.0F);
      new ParametricTween(2.0F, 10.0F, 7, 1.0F);
      new TensionCurve(1.5F);
      new FloatEffect(2.0F);
      new FloatSizedShape(2.0F);
      new ExponentCurve(4);
      new FloatCurve(4);
      new BounceCurve(4);
   }
}
