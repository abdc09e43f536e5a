package app.ui;

/** Sets the format of a texture config from the second of the given values. */
 public final class EnumFieldSetter implements Applier {
    public final String[] values;

    public EnumFieldSetter(String[] values) {
        this.values = values;
    }

    @Override
    public void onEvent(Object actor) {
        final TextureConfig data = ((TextureConfig) actor);
        data.format = Bitmap.Format.valueOf(values[1]);
    }
}
