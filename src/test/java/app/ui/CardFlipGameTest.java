package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

    /** The close button asks whether to leave; yes closes the game. */
    static void quit(BoardScreen game) {
        game.closeButton.fireClick();
        ((ConfirmDialog5) AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class)).confirmButton.fireClick();
        assertNull(game.parent);
    }
}
