/*
 * Handles the console command named "ba " during a battle. It reads optional team and slot numbers
 * from the arguments and looks up that unit in the current battle. It then swaps the unit's
 * sprite, prints its theme's draw values, or restores its scale, alpha and positions. Sprite swaps
 * finish by posting syncSpriteState to the platform queue instead of running it inline.
 */
package app.ui;

public final class BattleCommand extends NamedHandler {

	public BattleCommand() {
		super("ba ");
	}

	/**
	 * Sets the unit's active flag from isOtherTeam, then copies the unit's screen position in this
	 * battle into its theme's draw coordinates.
	 */
	public static void syncSpriteState(final Unit unit,final boolean isOtherTeam,final Battle battleIndexRef) {
		unit.setActive(isOtherTeam);
		final Theme theme = unit.theme;
		final int x = unit.screenX(battleIndexRef);
		final int y = unit.screenY(battleIndexRef);
		theme.drawX = x;
		theme.drawY = y;
	}

	@Override
	public void onMessage(final String[] buf) {
		try {
			byte teamId = 0;
			byte slotId = 0;
			if (buf.length >= 2) {
				if (GameGlobals.stageHolder != null) {
					// buf[1] picks the subcommand, buf[2] the team and buf[3] the slot. With only
					// two entries both ids stay 0, so "ba info" addresses team 0, slot 0.
					if (buf.length == 3) {
						teamId = Byte.parseByte(buf[2]);
					} else if (buf.length >= 4) {
						teamId = Byte.parseByte(buf[2]);
						slotId = Byte.parseByte(buf[3]);
					}
					final Battle battleIndexRef = GameGlobals.stageHolder;
					Unit unit = battleIndexRef.getTile(teamId, slotId);
					final Theme theme = unit.theme;
					final boolean isOtherTeam = battleIndexRef.getOtherIndex() == Battle.negate(teamId);
					if (buf[1].equals("setsprite")) {
						if (buf.length == 5) {
							// setsprite needs exactly five entries, and the unit is cleared before
							// the sprite id is parsed.
							unit.clear();
							final short monid;
							try {
								monid = Short.parseShort(buf[4]);
							} catch (final NumberFormatException e) {
								Console.instance.print("Error parsing monster_id check your request.", "red");
								return;
							}
							unit.spriteId = monid;
							unit.definition = Registry.instance().definitions.get(monid);
							// Only the position update is posted. The lambda captures the unit,
							// the team flag and the battle, which are all final here.
							ServiceRegistry.platformInfo.post(() -> syncSpriteState(unit, isOtherTeam, battleIndexRef));
						} else {
							print(">ba setsprite <team_id> <slot_id> <monster_id>");
						}
						return;
					} else if (buf[1].equals("info")) {
						print("\n");
						print(">> pos = " + unit.theme.drawX + " / " + unit.theme.drawY);
						print(">> alpha = " + unit.theme.alpha);
						print(">> scale x/y = " + unit.theme.zoomX + " / " + unit.theme.zoomY);
						print(">> scale y = " + unit.theme.zoomY);
						// Besides printing, info recomputes the theme's base position into drawX2
						// and drawY2.
						final int baseX = theme.computeBaseX();
						final int baseY = theme.computeBaseY();
						theme.drawX2 = baseX;
						theme.drawY2 = baseY;
					} else if (buf[1].equals("reset")) {
						theme.zoomX = 1.0f;
						theme.zoomY = 1.0f;
						theme.setAlpha(255);
						final int baseX = theme.computeBaseX();
						final int baseY = theme.computeBaseY();
						theme.drawX2 = baseX;
						theme.drawY2 = baseY;
						final int x = unit.screenX(battleIndexRef);
						final int y = unit.screenY(battleIndexRef);
						theme.drawX = x;
						theme.drawY = y;
					}
				} else {
					Console.instance.print("You need to be in battle in order to use this command.", "red");
				}
			} else {
				print(">ba <spawn|despawn|reset|setsprite|info> [team_id] [slot_id]");
			}

		} catch (final NumberFormatException e) {
			// Catches parse failures of the team or slot ids. A bad sprite id is caught by the
			// inner handler instead.
			Console.instance.print("Error parsing team_id check your request.", "red");
		}
	}
}
