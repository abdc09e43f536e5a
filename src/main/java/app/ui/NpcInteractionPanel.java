/*
 * A HUD panel that shows the first frame of an NPC frame set. Its size is twice the portrait with
 * a 64-pixel floor, and it sits centred across the screen and a third of the way down.
 */
package app.ui;

public final class NpcInteractionPanel extends Widget3 {
    public final ActionButton window;

    public final int panelWidth;

    public final int panelHeight;

    public NpcInteractionPanel(short frameSetId, byte stripIdx, boolean mirrored) {
        setName("hudgui");
        this.window = new ActionButton();

        final Entry2[] frames =
                Sprites.getInstance().loadFrames(
                        stripIdx,
                        Sprites.frameKey(stripIdx, frameSetId),
                        false,
                        mirrored);

        final Entry2 portrait = frames[0];
        this.window.setName("npc-interaction-panel");
        if (portrait.getWidth() < 0) {
            portrait.getTexture();
        }

        final int scale = 2;
        this.panelWidth = Math.max(64, portrait.getWidth()) * scale;
        // For a 40x80 portrait, width is max(64,40)*2 = 128 and height is 80*2+16 = 176, which
        // leaves 16 below the 160-high content.
        this.panelHeight = Math.max(64, portrait.getHeight()) * scale + 16;

        final Badge content = new Badge(panelWidth, panelHeight);

        final int contentHeight = Math.max(64, portrait.getHeight()) * scale;
        content.getLayout().setFrames(portrait);
        content.getLayout().setSize(panelWidth, contentHeight);

        final ProportionalGroup slot = window.createSequentialGroup(content);

        window.add(slot);

        // The same content goes into a sequential group added to the window and into a parallel
        // group set as its vertical group.
        final ParallelGroup cell = window.createParallelGroup(content);

        window.setVertical(cell);

        addChild(window);
    }

    @Override
    public final void layout() {
        window.setSize(panelWidth, panelHeight);
        window.setPosition(
                (GameGlobals.tutorialState.getScreenWidth() - panelWidth) / 2,
                (GameGlobals.tutorialState.getScreenHeight() - window.height) / 3);
    }
}
