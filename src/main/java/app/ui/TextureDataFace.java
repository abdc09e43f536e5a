package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;

/**
 * A cube-map face (Combatant) over the library's TextureData that TextureLoader4 loads from a
 * file; each member hands on to the matching TextureData member. The code doesn't give this
 * class; written from CubeMap's file constructors.
 */
public final class TextureDataFace implements Combatant {
    public final TextureData data;

    public TextureDataFace(final TextureData data) {
        this.data = data;
    }

    public static TextureDataFace of(final TextureData data) {
        return data == null ? null : new TextureDataFace(data);
    }

    @Override
    public ImageSourceType getType() {
        return data.getType() == TextureData.TextureDataType.Custom ? ImageSourceType.Custom : ImageSourceType.Pixmap;
    }

    @Override
    public boolean isAlive() {
        return data.isPrepared();
    }

    @Override
    public void reset() {
        data.prepare();
    }

    /** A pixmap that isn't a Bitmap already (a .cim file's) is copied into one. */
    @Override
    public Bitmap getState() {
        final Pixmap pixmap = data.consumePixmap();
        if (pixmap instanceof Bitmap) return (Bitmap)pixmap;
        final Bitmap bitmap = new Bitmap(pixmap.getWidth(), pixmap.getHeight(), pixmap.getFormat());
        bitmap.drawPixmap(pixmap, 0, 0);
        if (data.disposePixmap()) pixmap.dispose();
        return bitmap;
    }

    @Override
    public boolean canAct() {
        return data.disposePixmap();
    }

    @Override
    public void setFrame(final int target) {
        data.consumeCustomData(target);
    }

    @Override
    public int getHealth() {
        return data.getWidth();
    }

    @Override
    public int getLevel() {
        return data.getHeight();
    }

    @Override
    public Bitmap.Format getPosition() {
        return data.getFormat();
    }

    @Override
    public boolean isVisible() {
        return data.useMipMaps();
    }

    @Override
    public boolean isDead() {
        return data.isManaged();
    }
}
