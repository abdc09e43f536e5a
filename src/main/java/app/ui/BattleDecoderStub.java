/*
 * A final subclass of Segment that adds no members of its own.
 */
package app.ui;

public final class BattleDecoderStub
extends Segment {
}
