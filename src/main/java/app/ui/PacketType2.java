package app.ui;

public final class PacketType2 {
   public static final PacketType2 ZERO;
   public static final PacketType2 THREE;
   public static final PacketType2 FOUR;
   public static final PacketType2 FIVE;
   public static final PacketType2 SIX;
   public static final IntMap byCode;
   public static final PacketType2[] VALUES;
   public final byte byteCode;
   public final int wireCode;
   public final int ordinal;

   static {
      ZERO = new PacketType2(0, 0, 5800);
      PacketType2 type1 = new PacketType2(1, 1, 5801);
      PacketType2 type2 = new PacketType2(2, 2, 5802);
      THREE = new PacketType2(3, 3, 5803);
      FOUR = new PacketType2(4, 4, 5804);
      FIVE = new PacketType2(5, 5, 5805);
      SIX = new PacketType2(6, 6, 5806);
      PacketType2 type7 = new PacketType2(7, 7, 5807);
      PacketType2 type8 = new PacketType2(8, 8, 5808);
      PacketType2 type9 = new PacketType2(9, 9, 5809);
      PacketType2 type10 = new PacketType2(10, 10, 5810);
      PacketType2 type11 = new PacketType2(11, 11, 5811);
      PacketType2 type12 = new PacketType2(12, 12, 5812);
      PacketType2 type13 = new PacketType2(13, 13, 5813);
      PacketType2 type14 = new PacketType2(14, 14, 5814);
      PacketType2 type15 = new PacketType2(15, 15, 5815);
      PacketType2 type16 = new PacketType2(16, 16, 1521);
      PacketType2 type17 = new PacketType2(17, 17, 6002);
      PacketType2 type18 = new PacketType2(18, 18, 5818);
      PacketType2 type19 = new PacketType2(19, 19, 5819);
      PacketType2 type20 = new PacketType2(20, 20, 1973);
      PacketType2 type21 = new PacketType2(21, 21, 5849);
      PacketType2 type22 = new PacketType2(22, 22, 1685);
      PacketType2 type23 = new PacketType2(23, 44, 5873);
      VALUES = new PacketType2[]{ZERO, type1, type2, THREE, FOUR, FIVE, SIX, type7, type8, type9, type10, type11, type12, type13, type14, type15, type16, type17, type18, type19, type20, type21, type22, type23};
      // Lookup of every type by its byte code.
      byCode = new IntMap();
      PacketType2[] copy = VALUES.clone();
      int length = copy.length;

      for(int i = 0; i < length; ++i) {
         PacketType2 type = copy[i];
         byCode.put(type.byteCode, type);
      }

   }

   public PacketType2(int ordinal, int code, int wireCode) {
      this.ordinal = ordinal;
      this.byteCode = (byte)code;
      this.wireCode = wireCode;
   }
}
