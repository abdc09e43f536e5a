package app.ui;

/**
 * What a TownmapCursor tells when it is clicked: the map row (Spec) it stands for. The code doesn't
 * give the type (TownmapCursor names it Context2, which is the MP3 frame header elsewhere); it has
 * the one method its caller uses.
 */
public interface TownmapHandler {
    void select(Spec spec);
}
