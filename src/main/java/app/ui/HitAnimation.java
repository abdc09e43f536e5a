/*
 * Builds a hit reaction as a Chain. A named effect plays first, and after a 0.1 delay each target
 * gets a 0.1 scale step to 1.1 by 0.5 paired with an action whose first value is its y minus 0.25,
 * then a step back to scale 1 and its y. The result is bound to the scene timeline and set as the
 * scene's pending chain. canPlay always answers false.
 */
package app.ui;

public final class HitAnimation extends SkillEffect {

	@Override
	public final SkillEffect returnSelf3() {
		Chain intro = Chain.create()
		             .beginGroup()
		             .add(this.makeNamedEffect(MonsterType.NORMAL))
		             .beginSequence()
		             .delay(0.1F)
		             .beginGroup();
		// toArray may return null even when targets exist; those are then walked with the bag
		// iterator.
		Actor[] targets = this.targetSprites != null ? (Actor[])this.targetSprites.toArray(Actor.class) : null;
		Chain hits;
		// Bag path: the iterator walks the targets, and every actor's steps go inside one sequence
		// and group opened after a zero delay.
		if (targets == null && this.targetSprites != null) {
			Chain sequence = Chain.create().beginSequence().delay(0.0F).beginGroup();
			BagIterator it = this.targetSprites.iterator();

			while (it.hasNext()) {
				Actor actor = (Actor)it.next();
				Chain step = sequence.beginSequence()
				             .beginGroup()
				             .add(Action3.create(actor, 7, 0.1F).scale(1.1F, 0.5F));
				Action3 lift = Action3.create(actor, 2, 0.1F);
				// y is read while the chain is built, so the second action returns the actor to
				// where it stood at build time.
				lift.values[0] = actor.position.y - 0.25F;
				Chain settle = step.add(lift).end().beginGroup()
				.add(Action3.create(actor, 7, 0.1F).scale(1.0F, 1.0F));
				Action3 drop = Action3.create(actor, 2, 0.1F);
				drop.values[0] = actor.position.y;
				settle.add(drop).end().end();
			}

			hits = sequence.end().end();
		} else if (targets != null) {
			Chain sequence = Chain.create();

			for (Actor actor : targets) {
				Chain step = sequence.beginSequence()
				             .delay(0.0F)
				             .beginGroup()
				             .add(Action3.create(actor, 7, 0.1F).scale(1.1F, 0.5F));
				Action3 lift = Action3.create(actor, 2, 0.1F);
				lift.values[0] = actor.position.y - 0.25F;
				Chain settle = step.add(lift)
				.end()
				.beginGroup().add(Action3.create(actor, 7, 0.1F).scale(1.0F, 1.0F));
				Action3 drop = Action3.create(actor, 2, 0.1F);
				drop.values[0] = actor.position.y;
				settle.add(drop).end().end();
			}

			hits = sequence;
		} else {
			// With no targets, the intro still plays, followed by an empty chain.
			LOG.info("{} called getHitAnimation animation with null targetDecal.", this.toString());
			hits = Chain.create();
		}

		// The three end calls close the group, sequence and group opened for the intro.
		this.pendingSequence = intro.append(hits)
		                       .end().end().end();
		this.pendingSequence.bind(this.scene.timeline);
		this.scene.setPendingChain(this.pendingSequence);
		return this;
	}

	@Override
	public final boolean canPlay(boolean immediate) {
		return false;
	}

	public HitAnimation(Unit unit) {
		super(unit);
	}
}
