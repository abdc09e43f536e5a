/*
 * Scene layer whose objects are fourteen fixed CellRecords for the given scene id, with indices 0
 * to 13 in order. Only the byte and the last three shorts vary between rows.
 */
package app.ui;

import java.util.ArrayList;

public final class SkillTable extends SceneLayer {

   public SkillTable(short sceneId) {
      ArrayList<CellRecord> rows = new ArrayList<>();
      // Rows 0 and 1 use byte 1, fifth value 56 and last value 0.
      rows.add(new CellRecord(sceneId, (short)0, (byte)1, (short)17, (short)56, (short)0));
      rows.add(new CellRecord(sceneId, (short)1, (byte)1, (short)18, (short)56, (short)0));
      // Rows 2 to 5 use byte 0, fifth value 40 and last value 6.
      rows.add(new CellRecord(sceneId, (short)2, (byte)0, (short)18, (short)40, (short)6));
      rows.add(new CellRecord(sceneId, (short)3, (byte)0, (short)19, (short)40, (short)6));
      rows.add(new CellRecord(sceneId, (short)4, (byte)0, (short)37, (short)40, (short)6));
      rows.add(new CellRecord(sceneId, (short)5, (byte)0, (short)38, (short)40, (short)6));
      // Rows 6 and 7 use byte 3 with fourth value 56.
      rows.add(new CellRecord(sceneId, (short)6, (byte)3, (short)56, (short)19, (short)6));
      rows.add(new CellRecord(sceneId, (short)7, (byte)3, (short)56, (short)20, (short)6));
      // Rows 8 and 9 use byte 2 with fourth value 0.
      rows.add(new CellRecord(sceneId, (short)8, (byte)2, (short)0, (short)19, (short)6));
      rows.add(new CellRecord(sceneId, (short)9, (byte)2, (short)0, (short)20, (short)6));
      rows.add(new CellRecord(sceneId, (short)10, (byte)1, (short)18, (short)0, (short)6));
      rows.add(new CellRecord(sceneId, (short)11, (byte)1, (short)19, (short)0, (short)6));
      rows.add(new CellRecord(sceneId, (short)12, (byte)1, (short)37, (short)0, (short)6));
      rows.add(new CellRecord(sceneId, (short)13, (byte)1, (short)38, (short)0, (short)6));
      // The list is copied to an array and stored as the layer's objects.
      this.objects = rows.toArray(new AbstractDataRecord[0]);
   }
}
