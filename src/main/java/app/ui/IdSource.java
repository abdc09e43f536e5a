package app.ui;

/** Gives ChannelSet the first id of its channels. The code doesn't give this type; plainest form from its caller. */
public interface IdSource {
    int baseId();
}
