package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.GameService;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/**
 * A duel challenge: a player's menu (the nearby players' entry) opens the challenge dialog for that
 * player; its confirm sends the challenge, which the server hands to the player of that name in the
 * world, or answers that no one of that name is there (the stand-in's own player, Wren, takes none).
 */
class DuelChallengeTest {
    @Test
    void aPlayersMenuOpensTheChallengeWhoseConfirmTheServerAnswers() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        ChatPanel chat = hud.chatPanel;
        InWorld.pumpUntil(() -> !GameGlobals.gameWorld.getEntitiesWithin(10).isEmpty());
        Event ui = HudTest.themed();
        DuelConfirmDialog duel;
        try {
            hud.bottomBar.mapButton.fireClick();
            LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1121)).fireClick();
            LogoutReconnectTest.find(InWorld.area.area, "Wren").fireClick();
            LogoutReconnectTest.find(InWorld.area.area, Text.format(220, "Wren")).fireClick();
            duel = AddonUtils.findType(GameRoot.INSTANCE, DuelConfirmDialog.class);
            // Laid out themed (the slots' titles come in posted), the rules section opened: each
            // slot's title stands on one line and confirm stays inside the window.
            InWorld.pump();
            ui.update();
            duel.tabs.toggleButton.fireClick();
            ui.update();
            for (SourceWrapper slot : duel.slots) {
                assertEquals(Text.lookup(slot.source.getNameId()), slot.screen.getText());
            }
            assertTrue(duel.y >= 0 && duel.confirmButton.y + duel.confirmButton.height <= 768, duel.y + "+" + duel.height);
        } finally {
            ui.themer = null;
        }
        assertEquals("Wren", duel.playerName);
        List<SessionRequest> before = new ArrayList<>(chat.messages);
        Text.put(GameService.NOT_ONLINE, "{00} is not in the world");
        try {
            duel.confirmButton.fireClick();
            assertNull(duel.parent);
            InWorld.pumpUntil(() -> SlashCommandTest.notices(chat, before).size() == 1);
        } finally {
            Text.table.remove(GameService.NOT_ONLINE);
        }
        assertEquals("Wren is not in the world", SlashCommandTest.notices(chat, before).get(0).text);
        NotificationsTest.dismiss();
    }

    /**
     * The challenge's own keys, as it opens: the arrows, which it doesn't answer, walk no one,
     * Escape moves them to cancel (no game menu), and the confirm key takes it.
     */
    @Test
    void theChallengeTakesItsKeys() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> !GameGlobals.gameWorld.getEntitiesWithin(10).isEmpty());
        hud.bottomBar.mapButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1121)).fireClick();
        LogoutReconnectTest.find(InWorld.area.area, "Wren").fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Text.format(220, "Wren")).fireClick();
        DuelConfirmDialog duel = AddonUtils.findType(GameRoot.INSTANCE, DuelConfirmDialog.class);
        theArrowsWalkNoOne();
        assertTrue(duel.confirmButton.hasFocus());
        HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertTrue(duel.cancelButton.hasFocus());
        HudTest.press(Suit.CONFIRM.getKeycode());
        assertNull(duel.parent);
    }

    /**
     * The rules sent are the ones the challenge shows usable: left unchecked, the auto box sends
     * the lock and time the player set; checked, it locks them and sends the preset's own rules.
     */
    @Test
    void theChallengeSendsTheRulesThePlayerCanSet() throws Exception {
        StyleRequest manual = challengeWren(false);
        assertTrue(manual.locked);
        assertEquals(45, manual.time);
        StyleRequest auto = challengeWren(true);
        assertEquals(false, auto.locked);
        assertEquals(0, auto.time);
    }

    /** Opens the challenge to Wren, checks its auto box or sets the lock and one step less time, and confirms: the rules its request holds. */
    static StyleRequest challengeWren(boolean auto) throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> !GameGlobals.gameWorld.getEntitiesWithin(10).isEmpty());
        hud.bottomBar.mapButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1121)).fireClick();
        LogoutReconnectTest.find(InWorld.area.area, "Wren").fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Text.format(220, "Wren")).fireClick();
        DuelConfirmDialog duel = AddonUtils.findType(GameRoot.INSTANCE, DuelConfirmDialog.class);
        if (auto) {
            duel.autoCheck.fireClick();
        }
        // As the player clicks them: a locked control takes no click.
        if (duel.lockCheck.enabled) duel.lockCheck.fireClick();
        if (duel.timeSlider.decButton.enabled) duel.timeSlider.decButton.fireClick();
        // The request waits in the connection's queue while its lock is held.
        synchronized (client.connection.lock) {
            duel.confirmButton.fireClick();
            WriteRecord sent = (WriteRecord) client.connection.pendingPackets.peekLast();
            assertEquals("Wren", sent.name);
            return sent.data;
        }
    }

    /**
     * Another rule than the preset's, picked once the auto box has been ticked and unticked (which
     * unlocks the rule list), leaves the result and the clauses that the challenge shows as they were.
     */
    @Test
    void anotherRuleKeepsTheResultAndClausesShown() throws Exception {
        InWorld.client();
        InWorld.pumpUntil(() -> !GameGlobals.gameWorld.getEntitiesWithin(10).isEmpty());
        InWorld.root.hud.bottomBar.mapButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1121)).fireClick();
        LogoutReconnectTest.find(InWorld.area.area, "Wren").fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Text.format(220, "Wren")).fireClick();
        DuelConfirmDialog duel = AddonUtils.findType(GameRoot.INSTANCE, DuelConfirmDialog.class);
        duel.autoCheck.fireClick();
        duel.autoCheck.fireClick();
        Object result = duel.primaryCombo.getSelectedItem();
        List<Boolean> clauses = Stream.of(duel.slots).map(LabelPanel::isDisplayEnabled).collect(Collectors.toList());
        assertTrue(duel.ruleCombo.isEnabled() && duel.ruleCombo.commitSelection());
        Event2 click = new Event2();
        click.type = Event2.MOUSE_CLICKED;
        duel.ruleCombo.list.getChild(duel.ruleCombo.list.items.indexOf(RoutineKind.STYLE_3)).handleEvent(click);
        assertSame(RoutineKind.STYLE_3, duel.ruleCombo.getSelectedItem());
        assertSame(result, duel.primaryCombo.getSelectedItem());
        assertEquals(clauses, Stream.of(duel.slots).map(LabelPanel::isDisplayEnabled).collect(Collectors.toList()));
        duel.cancelButton.fireClick();
    }

    /**
     * The challenger's side of a yes: the answer (DialogRequest's ALERT, which comes before the
     * battle) lies over the battle's screen once it is up, and its OK closes it; the battle goes on.
     */
    @Test
    void theAnswerLiesOverTheBattleThatItsYesStarts() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        new ConnectTask3(hud, app.stub.Duels.ANSWER_SLOT, "Ash accepted the duel.").run();
        ConfirmDialog4 answer = hud.chatInput;
        BattleScreen2 screen = BattleTest.start("//battle");
        assertSame(InWorld.root, answer.parent);
        assertTrue(GameRoot.isCovered(screen));
        answer.confirmButton.fireClick();
        assertNull(answer.parent);
        assertNull(hud.chatInput);
        BattleTest.runAway(screen);
    }

    /**
     * The challenged player's side: the challenge (the dialog DialogRequest's DIALOG_TEXT opens)
     * holds its rules and its level choice from the start; an answer sends it and closes it.
     */
    @Test
    void theChallengeShowsWithItsRulesAndTakesAnAnswer() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.showChatBubble(app.stub.Duels.DUEL_SLOT, "Wren", 0, 0, 0, new MonsterProfile());
        ItemInfoDialog challenge = (ItemInfoDialog) hud.chatInput;
        assertSame(challenge, challenge.levelCombo.parent.parent);
        // Its keys: the arrows walk no one, Left moves to the first answer and the confirm key sends it.
        theArrowsWalkNoOne();
        HudTest.press(GameConfig.keyLeft);
        assertTrue(challenge.confirmButton.hasFocus());
        HudTest.press(Suit.CONFIRM.getKeycode());
        assertNull(challenge.parent);
        assertNull(hud.chatInput);
    }

    /** A direction key held towards the map's middle (earlier tests may have left the player at an edge) leaves the player where it stands. */
    static void theArrowsWalkNoOne() throws Exception {
        EntityData player = InWorld.client().entityManager.player.template;
        short y = player.y;
        WalkTest.hold(y < EntityManager2.BLANK_MAP_SIZE / 2 ? GameConfig.keyDown : GameConfig.keyUp);
        assertEquals(y, player.y);
    }
}
