/*
 * Returns the game to a clean state when run. It stops the game, zeroes the tick counter and input
 * queue, and then, if a HUD exists, destroys or closes each of its windows, panels and widgets,
 * nulling the fields that held them. After that it clears the global world, tutorial resources,
 * version info, cached avatar handles, screen manager, save data and record table. It closes the
 * HUD state last. Optional objects are mostly null-checked before being destroyed, and each
 * destroyed field is then set to null.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class GameResetTask implements Runnable {
	public final GameHandler game;
	public GameResetTask(GameHandler game) {
		this.game = game;
	}
	
	@Override public void run() {
		game.game.stop();
		TickCounter.instance.tickCount = 0;
		InputQueue.INSTANCE.reset((short)0, (short)0);
		final HudScreen hud = HudScreen.instance;
		if (hud != null) {
			hud.closeShopDialog();
			if (hud.overlay != null) {
				hud.overlay.destroy();
				hud.overlay = null;
			}
			hud.closeAbilityWindow();
			if (hud.console != null) {
				hud.console.destroy();
				hud.console = null;
			}
			if (!hud.windows.isEmpty()) {
				// The values are copied first because removeWindow changes hud.windows while the
				// loop runs.
				final ArrayList<CardWindow> windows = new ArrayList<CardWindow>(hud.windows.values());
				for (CardWindow entry : windows) {
					hud.removeWindow(entry.card.key);
				}
			}
			if (!hud.popups.isEmpty()) {
				// Same copy-first pattern over the keys. A key whose popup is null is left in the
				// map.
				final ArrayList<String> popups = new ArrayList<String>(hud.popups.keySet());
				for (String key : popups) {
					final PopupWidget window = (PopupWidget) hud.popups.get(key);
					if (window != null) {
						window.destroy();
						hud.popups.remove(key);
					}
				}
			}
			if (!hud.chatWindows.isEmpty()) {
				// The keys are copied again, since closeChatWindow changes hud.chatWindows.
				final ArrayList<CacheKey2> windows = new ArrayList<CacheKey2>(hud.chatWindows.keySet());
				for (CacheKey2 key : windows) {
					hud.closeChatWindow(key);
				}
			}
			hud.closeActionBar();
			if (hud.notice != null) {
				hud.notice.destroy();
				hud.notice = null;
				// Input is restored only when a notice was actually open.
				GameRoot.instance.restoreInput();
			}
			hud.resetDialogs();
			hud.closeMapWindow();
			if (hud.minimap != null) {
				hud.minimap.destroy();
				hud.minimap = null;
			}
			if (hud.tableView != null) {
				hud.tableView.destroy();
				hud.tableView = null;
			}
			hud.closeFrame();
			hud.resetPanels();
			if (hud.bottomBar != null) {
				hud.bottomBar.destroy();
				hud.bottomBar = null;
			}
			hud.closeEncounterFrame();
			hud.clearPendingWindows();
			if (hud.sidePanel != null) {
				hud.sidePanel.destroy();
				hud.sidePanel = null;
			}
			if (hud.banner != null) {
				hud.banner.destroy();
				hud.banner = null;
			}
			if (hud.overlayBar != null) {
				hud.overlayBar.destroy();
				hud.overlayBar = null;
			}
			if (hud.statusBar != null) {
				hud.statusBar.destroy();
				hud.statusBar = null;
			}
			if (hud.imageFrame != null) {
				hud.imageFrame.destroy();
				hud.imageFrame = null;
			}
			if (hud.popup != null) {
				hud.popup.destroy();
				hud.popup = null;
			}
			if (hud.tooltipWidget != null) {
				hud.tooltipWidget.destroy();
				hud.tooltipWidget = null;
			}
			hud.resetWidgets();
			if (hud.menu != null) {
				hud.menu.destroy();
				hud.menu = null;
			}
			if (hud.miniPanel != null) {
				hud.miniPanel.destroy();
				hud.miniPanel = null;
			}
			if (hud.chatBox != null) {
				hud.chatBox.destroy();
				hud.chatBox = null;
			}
			if (hud.hotkeyBar != null) {
				hud.hotkeyBar.destroy();
				hud.hotkeyBar = null;
			}
			if (hud.notificationsWindow != null) {
				hud.notificationsWindow.destroy();
				hud.notificationsWindow = null;
			}
			hud.resetLayout();
		}
		// The screen fades to black (500 ms, from the brighter of the black and white levels)
		// before the world and version info are cleared.
		SolidTextures.getInstance().transferAndClear(500, true);
		GameGlobals.stageHolder = null;
		// The world is disposed before its global is cleared; the field is nulled even when it was
		// already null.
		if (GameGlobals.gameWorld != null) {
			GameGlobals.gameWorld.dispose();
		}
		GameGlobals.gameWorld = null;
		if (GameGlobals.tutorialState.battleView != null) {
			GameGlobals.tutorialState.battleView.dispose();
			GameGlobals.tutorialState.battleView = null;
		}
		if (GameGlobals.tutorialState.activeStep != null) {
			// The active step is finished before it is dropped, and it is nulled even if it was
			// already null.
			GameGlobals.tutorialState.activeStep.finish();
		}
		GameGlobals.tutorialState.activeStep = null;
		GameGlobals.tutorialState.setListener(null);
		if (GameGlobals.tutorialState.textures != null) {
			GameGlobals.tutorialState.textures.dispose();
			GameGlobals.tutorialState.textures = null;
		}
		if (GameGlobals.tutorialState.fonts != null) {
			GameGlobals.tutorialState.fonts.dispose();
			GameGlobals.tutorialState.fonts = null;
		}
		if (GameGlobals.tutorialState.root.primaryWidget != null) {
			GameGlobals.tutorialState.root.primaryWidget.destroy();
			GameGlobals.tutorialState.root.primaryWidget = null;
		}
		if (GameGlobals.tutorialState.root.secondaryWidget != null) {
			GameGlobals.tutorialState.root.secondaryWidget.destroy();
			GameGlobals.tutorialState.root.secondaryWidget = null;
		}
		GameGlobals.versionInfo = null;
		// Reset every cached handle before dropping it.
		if (GameGlobals.profile.avatarCache != null) {
			// Removing through the iterator empties the cache during the walk, so no separate
			// clear is needed.
			final Iterator<? extends Map.Entry<?, ? extends Handle>> entries = GameGlobals.profile.avatarCache.entries.entrySet().iterator();
			while (entries.hasNext()) {
				final Handle map = entries.next().getValue();
				map.lastAccess = -1L;
				map.active = false;
				map.dirty = false;
				entries.remove();
			}
		}
		GameGlobals.screenManager.reset();
		GameGlobals.saveData.clear();
		// The table is cleared while holding its own lock, so other code synchronizing on it sees
		// it either before or after the clear.
		synchronized (RecordTable2.INSTANCE) {
			RecordTable2.INSTANCE.entries.clear();
		}
		// The default key goes back to CacheKey2.ZERO rather than null.
		EntityManager2.defaultKey = CacheKey2.ZERO;
		if (GameGlobals.hudState != null) {
			GameGlobals.hudState.close();
		}
	}
}
