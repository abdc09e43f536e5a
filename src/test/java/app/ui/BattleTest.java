package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Battles;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * Fight a battle: the server command "//battle" typed in chat starts a wild battle; its screen
 * comes up, the unit is asked for its move, the fight button offers the moves, the move chosen
 * goes to the server and its answer plays out, turn by turn, until the battle is over and its
 * screen goes.
 */
class BattleTest {
    @Test
    void aWildBattleIsFoughtToItsEnd() throws Exception {
        fight();
        assertNull(GameGlobals.stageHolder);
        assertNull(InWorld.root.primaryWidget);
    }

    /** Run from a wild battle: the run button, its warning confirmed, ends the battle with the wild one unhurt. */
    @Test
    void aWildBattleIsLeftByRunning() throws Exception {
        BattleScreen2 screen = start("//battle");
        Unit wild = screen.battle.getTile(screen.battle.getOtherIndex(), (byte) 0);
        screen.leftPanel.fireClick();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        play(() -> screen.battle.ready);
        assertEquals(Battles.WILD_HP, wild.getHp());
        play(() -> GameGlobals.tutorialState.battleView == null);
    }

    /** The return button: shown while the move list is up, it takes the list down and the run button comes back. */
    @Test
    void theReturnButtonLeavesTheMoveList() throws Exception {
        BattleScreen2 screen = start("//battle");
        screen.bottomLeftWidget.fireClick();
        play(() -> screen.cancelTarget.visible);
        assertFalse(screen.leftPanel.visible);
        screen.cancelTarget.fireClick();
        play(() -> screen.leftPanel.visible);
        assertFalse(screen.actionPanel2.visible);
        runAway(screen);
    }

    /** A click on the field that no button takes, with the move list up, leaves the battle on screen; a move goes on with it. */
    @Test
    void aClickOnTheFieldLeavesTheBattleUp() throws Exception {
        BattleScreen2 screen = start("//battle");
        screen.bottomLeftWidget.fireClick();
        clickOnTheField(screen);
        assertTrue(screen.moveButtons[0].visible);
        screen.moveButtons[0].fireClick();
        runAway(screen);
    }

    /** A button's release on the screen where none of its widgets stands: the battle's screen stays on the root. */
    static void clickOnTheField(BattleScreen2 screen) throws InterruptedException {
        // Once the screen's queued actions have run, as they have by the time a player clicks.
        play(() -> screen.activeOverlay == null);
        Event2 click = new Event2();
        click.type = Event2.MOUSE_BTNUP;
        // Where none of its widgets stands (the harness lays none out: they stand at 0, 0).
        click.x = click.y = -1;
        screen.handleEvent(click);
        assertSame(InWorld.root, screen.parent);
        assertSame(screen, InWorld.root.primaryWidget);
    }

    /** Switch: the switch button lists the party; the second monster goes in for the first, which takes the wild one's move no more. */
    @Test
    void aMonsterIsSwitchedIn() throws Exception {
        BattleScreen2 screen = start("//battle");
        Battle battle = screen.battle;
        Unit first = battle.getTile(battle.getNormalizedMode(), (byte) 0);
        // Its HP as the party holds it (another battle may have left it hurt).
        short hp = first.getHp();
        screen.bottomAnchor.fireClick();
        assertEquals(first.getKey(), screen.moveFrames[0].monster.key);
        // The list's maximum HP is the server's (worked out from the level the record gives).
        assertEquals(Battles.OWN_HP, screen.moveFrames[0].monster.effects.statFor(Cell2.HP));
        CacheKey2 second = screen.moveFrames[1].monster.key;
        screen.moveFrames[1].fireClick();
        play(() -> second.equals(battle.getTile(battle.getNormalizedMode(), (byte) 0).getKey()));
        Unit in = battle.getTile(battle.getNormalizedMode(), (byte) 0);
        // The wild one's answer hits the monster switched in.
        play(() -> in.getHp() < Battles.OWN_HP);
        assertEquals(hp, first.getHp());
        runAway(screen);
    }

    /**
     * The bag in a wild battle: the item button opens the item panel on its medicine tab, not the
     * team sheet; the medicine picked there (1019, which data/data.pak gives a battle use) is used
     * on the monster hurt by a turn before, by the confirm key: the server spends one and gives its HP back.
     */
    @Test
    void theBagButtonOpensTheItemPanel() throws Exception {
        BattleScreen2 screen = start("//battle");
        Battle battle = screen.battle;
        Unit own = battle.getTile(battle.getNormalizedMode(), (byte) 0);
        screen.bottomLeftWidget.fireClick();
        screen.moveButtons[0].fireClick();
        play(() -> own.getHp() < Battles.OWN_HP && screen.active);
        screen.actionButton2.fireClick();
        assertTrue(screen.actionMenu.visible);
        assertEquals(Category3.MEDICINE, screen.actionMenu.currentTab);
        assertNull(screen.bagDialog);
        ItemGroup medicine = screen.actionMenu.entries[screen.actionMenu.index].slot;
        assertEquals(1019, medicine.owner.id);
        Descriptor2 stack = medicine.first;
        int count = stack.info.level;
        // The confirm key uses it, as the panel's confirm button does.
        HudTest.press(Suit.CONFIRM.getKeycode());
        play(() -> own.getHp() == Battles.OWN_HP);
        InWorld.pumpUntil(() -> stack.info.level == count - 1);
        runAway(screen);
    }

    /**
     * The keys during a battle: the HUD's window keys (the trainer card, the incubator) open nothing
     * under its screen, its own keys take their part (the confirm key opens the move list), and
     * Enter gives the chat line the keys, which takes the typing.
     */
    @Test
    void theHudsWindowKeysWaitDuringABattle() throws Exception {
        BattleScreen2 screen = start("//battle");
        HudScreen hud = InWorld.root.hud;
        HudTest.press(Suit.TRAINER.getKeycode());
        HudTest.press(GameConfig.incubatorKey);
        assertNull(hud.resizableWindow);
        assertNull(AddonUtils.findType(hud, PromptHost.class));
        play(() -> screen.isIdle());
        HudTest.press(Suit.CONFIRM.getKeycode());
        assertTrue(screen.moveButtons[0].visible);
        HudTest.press(com.badlogic.gdx.Input.Keys.ENTER);
        assertTrue(hud.chatPanel.input.hasFocus());
        hud.chatPanel.input.setText("");
        InWorld.key(Suit.TRAINER.getKeycode(), true);
        GameGlobals.inputState.eventQueue.push('t', System.nanoTime());
        InWorld.key(Suit.TRAINER.getKeycode(), false);
        InWorld.frame();
        assertEquals("t", hud.chatPanel.input.getText());
        hud.chatPanel.closeInput();
        screen.cancelTarget.fireClick();
        runAway(screen);
    }

    /** A trainer battle: "//battle trainer" puts the trainer's monster against the party, fought to its end. */
    @Test
    void aTrainerBattleIsFoughtToItsEnd() throws Exception {
        BattleScreen2 screen = start("//battle trainer");
        Battle battle = screen.battle;
        assertEquals(Battles.TRAINER_NAME, battle.getSlot(battle.getOtherIndex()).getName());
        assertTrue(battle.trainer);
        Unit theirs = battle.getTile(battle.getOtherIndex(), (byte) 0);
        while (!battle.ready) {
            screen.bottomLeftWidget.fireClick();
            short hp = theirs.getHp();
            screen.moveButtons[0].fireClick();
            play(() -> theirs.getHp() < hp);
            play(() -> screen.active || battle.ready);
        }
        assertEquals(0, theirs.getHp());
        play(() -> GameGlobals.tutorialState.battleView == null);
    }

    /** A safari battle ("//battle safari"): balls are thrown until one catches the wild one, which joins the party. */
    @Test
    void aWildMonsterIsCaughtByABall() throws Exception {
        BattleScreen2 screen = start("//battle safari");
        Battle battle = screen.battle;
        CacheKey2 wild = battle.getTile(battle.getOtherIndex(), (byte) 0).getKey();
        SlotCollection party = GameGlobals.versionInfo.getSlot(Config.PARTY);
        assertEquals(Text.get(5108), screen.bottomLeftWidget.text);
        while (!battle.ready) {
            screen.bottomLeftWidget.fireClick();
            play(() -> screen.active || battle.ready);
        }
        InWorld.pumpUntil(() -> party.findByKey(wild) != null);
        play(() -> GameGlobals.tutorialState.battleView == null);
    }

    /** Leaves the battle by the run button, its warning confirmed, until its screen has gone. */
    static void runAway(BattleScreen2 screen) throws InterruptedException {
        play(() -> screen.active);
        screen.leftPanel.fireClick();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        play(() -> GameGlobals.tutorialState.battleView == null);
    }

    /** Starts a battle by its server command, and waits until the player's unit is asked for its choice; the battle's screen. */
    static BattleScreen2 start(String command) throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.input.setText(command);
        chat.send();
        TutorialState game = GameGlobals.tutorialState;
        InWorld.pumpUntil(() -> game.battleView != null);
        BattleScreen2 screen = game.battleView.hud;
        play(() -> screen.active);
        return screen;
    }

    /** Fights a wild battle as the player does, until it is over and its screen has gone; the wild unit. */
    static Unit fight() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.input.setText("//battle");
        chat.send();
        TutorialState game = GameGlobals.tutorialState;
        InWorld.pumpUntil(() -> game.battleView != null);
        BattleScreen2 screen = game.battleView.hud;
        Battle battle = screen.battle;
        assertSame(screen, InWorld.root.primaryWidget);
        Unit wild = battle.getTile(battle.getOtherIndex(), (byte) 0);
        play(() -> screen.active);
        // Both sides' cards (name, level, HP bar) show once their monsters are out.
        assertTrue(screen.playerSlots[battle.getOtherIndex()].ballViews[0].visible);
        assertTrue(screen.playerSlots[battle.getNormalizedMode()].ballViews[0].visible);
        for (int left = 35; ; left--) {
            play(() -> screen.active || battle.ready);
            if (battle.ready) {
                break;
            }
            assertEquals(battle.getNormalizedMode(), screen.pendingMove.side);
            screen.bottomLeftWidget.fireClick();
            assertTrue(screen.moveButtons[0].visible);
            assertEquals(1, screen.activePokemon[0].speciesId);
            // The PP left, one fewer each turn, of the move's full PP (data/data.pak's move 1: 35).
            assertTrue(screen.moveButtons[0].getHint().endsWith(" " + left + " / 35"), screen.moveButtons[0].getHint());
            short hp = wild.getHp();
            int share = wild.getHpPercent();
            screen.moveButtons[0].fireClick();
            play(() -> wild.getHp() < hp);
            assertTrue(wild.getHpPercent() < share);
        }
        assertEquals(0, wild.getHp());
        play(() -> game.battleView == null);
        return wild;
    }

    /** Runs frames until the condition holds; the battle's texts stay up a while each (at most 30 s). */
    static void play(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            InWorld.pump();
            frame();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean(), "not reached in time");
    }

    /**
     * One frame of the render loop: the clock, the game area (the battle view) and the battle's
     * screen, whose view isn't drawn (no window: the harness's game area has no batch).
     */
    static void frame() {
        // The game clock at the real time, never back (other tests may have run it on).
        Clock.advance(Math.max(Clock.now, System.currentTimeMillis() - Clock.startTime));
        ServiceRegistry.assetLoader.deltaTime = 0.02f;
        GameGlobals.tutorialState.update(0.02f, true);
        BattleViewBase view = GameGlobals.tutorialState.battleView;
        if (view != null) {
            view.dirty = true;
            view.hud.onUpdate(InWorld.root.getRoot());
        }
    }
}
