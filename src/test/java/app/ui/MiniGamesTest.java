package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.stub.Games;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * Mini-games that the world's scripts start: the rotating-tile puzzle (script command 14) and the
 * picture board (command 15). The player plays each on the HUD; its end answers the script on its
 * slot. The DS art they show is blank (no DS image here).
 */
class MiniGamesTest {
    @Test
    void thePuzzleSolvedAnswersItsScript() throws Exception {
        InWorld.client();
        Map<Byte, Byte> answers = answers();
        PuzzleScreen puzzle = open("//puzzle 0", PuzzleScreen.class);
        Event ui = (Event) InWorld.area.area;
        ui.update();
        // Variant 0 moves four tiles off their cells and turns them: each is carried home (column,
        // row to column, row) and turned upright (quarter turns).
        int[][] moves = {{1, 4, 3, 1, 1}, {1, 1, 3, 2, 3}, {5, 5, 2, 3, 3}, {6, 2, 4, 3, 2}};
        for (int[] move : moves) {
            cursorTo(puzzle, move[0], move[1]);
            key(GameConfig.keyA);
            cursorTo(puzzle, move[2], move[3]);
            key(GameConfig.keyB);
            for (int turn = 0; turn < move[4]; turn++) {
                key(Suit.rotateRight.getKeycode());
            }
        }
        float step = ServiceRegistry.assetLoader.deltaTime;
        ServiceRegistry.assetLoader.deltaTime = 0.1f;
        try {
            InWorld.pumpUntil(() -> {
                ui.update();
                return puzzle.parent == null;
            });
        } finally {
            ServiceRegistry.assetLoader.deltaTime = step;
        }
        InWorld.pumpUntil(() -> answers.get(Games.PUZZLE_SLOT) == 2);
    }

    @Test
    void thePuzzleClosedOnItsQuestionAnswersItsScript() throws Exception {
        InWorld.client();
        Map<Byte, Byte> answers = answers();
        PuzzleScreen puzzle = open("//puzzle 1", PuzzleScreen.class);
        Event ui = (Event) InWorld.area.area;
        ui.update();
        // Cancel, no tile held, asks; the question keeps the keys through the puzzle's frames (its
        // layout asks for them), and A (yes) closes it.
        key(Suit.cancel.getKeycode());
        ui.update();
        puzzle.invalidateLayout();
        ui.update();
        key(GameConfig.keyA);
        assertNull(puzzle.parent);
        InWorld.pumpUntil(() -> answers.get(Games.PUZZLE_SLOT) == 0);
    }

    @Test
    void thePictureBoardClosedAnswersItsScript() throws Exception {
        InWorld.client();
        Map<Byte, Byte> answers = answers();
        BoardScreen2 board = open("//pictures 1", BoardScreen2.class);
        assertEquals(5, board.tiles.length);
        // It takes the keys as it opens: the cancel key (X) closes it.
        key(Suit.cancel.getKeycode());
        assertNull(board.parent);
        InWorld.pumpUntil(() -> answers.get(Games.PICTURES_SLOT) == 0);
    }

    @Test
    void aCardClickedTurnsAndCountsItsCoins() throws Exception {
        InWorld.client();
        BoardScreen cards = open("//cards", BoardScreen.class);
        Event ui = (Event) InWorld.area.area;
        ui.update();
        // A click in the window on the first cell, as the pointer gives it (the board's overlay and
        // the screen itself lie over the cells).
        Widget3 cell = cards.gridButtons[0];
        int x = cell.x + cell.width / 2, y = cell.y + cell.height / 2;
        ui.pointerEvent(x, y, -1, false);
        ui.pointerEvent(x, y, 0, true);
        ui.pointerEvent(x, y, 0, false);
        BitFlags card = cards.gameState.board.cellAt(0, 0);
        assertEquals(true, card.disabled);
        // This board's coins are the product of the cards turned: the first card's value, or none for a 0.
        assertEquals(card.multiplier, cards.gameState.board.productOfValues());
        cards.showState();
        assertEquals("[" + card.multiplier + "]", ((TextWidget) cell).text);
        // Closed as the player quits: the close button asks, yes closes.
        cards.fireClose();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        assertNull(cards.parent);
    }

    /** The arrows move the card cursor as they point: Right to the next card of its row, Down to the row under it. */
    @Test
    void theArrowsMoveTheCardCursorTheWayTheyPoint() throws Exception {
        InWorld.client();
        BoardScreen cards = open("//cards", BoardScreen.class);
        ((Event) InWorld.area.area).update();
        key(GameConfig.keyRight);
        assertEquals("0,1", cards.gameState.cursorRow + "," + cards.gameState.cursorCol);
        key(GameConfig.keyDown);
        assertEquals("1,1", cards.gameState.cursorRow + "," + cards.gameState.cursorCol);
        cards.fireClose();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        assertNull(cards.parent);
    }

    static Map<Byte, Byte> answers() {
        return InWorld.server.miniGames.answersOf(game().inWorld());
    }

    /** The server's link of the session in the world. */
    static app.stub.GameService game() {
        return InWorld.server.games.stream().filter(g -> g.inWorld() != null).findFirst().get();
    }

    static <T extends Widget3> T open(String command, Class<T> type) throws InterruptedException {
        HudScreen hud = InWorld.root.hud;
        hud.chatPanel.input.setText(command);
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> hud.children.stream().anyMatch(type::isInstance));
        T screen = type.cast(hud.children.stream().filter(type::isInstance).findFirst().get());
        assertSame(hud, screen.parent);
        return screen;
    }

    static void cursorTo(PuzzleScreen puzzle, int col, int row) {
        for (int i = 0; i < 8 && puzzle.cursorCol != col; i++) {
            key(puzzle.cursorCol < col ? GameConfig.keyRight : GameConfig.keyLeft);
        }
        for (int i = 0; i < 6 && puzzle.cursorRow != row; i++) {
            key(puzzle.cursorRow < row ? GameConfig.keyDown : GameConfig.keyUp);
        }
        assertEquals(col + "," + row, puzzle.cursorCol + "," + puzzle.cursorRow);
    }

    static void key(int code) {
        InWorld.root.getRoot().keyEvent(code, (char) 0, true);
        InWorld.root.getRoot().keyEvent(code, (char) 0, false);
    }
}
