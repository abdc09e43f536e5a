package app.ui;

import org.junit.jupiter.api.Test;

class VaultScratchTest {
    @Test
    void probe() throws Exception {
        InWorld.client();
        InWorld.pumpUntil(() -> Config2.vaultEnabled);
        HudScreen hud = InWorld.root.hud;
        hud.toggleVaultWindow(true);
        ShopScreen vault = hud.vaultWindow;
        Event ui = HudTest.themed();
        try {
            for (int i = 0; i < 6; i++) {
                InWorld.pump();
                ui.update();
                vault.layoutInvalid = false; vault.statusLabel.pack(); System.out.println("PROBE status " + vault.layoutInvalid);
                vault.layoutInvalid = false; vault.sortByLabel.pack(); System.out.println("PROBE sortby " + vault.layoutInvalid);
                vault.layoutInvalid = false; vault.backButton.pack(); System.out.println("PROBE back " + vault.layoutInvalid);
                vault.layoutInvalid = false; vault.backButton.setMinSize(170, 32); System.out.println("PROBE backmin " + vault.layoutInvalid);
                vault.layoutInvalid = false; vault.table.setSize(120, 30); System.out.println("PROBE table " + vault.layoutInvalid);
                if (vault.pager != null) { vault.layoutInvalid = false; vault.pager.pack(); System.out.println("PROBE pager " + vault.layoutInvalid); }
                vault.layoutInvalid = false; vault.onUpdate(ui); System.out.println("PROBE onUpdate " + vault.layoutInvalid);
                for (Widget3 c : vault.children) { vault.layoutInvalid = false; c.layoutInvalid = true; c.validate(); System.out.println("PROBE child " + c.getClass().getSimpleName() + " " + vault.layoutInvalid); }
                System.out.println("PROBE " + i + " win " + vault.x + "," + vault.y + " " + vault.width + "x" + vault.height + " invalid=" + vault.layoutInvalid
                    + " combo " + vault.table.x + "," + vault.table.y + " " + vault.table.width + "x" + vault.table.height
                    + " label " + vault.table.textField.y + " h" + vault.table.textField.height);
            }
        } finally {
            ui.themer = null;
            hud.toggleVaultWindow(false);
        }
    }
}
