/*
 * Builds the scene entities for one region. The constructor scans PLACEMENTS for rows whose second
 * value equals the RoadBuilder key, and for each one places a copy of the loaded model on that
 * grid cell and adds it to this manager. Rows are {model id, key, cell x, cell z}. Model id 1 has
 * part 0 made visible and is linked to its cell through a SpriteLink; any other id also gets a
 * copy of model 2 at the same spot.
 */
package app.ui;

public final class RegionPlacer extends EntityManager {
   /**
    * All 33 rows use model id 1 with key 195, 196 or 197; any other key places nothing.
    */
   public static final short[][] PLACEMENTS;

   public RegionPlacer(RoadBuilder params) {
      super(params);
      for(int i = 0; i < PLACEMENTS.length; ++i) {
         // Several rows may match one key, so every match is placed rather than stopping at the
         // first.
         if (PLACEMENTS[i][1] == params.getKey()) {
            short streetId = PLACEMENTS[i][0];
            short streetX = PLACEMENTS[i][2];
            short streetZ = PLACEMENTS[i][3];
            Event3 square = params.getCell(streetX, streetZ);
            Sprite sprite = Stage.getInstance().loadModel(streetId).copy();
            // Cells are 0.25 units wide: x is the cell centre, z is shifted a further half cell,
            // and y is the cell height times 0.25, raised 0.125 for model id 0. Example: cell (50,
            // 16) gives x = 50.5 * 0.25 = 12.625 and z = 17 * 0.25 = 4.25.
            sprite.transform.setTranslation((streetX + 0.5F) * 0.25F, square.getHeight() * 0.25F + (streetId == 0 ? 0.125F : 0.0F), (streetZ + 0.5F + 0.5F) * 0.25F);
            this.addEntity(sprite);
            if (streetId == 1) {
               sprite.setPartVisible(0, true);
               // Attaching the sprite to the cell lets the cell reach the same sprite that was
               // just added here.
               square.setBehavior(new SpriteLink(sprite));
            } else {
               Sprite arrowSprite = Stage.getInstance().loadModel(2).copy();
               // Same x and z as the main sprite, but without the 0.125 raise.
               arrowSprite.transform.setTranslation((streetX + 0.5F) * 0.25F, square.getHeight() * 0.25F, (streetZ + 0.5F + 0.5F) * 0.25F);
               this.addEntity(arrowSprite);
            }
         }
      }

   }

   static {
      (PLACEMENTS = new short[33][])[0] = new short[]{1, 195, 50, 16};
      PLACEMENTS[1] = new short[]{1, 195, 38, 15};
      PLACEMENTS[2] = new short[]{1, 195, 40, 24};
      PLACEMENTS[3] = new short[]{1, 195, 62, 45};
      PLACEMENTS[4] = new short[]{1, 195, 8, 47};
      PLACEMENTS[5] = new short[]{1, 195, 8, 37};
      PLACEMENTS[6] = new short[]{1, 195, 13, 18};
      PLACEMENTS[7] = new short[]{1, 195, 12, 11};
      PLACEMENTS[8] = new short[]{1, 195, 27, 13};
      PLACEMENTS[9] = new short[]{1, 195, 25, 54};
      PLACEMENTS[10] = new short[]{1, 195, 66, 25};
      PLACEMENTS[11] = new short[]{1, 195, 64, 26};
      PLACEMENTS[12] = new short[]{1, 195, 63, 24};
      PLACEMENTS[13] = new short[]{1, 196, 54, 51};
      PLACEMENTS[14] = new short[]{1, 196, 31, 48};
      PLACEMENTS[15] = new short[]{1, 196, 31, 49};
      PLACEMENTS[16] = new short[]{1, 196, 31, 50};
      PLACEMENTS[17] = new short[]{1, 196, 46, 41};
      PLACEMENTS[18] = new short[]{1, 196, 61, 37};
      PLACEMENTS[19] = new short[]{1, 196, 50, 26};
      PLACEMENTS[20] = new short[]{1, 196, 56, 17};
      PLACEMENTS[21] = new short[]{1, 196, 41, 17};
      PLACEMENTS[22] = new short[]{1, 196, 46, 5};
      PLACEMENTS[23] = new short[]{1, 196, 52, 10};
      PLACEMENTS[24] = new short[]{1, 197, 8, 14};
      PLACEMENTS[25] = new short[]{1, 197, 27, 6};
      PLACEMENTS[26] = new short[]{1, 197, 23, 12};
      PLACEMENTS[27] = new short[]{1, 197, 25, 14};
      PLACEMENTS[28] = new short[]{1, 197, 24, 25};
      PLACEMENTS[29] = new short[]{1, 197, 8, 35};
      PLACEMENTS[30] = new short[]{1, 197, 12, 42};
      PLACEMENTS[31] = new short[]{1, 197, 17, 49};
      PLACEMENTS[32] = new short[]{1, 197, 20, 35};
   }
}
