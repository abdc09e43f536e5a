package app.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.stub.Vault;

import org.junit.jupiter.api.Test;

/**
 * The vault window (the points shop): the HUD bar's button opens it once the server's settings
 * record allows it; it shows the account's points and asks the server for its entries, ten a page,
 * newest first, and the pager's next page comes from the server too.
 */
class VaultTest {
    @Test
    void theVaultOpensFromItsButtonWithThePointsAndTheServersEntriesPageByPage() throws Exception {
        InWorld.client();
        InWorld.pumpUntil(() -> Config2.vaultEnabled);
        // The account's entries as the server keeps them (a test's own call: the stand-in sells no points).
        Vault.Holding holding = InWorld.server.vault.of(InWorld.server.accounts.get("alice"));
        holding.entries.clear();
        for (int i = 0; i < 12; i++) {
            holding.entries.add(new Vault.Entry((short) (1000 + i), 100 + i, 0, System.currentTimeMillis() / 1000, (short) 2981));
        }
        HudScreen hud = InWorld.root.hud;
        // The bar's button 1116 (a small bar shows its name as the tooltip only).
        String name = Strings2.getText(1116);
        for (Widget3 button : hud.bottomBar.children) {
            if (button instanceof HudItemButton && (name.equals(((HudItemButton) button).text) || name.equals(button.tooltip))) {
                ((HudItemButton) button).fireClick();
            }
        }
        ShopScreen vault = hud.vaultWindow;
        assertNotNull(vault);
        InWorld.pumpUntil(() -> text(vault, "Unknown Item 1011"));
        assertTrue(text(vault, Strings2.getText(3001) + ": 0 " + Strings2.getText(3002) + "."));
        assertTrue(text(vault, "Unknown Item 1002") && !text(vault, "Unknown Item 1001"));

        vault.pager.nextButton.fireClick();
        InWorld.pumpUntil(() -> text(vault, "Unknown Item 1000"));
        assertTrue(text(vault, "Unknown Item 1001") && !text(vault, "Unknown Item 1002"));

        vault.closeButton.fireClick();
        assertNull(hud.vaultWindow);
    }

    /** Whether a label under the widget shows the text. */
    static boolean text(Widget3 widget, String text) {
        if (widget instanceof TextLabel && text.equals(((TextLabel) widget).getText())) {
            return true;
        }
        for (Widget3 child : widget.children.toArray(new Widget3[0])) {
            if (text(child, text)) {
                return true;
            }
        }
        return false;
    }
}
