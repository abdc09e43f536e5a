/*
 * Wraps a unit and an action kind as a battle action in the EFFECT phase. start builds the
 * concrete SkillEffect for the kind, marks it instant and starts it through returnSelf1, and
 * isFinished then reports whether that effect is done. When the kind is null, the unit's own style
 * is used, or its data's phase when the style is NONE. unregister stores the built effect in the
 * tutorial battle view's cache, keyed by the unit, and does nothing until start has built an
 * effect.
 */
package app.ui;

// Represents a single timed action that can be run by a battle
public final class ActionTask extends Action2 {

	public static final Logger2 log;

	public final Battle owner;
	public final Unit context;
	public final ActionKind kind;
	public SkillEffect action;

	public ActionTask(Battle battle, ActionKind kind, Unit unit) {
		this.owner = battle;
		this.kind = kind;
		this.context = unit;
	}

	@Override
	public final boolean isFinished() {
		SkillEffect skill;
		// Until start has stored an effect, the task never reports finished.
		if ((skill = this.action) == null) {
			return false;
		}
		else if (this.owner.rules == ActorType.LOCAL && this.context.pendingActions == 0) {
			return skill.finished;
		}
		return true;
	}

	public final void unregister() {
		if (this.action == null) {
			return;
		}

		BattleViewBase scene = GameGlobals.tutorialState.battleView;
		Unit unit = this.context;
		scene.cache.put(unit, this.action);
	}

	@Override
	public final Kind3 getPhase() {
		return Kind3.EFFECT;
	}

	@Override
	public final void start() {
		// startTime is recorded before the kind is resolved, so it is set even when the kind
		// starts nothing.
		this.startTime = System.currentTimeMillis();
		ActionKind k = this.kind;
		if (k == null) {
			k = (k = this.context.style) != ActionKind.NONE ? k : this.context.data.phase;
		}

		SkillEffect state;
		// Dispatch goes through OrdinalMap.ordinals indexed by the kind's index, not through the
		// kind itself. Kinds that map to 3–6 return at once, leaving action unchanged and logging
		// nothing.
		switch (OrdinalMap.ordinals[k.index]) {
			case 1:
			case 2:
				state = new FadeInAction(this.context);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				return;
			case 7:
				state = new FadeOutAction(this.context);
				break;
			case 8:
				state = new BatSpawnStage(this.context);
				break;
			case 9:
				state = new GhostSpawnState(this.context);
				break;
			case 10:
				state = new SpawnEyeSkill(this.context);
				break;
			case 11:
				state = new PumpkinsDelightPage(this.context);
				break;
			case 12:
				state = new RisingStarEffect(this.context);
				break;
			case 13:
				state = new DefaultAction(this.context);
				break;
			case 14:
				state = new ShakeAction(this.context);
				break;
			case 15:
				state = new PulseAction(this.context);
				break;
			case 16:
				state = new SpawnAction(this.context);
				break;
			case 17:
				state = new SpawnStenchEffect(this.context);
				break;
			case 18:
				state = new ColorAction(this.context);
				break;
			case 19:
				state = new LoopAction(this.context);
				break;
			case 20:
				state = new ParallelAction(this.context);
				break;
			case 21:
				state = new CatSpawnStage(this.context);
				break;
			case 22:
				state = new WaitAction(this.context);
				break;
			case 23:
				state = new ZoomAction(this.context);
				break;
			case 24:
				state = new SwayAction(this.context);
				break;
			case 25:
				state = new SpiderSpawnSequence(this.context);
				break;
			case 26:
				state = new BlinkAction(this.context);
				break;
			case 27:
				state = new SpawnZodiacSkill(this.context);
				break;
			case 28:
				state = new SpawnEerieHowlEffect(this.context);
				break;
			case 29:
				state = new GraveyardSpawner(this.context);
				break;
			case 30:
				state = new BounceAction(this.context);
				break;
			case 31:
				state = new PopAction(this.context);
				break;
			case 32:
				state = new ShrinkAction(this.context);
				break;
			case 33:
				state = new PathAction(this.context, false);
				break;
			case 34:
				state = new PathAction(this.context, true);
				break;
			case 35:
				state = new CurveAction(this.context, false);
				break;
			case 36:
				state = new CurveAction(this.context, true);
				break;
			case 37:
				state = new ParticleAction(this.context);
				break;
			case 38:
				state = new SpiritSpawnState(this.context);
				break;
			case 39:
				state = new RippleAction(this.context, false);
				break;
			case 40:
				state = new RippleAction(this.context, true);
				break;
			case 41:
				state = new ArcAction(this.context, false);
				break;
			case 42:
				state = new ArcAction(this.context, true);
				break;
			case 43:
				state = new GlowAction(this.context, false);
				break;
			case 44:
				state = new GlowAction(this.context, true);
				break;
			default:
				// unknown kinds keep the current action
				state = this.action;
		}

		this.action = state;
		// A null here means the default case was hit while no earlier effect existed. It is logged
		// and the method returns without starting anything.
		if ((state = this.action) == null) {
			log.error("Error", new RuntimeException());
		}
		else {
			// instant is set before returnSelf1 builds the effect's chain, so the chain is built
			// with the flag already on.
			state.instant = true;
			state.returnSelf1();
		}
	}

	static {
		log = LogFactory.getLogger(ActionTask.class);
	}
}
