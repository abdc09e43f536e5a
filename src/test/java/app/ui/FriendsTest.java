package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Friends and block list: the main menu's social window adds a friend by name and blocks a player
 * with a reason; the server's answers fill the window's two lists, and /unblock empties the block
 * list again.
 */
class FriendsTest {
    @Test
    void addAFriendThenBlockAndUnblockAPlayer() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.bottomBar.mapButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1649)).fireClick();
        SocialWindow social = hud.socialWindow;

        social.fancyEditField.setText("misty");
        social.fancyFieldText.fireClick();
        InWorld.pumpUntil(() -> social.listBox.adapter.tabs.length == 1);
        assertEquals("Misty", social.listBox.adapter.tabs[0].owner.label);

        // A click on the friend's row opens its menu; its whisper turns the chat to the friend and
        // opens the popup that the friend's whispers go to.
        Event2 click = new Event2();
        click.type = Event2.MOUSE_CLICKED;
        click.button = 0;
        // The table's listener, as its click on the first row tells it (the harness's theme-less rows have no height).
        social.listBox.selectionListeners.get(0).onSelect(0, click);
        LogoutReconnectTest.find(InWorld.area.area, "/whisper").fireClick();
        assertEquals(Channels.WHISPER, hud.chatPanel.mode);
        assertEquals("Misty", hud.chatPanel.whisperTarget);
        TextPopup popup = (TextPopup) hud.popups.get("Misty");
        assertEquals(hud, popup.parent);
        popup.okButton.fireClick();
        assertTrue(hud.popups.isEmpty());
        hud.chatPanel.setMode(Channels.NORMAL);

        social.nameEditField.setText("Misty");
        social.detailEditField.setText("spam");
        social.searchFieldText.fireClick();
        InWorld.pumpUntil(() -> social.friendListModel.table.matches.length == 1);
        ChannelInfo blocked = social.friendListModel.table.matches[0];
        assertEquals("spam", blocked.displayName);
        assertTrue(client.chatState.ignored.containsKey(blocked.session));

        hud.chatPanel.input.setText("/unblock Misty");
        hud.chatPanel.send();
        InWorld.pumpUntil(() -> social.friendListModel.table.matches.length == 0);
        hud.toggleTradePanel();
    }
}
