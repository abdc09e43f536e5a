/*
 * Holds single shared instances of many setter, applier and transform objects as public static
 * final fields, so other code uses one instance of each rather than creating its own.
 * Initialization runs in textual order when the class is first initialized: resultCodeMap first,
 * then the static block that creates a CameraUniformSetter, then the remaining fields from top to
 * bottom.
 */
package app.ui;

public abstract class SharedInstances {
	/**
	 * Declared before the static block, so it already exists when CameraUniformSetter's
	 * constructor runs; moving it below the block would change that.
	 */
	public static final ResultCodeMap resultCodeMap = new ResultCodeMap();

	static {
		// created only for its constructor's side effects
		new CameraUniformSetter();
	}

	/**
	 * Assigned after the CameraUniformSetter is created, so code run from that constructor that
	 * reads these fields through this class during initialization sees null.
	 */
	public static final DefaultTheme defaultTheme = new DefaultTheme();
	public static final ColorSetter colorSetter = new ColorSetter();
	public static final CameraIndexSetter cameraIndex = new CameraIndexSetter();
	public static final LightAttenuationSetter lightAttenuation = new LightAttenuationSetter();
	public static final CameraPositionAction cameraPosition = new CameraPositionAction();
	public static final EncodingContext encoding = new EncodingContext();
	public static final CameraPosSetter cameraPos = new CameraPosSetter();
	public static final ValueSetter2 entry3 = new ValueSetter2();
	public static final MatrixTransform matrix = new MatrixTransform();
	public static final CameraTransformBatch cameraTransforms = new CameraTransformBatch();
	public static final ChunkDataSetter chunkData = new ChunkDataSetter();
	public static final ComponentValueSetter2 componentValue = new ComponentValueSetter2();
	public static final IndexedValueSetter2 indexedValue = new IndexedValueSetter2();
	public static final ChannelSetter channel = new ChannelSetter();
	public static final StringSetter themeName = new StringSetter();
	public static final PropertyApplier property = new PropertyApplier();
	public static final TileMapSetter tileMap = new TileMapSetter();
	public static final ItemStackSetter itemStack = new ItemStackSetter();
	public static final AttributeSetter2 attribute = new AttributeSetter2();
	public static final RefSetter ref = new RefSetter();
	public static final PositionSetter position = new PositionSetter();
	public static final BufferSetter buffer = new BufferSetter();
	public static final ByteSetter byteSetter = new ByteSetter();
	public static final BoolRangeSetter boolSetter = new BoolRangeSetter();
	public static final OwnerSetter owner = new OwnerSetter();
	public static final ValueSetter value = new ValueSetter();
	public static final EnergyPropertySetter energy = new EnergyPropertySetter();
	public static final ModelAttributeSetter modelAttribute = new ModelAttributeSetter();
	public static final ValueAssigner assigner = new ValueAssigner();
}
