package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The 5x5 card-flip coin game, which a script opens (command 3) with the player's coins: the cards
 * worth 2 and 3 turned, the board is cleared and its coins go to the server, which opens the next
 * game with them. The DS art it shows is blank (no DS image here).
 */
class CardFlipGameTest {
    @Test
    void aClearedBoardsCoinsComeBackWithTheNextGame() throws Exception {
        InWorld.client();
        BoardScreen game = MiniGamesTest.open("//cards", BoardScreen.class);
        int coins = game.gameState.score;
        Board board = game.gameState.board;
        for (int cell = 0; cell < 25; cell++) {
            if (board.cells[cell].multiplier > 1) {
                game.gridButtons[cell].fireClick();
            }
        }
        int won = board.productOfValues();
        quit(game);
        InWorld.pumpUntil(() -> InWorld.server.miniGames.coins.getOrDefault(MiniGamesTest.game().inWorld().id, 0) == coins + won);
        BoardScreen next = MiniGamesTest.open("//cards", BoardScreen.class);
        assertEquals(coins + won, next.gameState.score);
        quit(next);
    }

    /** A lost board: a tap turns all its cards, the next turns them back a column at a time (about a second) and deals a new board. */
    @Test
    void aLostBoardIsShownAndTheNextTapDealsANewOne() throws Exception {
        InWorld.client();
        BoardScreen game = MiniGamesTest.open("//cards", BoardScreen.class);
        Board lost = game.gameState.board;
        int zero = 0;
        while (lost.cells[zero].multiplier != 0) zero++;
        game.gridButtons[zero].fireClick();
        game.gridButtons[0].fireClick();
        play(0.3F);
        for (TileEffect card : game.board.cells) assertEquals(4, card.stage);
        game.gridButtons[0].fireClick();
        play(1.2F);
        assertNotSame(lost, game.gameState.board);
        quit(game);
    }

    /** The game's animations run on the world's tweens, which the harness's frames don't advance. */
    static void play(float seconds) {
        for (float t = 0; t < seconds; t += 0.05F) GameGlobals.tutorialState.tweenManager.update(0.05F);
    }

    /** The close button asks whether to leave; yes closes the game. */
    static void quit(BoardScreen game) {
        game.closeButton.fireClick();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        assertNull(game.parent);
    }
}
