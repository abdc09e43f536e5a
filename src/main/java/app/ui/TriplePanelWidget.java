/*
 * Shows three copies of one sprite at fixed translations and controls how many are visible from
 * incoming short messages. When data[0] is 4706, panels whose index is below data[1] push a
 * BlendState of 1 to every colour target, and the rest push 0. For example, a count of 2 gives
 * panels 0 and 1 the value 1 and panel 2 the value 0.
 */
package app.ui;

// ─── TriplePanelWidget ───────────────────────────────────────────────────────
public final class TriplePanelWidget extends EntityManager {

    public final Sprite[] panels = new Sprite[3];

    public TriplePanelWidget(RoadBuilder world) {
        super(world);
        Scene2.getInstance();
        Sprite base = Scene2.createSprite((byte)4, 141, false);

        for (byte i = 0; i < panels.length; i++) {
            // Panel 0 uses the created sprite itself, and the other two use copies, so all three
            // start out identical.
            Sprite clone = (i == 0) ? base : base.copy();
            panels[i] = clone;

            if (i == 0) {
                panels[i].transform.setTranslation(2.05F, 0.0F, 1.025F);
            } else if (i == 1) {
                panels[i].transform.setTranslation(2.2F, 0.0F, 1.025F);
            } else {
                panels[i].transform.setTranslation(2.125F, 0.0F, 1.1F);
            }
            addEntity(panels[i]);
        }
    }

    @Override
    public final void update(float dt) {
        super.update(dt);
    }

    @Override
    public final void processShorts(short[] data) {
        if (data.length < 1) return;

        if (data[0] == 4706) {
            short count = data[1];
            for (short i = 0; i < panels.length; i++) {
                // A count of 0 or less sets every panel to 0, and a count of 3 or more sets every
                // panel to 1.
                boolean active = (i < count);
                BagIterator colorIter = panels[i].targets.iterator();
                while (colorIter.hasNext()) {
                    ((ColorTarget)colorIter.next()).add(new BlendState(active ? 1.0F : 0.0F));
                }
            }
        }
    }
}
