package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Boxes;
import org.junit.jupiter.api.Test;

/**
 * The PC box: the stand-in's "//box" opens the box window with the character's monsters. A party
 * monster dragged with the pointer into a box slot and back, and a box monster dragged over the
 * second box's tab into that box, stay where they were put after the window is closed and opened.
 */
class BoxTest {
    @Test
    void monstersDraggedIntoAndBetweenBoxesStayThere() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        TradeDialog box = open(client, hud);
        assertEquals(Boxes.START_SIZE, client.secondarySlot.size());
        InWorld.pumpUntil(() -> box.frame.slots[1].getCard() != null);

        // A party monster into the first box's sixth slot, then back into its party slot.
        Card partyMonster = box.frame.slots[1].getCard();
        drag(box.frame.slots[1], box.pages[0].items[5]);
        InWorld.pumpUntil(() -> box.pages[0].items[5].getCard() == partyMonster);
        assertNull(client.primarySlot.findByKey(partyMonster.key));
        drag(box.pages[0].items[5], box.frame.slots[1]);
        InWorld.pumpUntil(() -> client.primarySlot.findByKey(partyMonster.key) != null);
        assertEquals(1, partyMonster.owner.slotIndex);

        // A box monster from the first box, over the second box's tab, into that box's first slot.
        Card boxMonster = box.pages[0].items[0].getCard();
        ui().pointerEvent(center(box.pages[0].items[0])[0], center(box.pages[0].items[0])[1], 0, true);
        int[] tab = center(box.cells[1].content);
        ui().pointerEvent(tab[0], tab[1], -1, true);
        assertEquals(box.pages[1], box.getPanel());
        layout();
        int[] to = center(box.pages[1].items[0]);
        ui().pointerEvent(to[0], to[1], -1, true);
        ui().pointerEvent(to[0], to[1], 0, false);
        InWorld.pumpUntil(() -> boxMonster.owner.slotIndex == BoardHost.BOX_SIZE);

        // Closed and opened again, each stands where it was put.
        box.fireClose();
        InWorld.pumpUntil(() -> hud.tradeWindow == null);
        TradeDialog again = open(client, hud);
        InWorld.pumpUntil(() -> again.pages[1].items[0].getCard() != null);
        assertEquals(boxMonster.key, again.pages[1].items[0].getCard().key);
        assertNull(again.pages[0].items[0].getCard());
        assertEquals(partyMonster.key, client.primarySlot.getAt((short) 1).key);
        again.fireClose();
        InWorld.pumpUntil(() -> hud.tradeWindow == null);
    }

    /**
     * A (Z) pressed facing the PC terminal, two cells above the start, opens the box; its tabs
     * stand in rows, and its filled cells can be told from empty ones.
     */
    @Test
    void aFacingTheTerminalOpensTheBox() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        EntityData place = client.entityManager.player.template;
        InWorld.giveKeysToTheGame();
        NpcDialogTest.walk(GameConfig.keyUp, () -> place.y == Boxes.TERMINAL_Y + 1);
        NpcDialogTest.press(GameConfig.keyA);
        InWorld.pumpUntil(() -> hud.tradeWindow != null);
        TradeDialog box = hud.tradeWindow;
        layout();
        assertTrue(box.cells[BoardHost.TABS_PER_ROW].content.y > box.cells[0].content.y);
        // A cell that holds a monster looks filled (the icons are blank art); an empty one doesn't.
        InWorld.pumpUntil(() -> java.util.Arrays.stream(box.pages).anyMatch(page -> page.items[0].getCard() != null));
        layout();
        for (ListSelectionPanel page : box.pages) {
            assertEquals(page.items[0].getCard() != null ? "pc-slot-filled" : "pc-slot", page.items[0].getStyleName());
        }
        // It takes the keys as it opens: Escape closes it, as it closes the HUD's other windows.
        ui().update();
        NpcDialogTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        InWorld.pumpUntil(() -> hud.tradeWindow == null);
    }

    /**
     * The box pauses the world while it is open; closed, the steps of another player (the
     * stand-in's own, as the server relays a step) show again, each of them.
     */
    @Test
    void anotherPlayersStepsShowAfterTheBoxCloses() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.entityManager.findPlayerByName("Wren") != null);
        EntityData wren = client.entityManager.findPlayerByName("Wren").template;
        open(client, hud).fireClose();
        InWorld.pumpUntil(() -> hud.tradeWindow == null);
        short x = wren.x;
        for (int to : new int[] {x + 1, x}) {
            app.stub.GameService game = MiniGamesTest.game();
            game.link.send(game.id(ConnectionState.IN_GAME, EntityUpdatePacket.class) | 4, buffer ->
                buffer.putLong(InWorld.server.spectators.player.id).putShort((short) to).putShort(wren.y).put((byte) 3));
            InWorld.pumpUntil(() -> {
                Clock.advance(Clock.now + 100);
                InWorld.frame();
                return wren.x == to;
            });
        }
    }

    /**
     * The box hands the keys it takes as it opens on to the box shown: Right steps along its slots,
     * Down past its last row shows the next box, which takes the keys on; Escape still closes it.
     */
    @Test
    void theArrowsMoveAlongTheBoxes() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        TradeDialog box = open(client, hud);
        ui().update();
        NpcDialogTest.press(GameConfig.keyRight);
        assertEquals(1, box.pages[0].selected);
        for (int row = 0; row < 6; row++) {
            NpcDialogTest.press(GameConfig.keyDown);
        }
        assertEquals(box.pages[1], box.getPanel());
        NpcDialogTest.press(GameConfig.keyDown);
        assertEquals(box.pages[1].getRowLength(), box.pages[1].selected);
        NpcDialogTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        InWorld.pumpUntil(() -> hud.tradeWindow == null);
    }

    /** Types "//box" on the chat line and waits for the window. */
    static TradeDialog open(GameHandler client, HudScreen hud) throws Exception {
        hud.chatPanel.input.setText("//box");
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> hud.tradeWindow != null);
        TradeDialog box = hud.tradeWindow;
        assertNotNull(client.secondarySlot);
        layout();
        return box;
    }

    /** Press on one slot, move onto the other, let go there. */
    static void drag(Widget3 from, Widget3 to) throws Exception {
        int[] a = center(from);
        int[] b = center(to);
        Event ui = ui();
        ui.pointerEvent(a[0], a[1], 0, true);
        ui.pointerEvent((a[0] + b[0]) / 2, (a[1] + b[1]) / 2, -1, true);
        ui.pointerEvent(b[0], b[1], -1, true);
        ui.pointerEvent(b[0], b[1], 0, false);
        InWorld.pump();
    }

    static Event ui() {
        return InWorld.root.getRoot();
    }

    static int[] center(Widget3 widget) {
        return new int[] {widget.x + widget.width / 2, widget.y + widget.height / 2};
    }

    static void layout() {
        ui().validate();
    }
}
