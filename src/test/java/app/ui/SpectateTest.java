package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Spectate a battle: another player in the world (the one the stand-in plays) is fighting a wild
 * battle; "/spectate NAME" typed in chat asks the server to watch it by its key, and the battle
 * comes up as watched: no move to choose, its moves played as they come, until it is over and its
 * screen goes.
 */
class SpectateTest {
    @Test
    void anotherPlayersBattleIsWatchedToItsEnd() throws Exception {
        InWorld.client();
        String name = InWorld.server.spectators.player.name;
        InWorld.pumpUntil(() -> GameGlobals.gameWorld.findPlayerByName(name) != null);
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.input.setText("/spectate " + name);
        chat.send();
        TutorialState game = GameGlobals.tutorialState;
        InWorld.pumpUntil(() -> game.battleView != null);
        BattleScreen2 screen = game.battleView.hud;
        Battle battle = screen.battle;
        assertTrue(battle.spectator);
        // The watched player's side: its trainer is the player asked for.
        assertEquals(InWorld.server.spectators.player.id, ((BuildingNode) battle.actors[0]).cacheKey.value);
        Unit wild = battle.getTile(battle.getOtherIndex(), (byte) 0);
        assertTrue(wild.getHp() > 0);
        // The moves play as they come, the wild one's last, until the battle is over.
        BattleTest.play(() -> wild.getHp() == 0 && battle.ready);
        assertFalse(screen.active);
        BattleTest.play(() -> game.battleView == null);
        assertNull(GameGlobals.stageHolder);
    }
}
