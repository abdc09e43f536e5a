package app.ui;

/**
 * One tile layer of a road's map, by group and layer number (RoadBuilder.getLayer), as EffectPanel
 * uses it: a state that can be read and copied onto another layer. The code doesn't give the class;
 * the state is the layer's shown frame, 0 until set.
 */
public final class SpriteBatch2 {
    public int state;

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
