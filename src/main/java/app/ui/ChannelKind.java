/*
 * Creates six fixed ChannelKind instances with byte ids 0 to 5 when the class loads. It registers
 * each one in kindMap under its id and gives each an array of CounterKind values in stepsByKind.
 */
package app.ui;

import java.util.HashMap;

public final class ChannelKind {
  public static final ChannelKind CLAMP;
  public static final IntMap kindMap;
  public static final ChannelKind LINEAR;
  public static final ChannelKind MIRROR;
  public static final ChannelKind NEAREST;
  public static final ChannelKind NONE;
  public static final HashMap<ChannelKind, CounterKind[]> stepsByKind;
  public static final ChannelKind REPEAT;
  public final byte id;

  /**
   * The constructor is public, but only the six instances built in the static block are registered
   * in kindMap and stepsByKind.
   */
  public ChannelKind(byte idx) {
    this.id = idx;
  }

  static {
    final ChannelKind clamp = CLAMP = new ChannelKind((byte)0);
    final ChannelKind linear = LINEAR = new ChannelKind((byte)1);
    final ChannelKind nearest = NEAREST = new ChannelKind((byte)2);
    final ChannelKind repeat = REPEAT = new ChannelKind((byte)3);
    final ChannelKind none = NONE = new ChannelKind((byte)4);
    final ChannelKind mirror = MIRROR = new ChannelKind((byte)5);
    ChannelKind[] kinds = new ChannelKind[] {clamp, linear, nearest, repeat, none, mirror};
    kindMap = new IntMap();
    stepsByKind = new HashMap<>();

    // Each kind is registered under its own id, so looking up 3 in kindMap gives REPEAT.
    for(ChannelKind kind : (ChannelKind[])kinds.clone()) {
      kindMap.put(kind.id, kind);
    }

    HashMap steps = stepsByKind;
    CounterKind base = CounterKind.EAST;

    // CLAMP and LINEAR each get two entries, both starting with EAST. The other four kinds get a
    // single entry each.
    steps.put(CLAMP, new CounterKind[] {base, CounterKind.NORTH_EAST});
    steps.put(LINEAR, new CounterKind[] {base, CounterKind.NORTH_WEST});
    steps.put(NEAREST, new CounterKind[] {CounterKind.SOUTH_EAST});
    steps.put(REPEAT, new CounterKind[] {CounterKind.SOUTH_WEST});
    steps.put(NONE, new CounterKind[] {CounterKind.TOP});
    steps.put(MIRROR, new CounterKind[] {CounterKind.BOTTOM});
  }
}
