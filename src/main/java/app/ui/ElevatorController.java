/*
 * Moves an elevator sprite between the stop heights in frameTable and walks the player on and off
 * it. On message 4624, processShorts finds the player's slot from their template position, records
 * the requested slot, picks phase 1 or 2 and sets an ElevatorHandler as the pending task. update,
 * called each tick, steps the sprite's z toward the active or requested height and switches
 * looping sounds. On arrival it turns phase 1 into 2 or phase 4 into 5. Phases 2 and 5 queue walk
 * commands with a callback task and move to 3 and 6.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ElevatorController extends EntityManager {

	public byte activeIndex;
	public float currentY, targetY;
	public short pendingCue;
	public final Sprite sprite;
	public byte previousState;
	public byte requestedIndex;
	/**
	 * Each row is {x, y}. Rows pair up by height (39, 81, 107), with even slots at x 62 and odd
	 * slots at x 69, so slot | 1 is the same for both stops at one height.
	 */
	public static final short[][] frameTable = {
		{62, 39}, {69, 39},
		{62, 81}, {69, 81},
		{62, 107}, {69, 107}
	};

	public byte phase; // 0 idle; 1, 4 moving; 2, 5 arrived; 3, 6 walking

	public ElevatorController(TiledRouteBase context)
	{
		super(context);
		// The controller starts at slot 5, height 107, matching the sprite placed below.
		previousState = 5;
		activeIndex = 5;
		requestedIndex = 5;
		phase = 0;
		currentY = targetY = 107;
		pendingCue = 0;
		sprite = Scene2.getInstance().createSprite(475);
		// A height maps to z as y * 0.25 + 0.125, so 107 gives 26.875.
		sprite.transform.setTranslation(16.500000F, 0.125F, targetY * 0.250F + 0.125F);
		sprite.visible = false;
		addEntity(sprite);
	}

	/// Handles a move request; data[1] holds the requested slot.
	/// @param data Message values
	@Override
	public final void processShorts(short[] data)
	{
		if(data.length < 1) return;
		if(data[0] == 4624)
		{
			byte nextIndex = (byte)data[1];
			byte currentSlot = 0;
			Entity2 entityContext = GameGlobals.gameWorld.player;
			if(entityContext != null)
			{
				// This is a linear search for the row equal to the player's template x and y; if
				// none matches, currentSlot stays 0. The length check always ends the loop,
				// because the table's 6 rows are far below the byte limit.
				byte i = 0;
				do
				{
					if(i >= frameTable.length) break; // found no matching frame, just reset to 0
					if(entityContext.template.x == frameTable[i][0] && entityContext.template.y == frameTable[i][1])
					{
						currentSlot = i;
						break;
					}
				}
				while(++i != 0);
			}
			activeIndex = currentSlot;
			requestedIndex = nextIndex;
			// Slots 4 and 5 both give 5 here. If the player is at the height of the last arrival,
			// the car is already there, so phase 2 walks them on. Otherwise phase 1 first brings
			// the car down or up to them.
			if((activeIndex | 1) == (previousState | 1))
			{
				phase = 2;
			}
			else
			{
				phase = 1;
			}
			GameGlobals.versionInfo.pendingTask = new ElevatorHandler(this);
		}
	}

	/// Moves the sprite toward the target height, plays the move sounds and starts the walk sequences.
	/// @param dt Tick delta
	@Override
	public final void update(float dt)
	{
		// Phase 1 targets the player's stop and phase 4 the requested stop. Other phases keep the
		// previous target.
		switch(phase)
		{
			case 1:
				targetY = frameTable[activeIndex][1];
				break;
			case 4:
				targetY = frameTable[requestedIndex][1];
				break;
		}
		Entity entityContext = GameGlobals.gameWorld.player;
		if(entityContext == null)
		{
			// With no player, the controller goes idle and the sprite is not moved this tick.
			phase = 0;
		}
		else
		{
			float targetZ = targetY * 0.25F + 0.125F;
			Vector3 worldPos = new Vector3();
			sprite.transform.getTranslation(worldPos);
			float distanceCurrent = Math.abs(worldPos.z - currentY);
			float distanceTarget = Math.abs(worldPos.z - targetZ);
			float moveSpeed;
			// Speed depends on the nearer of the last arrival and the target. More than 1 away
			// from both gives 1.5, more than 0.25 gives 1, and anything else gives 0.5, so the car
			// slows near either end.
			if(Math.min(distanceCurrent, distanceTarget) > 1)
			{
				moveSpeed = 1.5F;
			}
			else if(Math.min(distanceCurrent, distanceTarget) > 0.25F)
			{
				moveSpeed = 1;
			}
			else
			{
				moveSpeed = 0.5F;
			}
			// On arrival, currentY records the reached z and a pending cue ends with sound 1755.
			// The moving phases become arrived phases and store the stop in previousState.
			if(MathUtils.approxEquals(worldPos.z, targetZ))
			{
				currentY = targetZ;
				if(pendingCue != 0)
				{
					GameGlobals.screenManager.playSound((byte)3, (short)1755);
					pendingCue = 0;
				}
				switch(phase)
				{
					default:
						break;
					case 1:
						phase = 2;
						previousState = activeIndex;
						break;
					case 4:
						phase = 5;
						previousState = requestedIndex;
						break;
				}
			}
			else
			{
				// Once the car is 1 or more from the start and within 1 of the target, cue 1754
				// replaces 1753. Otherwise, while setting off, 1755 and 1753 play and 1754 stops.
				if(pendingCue != 0 && !(distanceCurrent < 1))
				{
					if(distanceTarget < 1)
					{
						pendingCue = 1754;
						GameGlobals.screenManager.playSound((byte)3, (short)1754);
						GameGlobals.screenManager.stopMatchingSounds((byte)3, (short)1753);
					}
				}
				else
				{
					pendingCue = 1753;
					GameGlobals.screenManager.playSound((byte)3, (short)1755);
					GameGlobals.screenManager.playSound((byte)3, (short)1753);
					GameGlobals.screenManager.stopMatchingSounds((byte)3, (short)1754);
				}
				// z moves by speed times the loader's frame delta and is clamped at targetZ, so it
				// never overshoots. For example, z 20, speed 1.5 and delta 0.1 give 20.15.
				if(worldPos.z < targetZ)
				{
					worldPos.z += moveSpeed * ServiceRegistry.assetLoader.deltaTime;
					if(worldPos.z > targetZ)
					{
						worldPos.z = targetZ;
					}
				}
				else
				{
					worldPos.z -= moveSpeed * ServiceRegistry.assetLoader.deltaTime;
					if(worldPos.z < targetZ)
					{
						worldPos.z = targetZ;
					}
				}
			}
			switch(phase)
			{
				// The player's column picks the walk onto the car. Three steps right from 62 or
				// four steps left from 69 both match the distance to x 65, used in phase 5.
				// StateUpdateTask runs after the walk, and phase 3 has no work in update.
				case 2:
					if(entityContext.template.x < 63)
					{
						entityContext.pathing.enqueueActions(MoveCommand.RIGHT, MoveCommand.RIGHT, MoveCommand.RIGHT, MoveCommand.END);
					}
					else
					{
						entityContext.pathing.enqueueActions(MoveCommand.LEFT, MoveCommand.LEFT, MoveCommand.LEFT, MoveCommand.LEFT, MoveCommand.END);
					}
					entityContext.pathing.enqueueCallback(new StateUpdateTask(this, entityContext));
					phase = 3;
					break;
				case 5:
					// The player is placed at x 65 at the requested height, with 3 for odd slots
					// and 2 for even. They then walk off toward that stop's column, and
					// ResetCounterTask follows.
					entityContext.template.setState(false, (short)65, frameTable[requestedIndex][1], (byte)0, ((requestedIndex & 1) != 0) ? (byte)3 : (byte)2);
					entityContext.pathing.restoreState(entityContext.template);
					entityContext.pathing.attachModel(null, false, Vector3.Zero);
					if (frameTable[requestedIndex][0] < 63)
					{
						entityContext.pathing.enqueueActions(MoveCommand.BEGIN, MoveCommand.LEFT, MoveCommand.LEFT, MoveCommand.LEFT);
					}
					else
					{
						entityContext.pathing.enqueueActions(MoveCommand.BEGIN, MoveCommand.RIGHT, MoveCommand.RIGHT, MoveCommand.RIGHT, MoveCommand.RIGHT);
					}
					entityContext.pathing.enqueueCallback(new ResetCounterTask(this));
					phase = 6;
					break;
			}
			// The stepped z is written back at the same fixed x and y the constructor used.
			sprite.transform.setTranslation(16.500000F, 0.125F, worldPos.z);
		}
	}
}
