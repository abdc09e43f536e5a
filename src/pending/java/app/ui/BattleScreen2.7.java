package app.ui;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;

public class BattleScreen2 extends Widget3 {
    // --- Fields ---
    public final GameRoot battleScene;
    public final BackgroundWidget background;
    public final Battle battle;
    public final ActionButton screen;
    public final TableView actionPanel2;
    public final TableView bottomPanel;
    public final TableView bottomPanel2;
    public final BallCounterPanel[] playerSlots;
    public final Command2 ballCountWidget;
    public final Command2 backButton;
    public final Anchor battleMusic;
    public BattlePanel actionMenu;
    public BattlePanel2 mainButton;
    public Command2 bottomLeftWidget;
    public Command2 bottomAnchor;
    public Command2 actionButton2;
    public Command2 leftPanel;
    public Command2 actionButton;
    public Command2 extraAnchor;
    public final Command2 cancelAnchor;
    public final SizedPanel cancelTarget;
    public final Button confirmButton;
    public final TypewriterText battleText;
    public final Widget3 frame;
    public final TextLabel[] leftHud;
    public final Badge[] leftBadges;
    public final TextLabel hudText;
    public final TextLabel bottomBar;
    public final Condition[] iconSlots;
    public Dialog dialog;
    public ButtonWidget2 extraPanel;

    public CardSelection pendingMove;
    public CardSelection activeUnit;
    public MonsterFrame[] buttons2;
    public MonsterFrame[] buttons3;
    public final Command2[] moveButtons;
    public final UnitPanel[] unitPanels;

    public Button[] mapPanels;
    public final LinkedList actionQueue; // queued narration entries
    public Action2 activeOverlay;
    public boolean active;

    public final void showMessage(final String message) {
        // The message argument is not passed on; this always queues an empty text with no
        // callback.
        this.queueMessages("", "", null);
    }

    public final void queueMessages(final String text, final String push_message, final Runnable callback) {
        final Hint hint;
        String text2 = text;
        // Formatting only runs when the text widget has a hint; otherwise the raw text is split as
        // it stands.
        if ((hint = this.battleText.hint) != null) {
            text2 = TextFormatter.format(GameConfig.chooseFontMode(), text2, hint, this.screen.getLanguage(), 2);
        }
        final String[] split;
        // Each blank-line-separated paragraph becomes its own queue entry, so a message of three
        // paragraphs adds three entries to actionQueue.
        for (int length = (split = text2.split("\n\n")).length, i = 0; i < length; ++i) {
            final String paragraph = split[i];
            // Text for the message log, with {...} tags removed
            final String plain = paragraph.replaceAll("\\{[^\\}]+\\}", "");
            // Displayed text: each [#..]...[#..] span reduced to its inner text
            final String displayText = paragraph.replaceAll("(?s)\\[#(.*?)\\](.*?)\\[#(.*?)\\]", "$2");
            final TypewriterText battleText = this.battleText;
            // The first callback sends the plain text to the message log in battle mode, or
            // push_message instead when that is non-empty. Nothing is sent when the plain text
            // came out empty after tag removal. The second slot holds the caller's callback, which
            // may be null.
            final Runnable[] callbacks = {() -> {
                String container = plain;
                if (!container.isEmpty()) {
                    GameClient versionInfo = GameGlobals.versionInfo;
                    if (push_message.length() > 0) {
                        container = push_message;
                    }
                    versionInfo.sendSystemMessage(container, Channels.BATTLE);
                }
            }, callback};
            final NamedTaskBatch entry = new NamedTaskBatch(displayText, battleText, callbacks);
            this.actionQueue.add(entry);
        }
    }

    /**
     * Handles plan node type codes 0 to 3 and returns false for null or any other code. Type 2
     * returns true even when its category, entry or text index is missing; in that case it queues
     * nothing or an empty text.
     */
    public final boolean handleAction(final PlanNode p) {
        if (p == null) return false;
        switch (p.getTypeCode()) {
            case 0: {
                // Message
                String text = MessageFormatter.format(p.getPriority(), p.getSubItems());
                this.queueDialogue(text, "", null);
                return true;
            }
            case 1: {
                // Localized text
                String text = TextResolver.INSTANCE.resolveTexts(p.getVariant(), p.getPoints());
                this.queueDialogue(text, "", null);
                return true;
            }
            case 2: {
                // Item entry
                ItemSlots dat = ItemSlots.INSTANCE;
                PlanJoin join = (PlanJoin) p;
                int categoryIdx = join.groupIndex;
                // The group index is range-checked, so an out-of-range index counts as handled and
                // queues nothing.
                ItemEntry category = (categoryIdx >= 0 && categoryIdx < dat.entries.length) ? dat.entries[categoryIdx] : null;
                if (category == null) return true;
                ItemVariant entry = (ItemVariant) category.entriesById.get(join.entryKey);
                if (entry == null) return true;
                String text = "";
                int si = join.variantIndex;
                // An out-of-range variant index leaves the text empty, but an empty dialogue is
                // still queued.
                if (si >= 0 && si < entry.textIds.length) {
                    text = TextResolver.INSTANCE.resolveTexts(entry.textGroup, entry.textIds[si]);
                }
                this.queueDialogue(text, "", null);
                return true;
            }
            case 3: {
                // Formatted text
                String text = Text.format(((PlanFilter) p).id, ((PlanFilter) p).arg1, ((PlanFilter) p).arg2, ((PlanFilter) p).arg3, Text.defaultStyle);
                this.queueDialogue(text, "", null);
                return true;
            }
        }
        return false;
    }

    /**
     * The screen is idle only when no narration is queued and any overlay has finished. A null
     * overlay counts as finished.
     */
    public final boolean isIdle() {
        resetStuckRender();
        return this.actionQueue.isEmpty() && (this.activeOverlay == null || this.activeOverlay.isComplete());
    }

    /**
     * Setting the same state again returns at once, so repeated calls do not re-run the visibility
     * and layout work.
     */
    public final void setActive(final boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        this.bottomLeftWidget.onVisibilityChanged(active);
        this.bottomAnchor.onVisibilityChanged(active);
        this.actionButton2.onVisibilityChanged(active);
        this.leftPanel.onVisibilityChanged(active);
        // The back and music controls also depend on what the battle allows, so they stay hidden
        // during the active phase when retreat or control is not permitted.
        this.backButton.onVisibilityChanged(active && this.battle.canRetreat());
        this.battleMusic.onVisibilityChanged(active && this.battle.canControl());
        // The extra control needs eight or more player badges.
        if (this.extraAnchor != null) this.extraAnchor.onVisibilityChanged(active && GameGlobals.gameWorld.player.badgeCount >= 8);
        if (this.battle.rules == ActorType.CATCH) {
            if (this.battle.mode == TagType.LIST_TAG) {
                this.actionButton.onVisibilityChanged(active);
            } else {
                // Outside the list mode, the action button also needs an active unit whose status
                // is not 1.
                this.actionButton.onVisibilityChanged(this.activeUnit != null && this.activeUnit.status != 1 && active);
            }
        }
        // The battle text and the command widgets are shown in turn: the text is visible only
        // while the screen is inactive.
        this.battleText.onVisibilityChanged(!active);
        if (!((Widget3) this.battleText).visible) {
            // Once the text is hidden it is cleared with the largest index, so stale narration
            // does not show when it appears again.
            this.battleText.setText(Integer.MAX_VALUE, "");
        }
        this.background.setActiveState(active);
        if (active) {
            this.updateActionButton();
            this.updateRunButton();
            if (this.battle.rules == ActorType.PVP) {
                // In PVP, panels of every non-null unit with a status condition are hidden. A
                // finished battle also hides the bottom controls and ball counters, then submits.
                Arrays.stream(this.battle.units).flatMap(Arrays::stream)
                        .filter(Objects::nonNull)
                        .filter(BattleScreen2::hasStatusCondition)
                        .forEach(this::hideUnitPanel);
                if (this.battle.isOver()) {
                    this.bottomLeftWidget.onVisibilityChanged(false);
                    this.bottomAnchor.onVisibilityChanged(false);
                    for (final BallCounterPanel t2 : this.playerSlots) {
                        t2.setAllVisible(false);
                    }
                    this.onSubmit();
                }
            }
            // Touch and mobile devices pass all map panels, while desktop passes only the first
            // half. With 6 panels, that is 6 versus 3.
            this.setButtons(this.mapPanels, GameGlobals.isTouchOrMobile() ? this.mapPanels.length : this.mapPanels.length / 2, false, true);
        }
        this.resetLayout();
    }

    // ========================================================================
    //  updateMobileState — adjust mobile panel visibility
    // ========================================================================

    public final void updateMobileState() {
        // On desktop the main button is removed from the tree and dropped. On touch devices it is
        // only dropped while a dialog is open, and the popup is cleared.
        if (!GameGlobals.isTouchOrMobile()) {
            if (this.mainButton != null) {
                this.removeChild(this.mainButton);
                this.mainButton = null;
            }
        } else {
            if (this.dialog != null) {
                this.mainButton = null;
                this.clearPopup();
            }
        }
    }

    // ========================================================================
    //  Layout
    // ========================================================================

    @Override
    public void layout() {
        int panelH = 115;
        int panelW, bottomY, offsetX, ptrTop;
        // Touch layout fills the whole screen with a 160-high panel. Other layouts use the scaled
        // battle viewport centered horizontally, with a 50*uiScale top margin. Example: a 1280
        // screen with a 960 viewport gives offsetX 160; with uiScale 1.5, ptrTop is 75 and bottomY
        // grows by 75.
        if (GameGlobals.isTouchOrMobile() && this.battle.mode != TagType.FLOAT_TAG) {
            panelH = 160;
            panelW = GameGlobals.tutorialState.getScreenWidth();
            bottomY = GameGlobals.tutorialState.getScreenHeight();
            offsetX = 0;
            ptrTop = 0;
        } else {
            ViewportScaler.updateViewportSize(GameConfig.battleSize, true);
            panelW = ViewportScaler.maxWidth;
            bottomY = ViewportScaler.maxHeight;
            offsetX = (GameGlobals.tutorialState.getScreenWidth() - panelW) / 2;
            ptrTop = (int) Math.ceil(GameGlobals.tutorialState.uiScale * 50.0f);
            bottomY += ptrTop;
        }
        // The loop bound is playerSlots.length, so unitPanels must have at least as many entries.
        for (byte i = 0; i < this.playerSlots.length; i++) {
            if (GameGlobals.isTouchOrMobile()) {
                this.unitPanels[i].setSize(325, 32);
            } else {
                this.unitPanels[i].pack();
            }
            // The opposing side's panel goes to the top right. Every other panel goes to the
            // bottom left, 160 above the bottom edge, plus another 100 on touch devices.
            if (i == this.battle.getOtherIndex()) {
                if (GameGlobals.isTouchOrMobile()) {
                    this.unitPanels[i].setPosition(offsetX + panelW - ((Widget3) this.unitPanels[i]).width, ptrTop + 200);
                } else {
                    this.unitPanels[i].setPosition(offsetX + panelW - ((Widget3) this.unitPanels[i]).width, ptrTop + 100);
                }
            } else {
                this.unitPanels[i].setPosition(offsetX, bottomY - 160 - (GameGlobals.isTouchOrMobile() ? 100 : 0));
            }
        }
        if (GameGlobals.isTouchOrMobile() && this.battle.mode != TagType.FLOAT_TAG) {
            this.screen.setSize(GameGlobals.tutorialState.getScreenWidth(), GameGlobals.tutorialState.getScreenHeight());
            this.screen.pack();
            this.screen.setPosition(0, 0);
            final int screenW = GameGlobals.tutorialState.getScreenWidth();
            final int screenH = GameGlobals.tutorialState.getScreenHeight();
            this.actionPanel2.setSize(screenW, screenH);
            this.actionPanel2.setPreferredSize(screenW, screenH);
            this.actionPanel2.setMaxSize(screenW, screenH);
            this.actionPanel2.setPosition(0, 0);

            for (Command2 widget : this.moveButtons) {
                widget.pack();
            }
        } else {
            final int panelY = bottomY - panelH;
            this.screen.setSize(panelW, panelH);
            this.screen.setPosition(offsetX, panelY);
            this.actionPanel2.setSize(panelW, panelH);
            this.actionPanel2.setPosition(offsetX, panelY);
            this.bottomPanel.setSize(panelW, panelH);
            this.bottomPanel.setPosition(offsetX, panelY);
            final int menuH = FontSettings.bigCJKFontSizes() ? 265 : 250;
            this.actionMenu.setSize(panelW, menuH);
            this.actionMenu.setPosition(offsetX, bottomY - menuH);
            final BattlePanel ut = this.actionMenu;
            // The menu keeps the panel's size and origin in these fields. With panelW 960, panelH
            // 115 and bottomY 800, it stores 960, 115, offsetX and 685.
            ut.cursorX = panelW;
            ut.cursorY = panelH;
            ut.gridCols = offsetX;
            ut.gridRows = panelY;
            this.bottomPanel2.setSize(panelW, panelH);
            this.bottomPanel2.setPosition(offsetX, panelY);
            if (this.mainButton != null) {
                this.mainButton.setSize(panelW, panelH);
                this.mainButton.setPosition(offsetX, panelY);
            }
        }
        if (GameGlobals.isTouchOrMobile() && this.battle.mode != TagType.FLOAT_TAG) {
            this.battleText.setPadding(17, 17, 7, 7);
            this.battleText.setSize(panelW, panelH);
            this.battleText.alignTo(Align.BOTTOMLEFT, 0, 0);
            final WidgetIterator it = this.screen.children.iterator();
            while (it.hasNext()) {
                ((Widget3) it.next()).pack();
            }
            // These anchors read the widths and heights of other buttons, so they must run after
            // the pack loop above.
            this.bottomLeftWidget.anchorTo(Align.BOTTOMLEFT, 0, -this.bottomAnchor.height + 25);
            this.bottomAnchor.anchorTo(Align.BOTTOMLEFT, ((Widget3) this.bottomLeftWidget).width - 25, 0);
            this.actionButton.setPosition(((Widget3) this.bottomAnchor).x + ((Widget3) this.bottomAnchor).width, ((Widget3) this.bottomAnchor).y);
            // When the right corner is reserved, the row starts one leftPanel width in from the
            // edge.
            final int n = GameConfig.reserveRightCorner ? (-((Widget3) this.leftPanel).width) : 0;
            this.leftPanel.anchorTo(Align.BOTTOMRIGHT, n, 0);
            // Buttons are laid out leftwards from the bottom-right corner
            int rightX = n - ((Widget3) this.leftPanel).width;
            this.actionButton2.anchorTo(Align.BOTTOMRIGHT, rightX, 0);
            rightX -= ((Widget3) this.actionButton2).width;
            this.backButton.anchorTo(Align.BOTTOMRIGHT, rightX, 0);
            rightX -= ((Widget3) this.backButton).width;
            if (this.extraAnchor != null) {
                this.extraAnchor.anchorTo(Align.BOTTOMRIGHT, rightX, 0);
                this.extraAnchor.setMaxSize(250, 75);
            }
        } else {
            this.battleText.setAlignment(Align.TOPLEFT);
            this.battleText.setPosition(((Widget3) this.screen).x, ((Widget3) this.screen).y);
            this.bottomLeftWidget.setPreferredSize(209, 52);
            this.bottomAnchor.setPreferredSize(209, 52);
            this.actionButton2.setPreferredSize(209, 52);
            this.leftPanel.setPreferredSize(209, 52);
            this.backButton.setPreferredSize(209, 52);
            if (this.extraAnchor != null) {
                this.extraAnchor.setMaxSize(180, 52);
            }
            for (final MonsterFrame t2 : this.buttons3) {
                t2.setPreferredSize(200, 48);
            }
        }
        for (final MonsterFrame t3 : this.buttons2) {
            t3.setPreferredSize(200, 48);
        }
        this.cancelTarget.pack();
        if (!GameGlobals.isTouchOrMobile()) {
            this.cancelTarget.setPreferredSize(128, 24);
        }
        this.cancelAnchor.pack();
        if (!GameGlobals.isTouchOrMobile()) {
            this.cancelAnchor.setPreferredSize(210, 24);
        }
        this.ballCountWidget.pack();
        // The bottom controls are centered in pairs when two are present: one 70 or 128 to the
        // left and the other to the right. A lone cancelTarget falls back to the edge, above the
        // music widget, or beside bottomAnchor.
        if (GameGlobals.isTouchOrMobile() && this.battle.mode != TagType.FLOAT_TAG && !this.battle.ended) {
            if (((Widget3) this.cancelAnchor).visible && this.battle.canRetreat()) {
                this.ballCountWidget.alignTo(Align.BOTTOM, -128, -5);
                this.cancelTarget.alignTo(Align.BOTTOM, 0, 0);
                this.cancelAnchor.alignTo(Align.BOTTOM, 128, -5);
            } else if (((Widget3) this.cancelAnchor).visible) {
                this.cancelTarget.alignTo(Align.BOTTOM, -70, 0);
                this.cancelAnchor.alignTo(Align.BOTTOM, 70, -5);
            } else if (this.battle.canRetreat()) {
                this.cancelTarget.alignTo(Align.BOTTOM, -70, 0);
                this.ballCountWidget.alignTo(Align.BOTTOM, 70, -5);
            } else if (this.pendingMove == null || this.battle.lastOccupied() < 0 || this.isBusy()) {
                this.cancelTarget.alignEdge(Align.BOTTOM);
            } else if (this.battle.canControl()) {
                this.cancelTarget.alignTo(Align.BOTTOM, 0, -this.battleMusic.height - 7);
            } else {
                this.cancelTarget.setPosition(((Widget3) this.bottomAnchor).x + ((Widget3) this.bottomAnchor).width + 4, ((Widget3) this.bottomAnchor).y - 5);
            }
        } else {
            this.cancelTarget.setPosition(this.actionPanel2.getRightEdge() - ((Widget3) this.cancelTarget).width, this.actionPanel2.getBottomEdge() - this.cancelTarget.height);
        }
        this.frame.setPosition(offsetX, ptrTop);
        this.frame.setSize(panelW, 40);
        this.hudText.setPosition(offsetX + panelW - 4, ptrTop + 90);
        this.bottomBar.setAlignment(Align.CENTER);
        this.bottomBar.setPosition(panelW / 2 + offsetX, ptrTop + 20);
        this.iconSlots[0].setPosition(offsetX + 5, ptrTop + (GameGlobals.isTouchOrMobile() ? 6 : 11));
        this.leftHud[0].setAlignment(Align.CENTER);
        // leftHud[0] is centered between the right edge of the first icon and bottomBar. It reads
        // iconSlots[0], which must already be placed above.
        this.leftHud[0].setPosition((((Widget3) this.iconSlots[0]).x + ((Widget3) this.iconSlots[0]).width + ((Widget3) this.bottomBar).x) / 2, ptrTop + 20);
        this.leftBadges[0].setPosition(((Widget3) this.leftHud[0]).x - this.leftHud[0].getTextWidth() / 2 - 50, this.leftHud[0].y + (GameGlobals.isTouchOrMobile() ? (-22) : (-15)));
        this.leftHud[1].setAlignment(Align.CENTER);
        // This reads iconSlots[1].x before the next lines position it, so it uses that icon's
        // position from the previous layout.
        this.leftHud[1].setPosition((((Widget3) this.iconSlots[1]).x + ((Widget3) this.bottomBar).x) / 2, ptrTop + 20);
        this.leftBadges[1].setPosition(this.leftHud[1].getTextWidth() / 2 + ((Widget3) this.leftHud[1]).x + 20, this.leftHud[1].y + (GameGlobals.isTouchOrMobile() ? (-22) : (-15)));
        this.iconSlots[1].setPosition(offsetX + panelW - 205, ptrTop + (GameGlobals.isTouchOrMobile() ? 6 : 11));
        this.confirmButton.pack();
        this.confirmButton.setPreferredSize(128, 24);
        this.confirmButton.setPosition(this.actionPanel2.getRightEdge() - ((Widget3) this.confirmButton).width, this.actionPanel2.getBottomEdge() - this.confirmButton.height);
        if (GameGlobals.isTouchOrMobile()) {
            this.background.anchorTo(Align.TOP, 0, 0);
        }
        if (this.extraPanel != null) {
            if (GameGlobals.isTouchOrMobile()) {
                if (this.battle.ended) {
                    this.extraPanel.setPosition(offsetX + 20, bottomY - 220);
                } else {
                    this.extraPanel.setPosition(offsetX + 20, bottomY - 260);
                }
            } else {
                this.extraPanel.setPosition(offsetX + panelW - 20, bottomY - 136);
            }
        }
        this.battleMusic.pack();
        if (!GameGlobals.isTouchOrMobile()) {
            this.battleMusic.alignEdge(Align.TOP);
        } else {
            this.battleMusic.alignTo(Align.BOTTOM, 0, -10);
        }
        // Avoid overlapping with the hotkey bar
        final HudScreen hud = this.battleScene.hud;
        // Only the desktop layout checks for the hotkey bar; on touch or mobile the bar is left
        // where it is.
        if (hud != null && !GameGlobals.isTouchOrMobile()) {
            // The boxes are flat (z is 0 on both corners), so only x and y take part in the
            // overlap test.
            final RenderBatch actionBounds = new RenderBatch();
            actionBounds.min.x = ((Widget3) this.actionButton2).x;
            actionBounds.min.y = ((Widget3) this.actionButton2).y;
            actionBounds.min.z = 0.0f;
            actionBounds.max.x = ((Widget3) this.actionButton2).x + ((Widget3) this.actionButton2).width;
            actionBounds.max.y = ((Widget3) this.actionButton2).y + ((Widget3) this.actionButton2).height;
            actionBounds.max.z = 0.0f;
            actionBounds.update();
            final RenderBatch leftBounds = new RenderBatch();
            leftBounds.min.x = ((Widget3) this.bottomLeftWidget).x;
            leftBounds.min.y = ((Widget3) this.bottomLeftWidget).y;
            leftBounds.min.z = 0.0f;
            leftBounds.max.x = ((Widget3) this.bottomLeftWidget).x + ((Widget3) this.bottomLeftWidget).width;
            leftBounds.max.y = ((Widget3) this.bottomLeftWidget).y + ((Widget3) this.bottomLeftWidget).height;
            leftBounds.max.z = 0.0f;
            leftBounds.update();
            final RenderBatch panelBounds = new RenderBatch();
            panelBounds.min.x = ((Widget3) this.leftPanel).x;
            panelBounds.min.y = ((Widget3) this.leftPanel).y;
            panelBounds.min.z = 0.0f;
            panelBounds.max.x = ((Widget3) this.leftPanel).x + ((Widget3) this.leftPanel).width;
            panelBounds.max.y = ((Widget3) this.leftPanel).y + ((Widget3) this.leftPanel).height;
            panelBounds.max.z = 0.0f;
            panelBounds.update();
            final HotkeyBar hotkeyBar = hud.hotkeyBar;
            final RenderBatch hotkeyBounds = new RenderBatch();
            hotkeyBounds.min.x = hotkeyBar.x;
            hotkeyBounds.min.y = hotkeyBar.y;
            hotkeyBounds.min.z = 0.0f;
            hotkeyBounds.max.x = hotkeyBar.x + hotkeyBar.size.x;
            hotkeyBounds.max.y = hotkeyBar.y + hotkeyBar.size.y;
            hotkeyBounds.max.z = 0.0f;
            hotkeyBounds.update();
            // Nudges the hotkey bar one pixel down and left per pass, each axis clamped at 0,
            // until it clears all three button bounds. The loop stops once the bar sits at (0,0)
            // even if it still overlaps, so it cannot spin forever. Example: a bar at (3,10) moves
            // to (2,9), (1,8), (0,7), then only y keeps falling.
            while (actionBounds.overlaps(hotkeyBounds) || leftBounds.overlaps(hotkeyBounds) || panelBounds.overlaps(hotkeyBounds)) {
                if (hotkeyBar.x <= 0 && hotkeyBar.y <= 0) {
                    break;
                }
                hotkeyBar.setPosition(Math.max(hotkeyBar.x - 1, 0), Math.max(hotkeyBar.y - 1, 0));
                // The bounds must be rebuilt from the new position after each move, or the overlap
                // test would keep checking the old box.
                hotkeyBounds.min.x = hotkeyBar.x;
                hotkeyBounds.min.y = hotkeyBar.y;
                hotkeyBounds.min.z = 0.0f;
                hotkeyBounds.max.x = hotkeyBar.x + hotkeyBar.size.x;
                hotkeyBounds.max.y = hotkeyBar.y + hotkeyBar.size.y;
                hotkeyBounds.max.z = 0.0f;
                hotkeyBounds.update();
            }
        }
    }
}
