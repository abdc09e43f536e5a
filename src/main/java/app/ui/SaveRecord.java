/*
 * read takes three key bytes and a weather code from the reader; apply then looks up a TileLayer3
 * by the 24-bit key and sets its owner to that weather type, so read must run first.
 */
package app.ui;

public final class SaveRecord extends BaseRecord {
    public WeatherType detail;

    public byte keyFirst;

    public byte keySecond;

    public byte keyThird;

    @Override
    public final void read() {
        keyFirst = reader.get();
        keySecond = reader.get();
        keyThird = reader.get();
        byte code = reader.get();
        // An unknown code leaves detail null, and apply then skips the update, just as it does for
        // a missing entity.
        detail = (WeatherType) WeatherType.byCode.get(code);
    }

    @Override
    public final void apply() {
        TileLayer3 entity = (TileLayer3) GameGlobals.gameWorld.disposables
                .get(ByteUtils.toInt24(this.keyFirst, this.keySecond, this.keyThird));

        if (entity == null || detail == null)
            return;

        entity.owner = (detail);
    }
}
