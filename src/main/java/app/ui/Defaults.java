package app.ui;

/**
 * Abstract evaluator base class for float value computations.
 */
public abstract class Defaults {

  /** Zero constant evaluator */
  public static final ConstantFloat ZERO = new ConstantFloat(0.0f);

  /**
   * Shared builder instances live here; every caller gets the same object.
   */
  public static final TileBuilder TILE_BUILDER = new TileBuilder();

  public static final FloatFieldReader SPRITE_BUILDER = new FloatFieldReader();

  public static final FloatAttributeReader CAMERA_BUILDER = new FloatAttributeReader();

  public static final ComponentValueReader MAP_BUILDER = new ComponentValueReader();

  public static final SoundBuilder SOUND_BUILDER = new SoundBuilder();

  public static final AdvanceCalculator WORLD_BUILDER = new AdvanceCalculator();

  /**
   * Evaluate the float value.
   *
   * @param ctx evaluation context
   * @return computed float value
   */
  public abstract float evaluate(EvalContext ctx);
}
