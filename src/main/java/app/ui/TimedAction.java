package app.ui;

public final class TimedAction extends Action2 {

	// Unit on which we operate
	public final BaseStage owner;
	// Unit level when created
	public final short targetLevel;
	// Unit on which we operate
	public final Unit context;
	// Set once activated
	public boolean ready;

	public boolean firstRun;
	// Effect played on activation
	public final SkillEffect stage;

	public TimedAction(Unit item, BaseStage view) {

		int levels = view.getCount();
		this.targetLevel = item.getLevel();
		// The status view is refreshed on activation only if the unit's level was at most the
		// view's count when this action was built.
		if (this.targetLevel <= levels)
			this.firstRun = true;
		this.owner = view;
		this.context = item;
		this.stage = new SkillEffectB(item).setTarget(item);
	}

	/**
	 * Finished only after activation, when the panel is inactive or its progress bar reached the
	 * target or stopped animating, and the effect has finished.
	 */
	@Override
	public final boolean isFinished() {
		return this.ready && (!owner.visible || owner.view.progressBar.displayValue == owner.view.progressBar.value || !owner.view.progressBar.animating) && this.stage.isFinished();
	}

	@Override
	public final void start() {
		// Play the effect
		this.stage.returnSelf1();
		// register it as the active effect
		GameGlobals.tutorialState.battleView.currentEffect = stage;
		// point the view's progress bar at the target level
		short level = targetLevel;
		// A negative target level falls back to the view unit's current level; the bar animates
		// toward it rather than jumping.
		if (owner.view.item != null) {
			if (level < 0)
				level = owner.view.item.getLevel();
			short maxLevel = owner.view.item.data.entity.getHpOverride();
			owner.view.progressBar.instant = false;
			owner.view.progressBar.value = level;
			owner.view.progressBar.max = maxLevel;
		}
		owner.update();

		if (GameGlobals.versionInfo != null) {
			SlotCollection var1 = GameGlobals.versionInfo.getSlot(Config.ITEM_SLOT);
			SlotCollection var2 = GameGlobals.versionInfo.primarySlot;
			// The item slot is marked for re-sort only when it differs from the primary slot,
			// which is always marked; primarySlot must be non-null.
			if (var1 != null && var1 != var2) {
				var1.dirty = true;
				var1.sortedValid = false;
			}

			var2.dirty = true;
			var2.sortedValid = false;
		}
		this.ready = true;
		if (firstRun) {


			this.context.refresh();
			firstRun = false;
		}

	}

	@Override
	public final Kind3 getPhase() {

		return Kind3.WATER;
	}

}
