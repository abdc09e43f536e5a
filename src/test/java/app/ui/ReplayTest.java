package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Watch a battle's replay: a battle fought, its entry in the stats window asks the server for its
 * recording by the battle's key, which comes in chunks and plays the battle again, with no move to
 * choose, until it is over and the replay closes.
 */
class ReplayTest {
    @Test
    void aFoughtBattlePlaysAgainFromItsRecording() throws Exception {
        Unit fought = BattleTest.fight();
        CacheKey2 key = fought.getKey();
        HudScreen hud = InWorld.root.hud;
        hud.setHotkeysVisible(true);
        // The stats window's entry for the battle (the server sends the window no battle list).
        hud.statsWindow.sendInfoAndClose(new ActionSlot((short) 0, (short) 0, (byte) 2, key, new SlotOption[0]));
        assertNull(hud.statsWindow);
        TutorialState game = GameGlobals.tutorialState;
        InWorld.pumpUntil(() -> game.battleView != null);
        Battle replayed = game.battleView.hud.battle;
        Unit wild = replayed.getTile(replayed.getOtherIndex(), (byte) 0);
        assertNotSame(fought, wild);
        assertEquals(key, wild.getKey());
        BattleTest.play(() -> GameGlobals.hudState == null && replayed.ready);
        assertEquals(0, wild.getHp());
        // The replay's menu closed; the battle's screen goes as a server's SyncPacket with no
        // battle on takes it (the recording ends with the battle's last round).
        for (Object child : InWorld.root.children.toArray()) {
            if (child instanceof ReplayMenuScreen) {
                ((ReplayMenuScreen) child).close();
            }
        }
        new SyncPacket().apply();
    }
}
