package app.ui;

/**
 * Base of the compressor settings (DecoderConfig), which clone themselves through Object.clone.
 * The code doesn't give it; plainest form.
 */
public abstract class ConfigBase implements CopyableConfig {
}
