package app.ui;

/** Gives TableModel the text it shows for a row's channel. The code doesn't give this type: its plainest form from that caller. */
public interface StringSource {
    String resolve(Channel channel);
}
