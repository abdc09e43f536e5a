package app.ui;

public final class SaveRecord extends BaseRecord {
    public WeatherType detail;

    public byte keyFirst;

    public byte keySecond;

    public byte keyThird;

    @Override
    public final void readPayload() {
        keyFirst = buffer.get();
        keySecond = buffer.get();
        keyThird = buffer.get();
        byte code = buffer.get();
        detail = (WeatherType) WeatherType.byCode.get(code);
    }

    @Override
    public final void applyToRegistry() {
        TileLayer3 entity = (TileLayer3) Game.gameWorld.disposables
                .get(ByteUtils.toInt24(this.keyFirst, this.keySecond, this.keyThird));

        if (entity == null || detail == null)
            return;

        entity.weather = (detail);
    }
}
