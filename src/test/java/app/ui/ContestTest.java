package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * Take part in a contest: the server command "//contest" typed in chat starts one; the contest
 * screen comes up, each round the unit is asked for its move, the button offers the moves, the
 * move chosen goes to the server, whose standings fill the rows; after the last round the result
 * plays out, the player confirms it and the contest's screen goes.
 */
class ContestTest {
    @Test
    void aContestIsPlayedToItsEnd() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.input.setText("//contest");
        chat.send();
        TutorialState game = GameGlobals.tutorialState;
        BattleTest.play(() -> game.battleView != null);
        ContestScreen screen = (ContestScreen) game.battleView.hud;
        assertSame(screen, InWorld.root.primaryWidget);
        for (int round = 1; round <= 3; round++) {
            BattleTest.play(() -> screen.active);
            BattleTest.clickOnTheField(screen);
            screen.bottomLeftWidget.fireClick();
            assertTrue(screen.moveButtons[0].visible);
            screen.moveButtons[0].fireClick();
            // The player's row shows the appeal so far (the move's power over ten, in tens, a round).
            int appeal = round * 50;
            BattleTest.play(() -> screen.teamRows[0].progressBar.targetValue == appeal);
        }
        play(screen, () -> screen.phase == 3);
        assertTrue(screen.teamIndicators[screen.teamIndex].isShown(false));
        // The result waits for the player's confirm key (or a click); the screen's own turn loop then leaves the
        // contest, and the server's end, sent again, takes its screen down (no second result).
        play(screen, () -> screen.activeOverlay instanceof PenaltyAction.WaitAction);
        PenaltyAction.WaitAction wait = (PenaltyAction.WaitAction) screen.activeOverlay;
        HudTest.press(Suit.CONFIRM.getKeycode());
        assertTrue(wait.confirmed);
        play(screen, () -> game.battleView == null);
        assertNull(GameGlobals.stageHolder);
        assertNull(InWorld.root.primaryWidget);
    }

    /**
     * BattleTest's frames, with the UI root's frame time (Event.update) and the fade of the result
     * text (set by the result), which drawing it steps on (Widget3.paint; no window draws here); at
     * most 60 s.
     */
    static void play(ContestScreen screen, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            InWorld.pump();
            BattleTest.frame();
            InWorld.root.getRoot().lastUpdateTime = System.currentTimeMillis();
            if (screen.resultText.fader != null) {
                screen.resultText.fader.update();
            }
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean(), "not reached in time");
    }
}
