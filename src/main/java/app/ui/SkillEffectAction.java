/*
 * Turns a coded effect into queued battle actions. apply looks up the identity in the catalog's
 * cards and builds a message from text 310200 plus the code, with three substitutions. By code, it
 * then queues a SetLevelTask, a ShowEffectTask followed by a SetLevelTask, an Action2 built from
 * getFirstCode, or only a dialogue showing the message.
 */
package app.ui;

public final class SkillEffectAction extends CodedEffect implements ActionHandler3 {
	public static long counter = 0L;

	public SkillEffectAction(final short code, final short... data) {
		super(code, data);
	}

	@Override
	public final void apply(final Unit unit, final Unit unit2, final boolean jobBlessingLevel, final boolean playerAssociation, final short identity, final boolean reverse, final BattleScreen2 context, final ActionContext text) {
		// A null second unit ends apply with nothing queued.
		if (unit2 == null) {
			return;
		}
		final short code = this.code;
		final Catalog catalog = Catalog.getInstance();
		final CardDefinition effectData = (CardDefinition) catalog.cards.get(identity);
		// A missing card, and below it a missing contest effect, queues an error dialogue and
		// stops.
		if (effectData == null) {
			context.queueDialogue("Error 243", "", null);
			return;
		}
		String string = unit2.getName();
		final ContestSkillEffect effects = effectData.getContestEffect();
		if (effects == null) {
			context.queueDialogue("Error 244 undefined ContestSkillEffect", "", null);
			return;
		}
		final Kind4 kind = effects.kind;
		// The glyph text key is the kind code offset by 310388; a key not in Text.keys leaves an
		// empty string.
		final int textIndex = kind.code + 310388;
		String glyphText;
		if (Text.keys.contains(textIndex)) {
			glyphText = Text.getText(kind.code + 310388);
		} else {
			glyphText = "";
		}
		// Code 182 swaps the second substitution for the card's name text, and 181 swaps the third
		// for the target's name. Other codes keep the defaults.
		switch (code) {
			case 182: {
				string = Text.getText(effectData.nameId);
				break;
			}
			case 181: {
				glyphText = unit2.getName();
				break;
			}
 		}
		// mapping values 2, 3 and 4 are passed with substitutions in the same index order. Code
		// 176, for example, formats text 310376.
		final byte[] mapping = new byte[3];
		mapping[0] = 2;
		mapping[1] = 3;
		mapping[2] = 4;
		final String[] substitutions = new String[3];
		substitutions[0] = unit2.getName();
		substitutions[1] = string;
		substitutions[2] = glyphText;
		final String message = Text.formatArgs(310200 + code, mapping, substitutions);

		switch(code) {
			case 176:
			// Codes 176 and 178 share a SetLevelTask built with true. Code 177 first queues effect
			// 391, then a SetLevelTask built with false.
			case 178: {
				SetLevelTask dialog = new SetLevelTask(context, true, this.getFirstCode(), message);
				context.actionQueue.add(dialog);
				break;
			}
			case 177: {
				ShowEffectTask effect = new ShowEffectTask((byte)1, (short)391);
				context.actionQueue.add(effect);
				SetLevelTask dialog = new SetLevelTask(context, false, this.getFirstCode(), message);
				context.actionQueue.add(dialog);
				break;
			}
			default:
				Action2 action;
				// Codes 1000 to 1005 each build one Action2 from getFirstCode and queue it after
				// this switch; 1002 to 1005 cast that value to a byte.
				switch(code) {
					case 1000:
						action = new TiltValueUpdater(context, unit2, this.getFirstCode());
						break;
					case 1001:
						short firstCode = this.getFirstCode();
						ShowEffectTask effect;
						// Under 1001, first codes 0 to 6 also queue a ShowEffectTask before the
						// DelayedTimer, while any other first code queues only the timer.
						switch(firstCode) {
							case 0:
								effect = new ShowEffectTask((byte)1, (short)32);
								context.actionQueue.add(effect);
								break;
							case 1:
							case 2:
								effect = new ShowEffectTask((byte)1, (short)31);
								context.actionQueue.add(effect);
								break;
							case 3:
							case 4:
							case 5:
								effect = new ShowEffectTask((byte)1, (short)45);
								context.actionQueue.add(effect);
								break;
							case 6:
								effect = new ShowEffectTask((byte)1, (short)21);
								context.actionQueue.add(effect);
							default:
						}

						action = new DelayedTimer(context, this.getFirstCode());
						break;
					case 1002:
						action = new StatusAction(context, unit2, (byte)this.getFirstCode());
						break;
					case 1003:
						action = new HealAction(context, unit2, (byte)this.getFirstCode());
						break;
					case 1004:
						action = new BuffAction(context, unit2, (byte)this.getFirstCode());
						break;
					case 1005:
						action = new LockedTask(context, unit2, (byte)this.getFirstCode());
						break;
					default:
						// Any other code only shows the formatted message and returns before the
						// shared add.
						context.queueDialogue(message, "", null);
						return;
				}

				context.actionQueue.add(action);
				break;
		}
	}
}
