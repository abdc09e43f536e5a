package app.ui;

import java.util.ArrayList;

/**
 * Where the tile editor sends its slot changes (flag, type, category, sub id); the code doesn't give it, and no
 * packet for it is named: it keeps the sent records in order for whatever sends them on.
 */
public class Sink {
  public final ArrayList<Object[]> sent = new ArrayList<>();

  public void publish(byte flag, byte type, EquipSlot category, short subId) {
    sent.add(new Object[] {flag, type, category, subId});
  }

  public void send(byte flag, byte type, EquipSlot category, short subId) {
    publish(flag, type, category, subId);
  }

  public void dispatch(byte flag, byte type, EquipSlot category, short subId) {
    publish(flag, type, category, subId);
  }
}
