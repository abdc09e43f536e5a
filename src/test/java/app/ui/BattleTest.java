package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        while (true) {
            play(() -> screen.active || battle.ready);
            if (battle.ready) {
                break;
            }
            assertEquals(battle.getNormalizedMode(), screen.pendingMove.side);
            screen.bottomLeftWidget.fireClick();
            assertTrue(screen.moveButtons[0].visible);
            assertEquals(1, screen.activePokemon[0].speciesId);
            short hp = wild.getHp();
            screen.moveButtons[0].fireClick();
            play(() -> wild.getHp() < hp);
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
