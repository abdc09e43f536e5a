package app.ui;

/**
 * The base BattleDecoderStub declares itself on. The code names it but gives no member of it and
 * nothing else uses it, so it stays empty.
 */
public class Segment {
}
