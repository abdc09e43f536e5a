/*
 * Reads an unsigned 16-bit code and two signed 16-bit fixed-point offsets from a ByteBuffer and
 * turns them into a Matrix4. toMatrix takes a layout from the code's low four bits and sign flips
 * from bits 4 to 7. It then places ±1 and the two offsets into layout-specific elements of a
 * zeroed 16-float array whose last element is 1.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

public final class SpriteTransform {
   public final float offsetY;
   public final int packedCode;
   public final float offsetX;

   public SpriteTransform(ByteBuffer buffer) {
      // Masking to 0..65535 reads the code as unsigned; toMatrix uses only bits 0 to 7.
      this.packedCode = buffer.getShort() & '\uffff';
      // A signed short over 4096 spans -8.0 to just under 8.0; for example, 6144 reads as 1.5.
      this.offsetX = buffer.getShort() / 4096.0F;
      this.offsetY = buffer.getShort() / 4096.0F;
   }

   public final Matrix4 toMatrix() {
      float[] offsets = new float[]{this.offsetX, this.offsetY};
      // Low nibble selects the axis layout, high nibble the sign flips
      int layout = this.packedCode & 15;
      int flips = this.packedCode >> 4 & 15;
      Matrix4 scratch = MatrixMath.tempMatrix;
      float[] values;
      (values = new float[16])[0] = 0.0F;
      values[1] = 0.0F;
      values[2] = 0.0F;
      values[3] = 0.0F;
      values[4] = 0.0F;
      values[5] = 0.0F;
      values[6] = 0.0F;
      values[7] = 0.0F;
      values[8] = 0.0F;
      values[9] = 0.0F;
      values[10] = 0.0F;
      values[11] = 0.0F;
      values[12] = 0.0F;
      values[13] = 0.0F;
      values[14] = 0.0F;
      values[15] = 1.0F;
      float sign = 1.0F;
      float first = offsets[0];
      float second = offsets[1];
      // Odd flip values, that is flip bit 0, make the unit entry -1.
      if (flips == 1 || flips == 3 || flips == 5 || flips == 7 || flips == 9 || flips == 11 || flips == 13 || flips == 15) {
         sign = -1.0F;
      }

      // Flip bit 1 (values 2, 3, 6, 7, 10, 11, 14, 15) negates the second offset's signed copy;
      // flip bit 2 (4 to 7 and 12 to 15) negates the first offset's copy below.
      float secondSigned;
      switch(flips) {
      case 2:
      case 3:
      case 6:
      case 7:
      case 10:
      case 11:
      case 14:
      case 15:
         secondSigned = -second;
         break;
      default:
         secondSigned = second;
      }

      float firstSigned;
      switch(flips) {
      case 4:
      case 5:
      case 6:
      case 7:
      case 12:
      case 13:
      case 14:
      case 15:
         firstSigned = -first;
         break;
      default:
         firstSigned = first;
      }

      // Layouts 0 to 8 each put sign in one element and first, second and their signed copies in
      // four others. Layout 9 sets only element 0, to -first. Layouts 10 to 15 leave just element
      // 15 at 1. For example, code 0x10 gives layout 0 and flips 1, so element 0 = -1, 5 = first,
      // 6 = second, 9 = second and 10 = first.
      switch(layout) {
      case 1:
         values[1] = sign;
         values[4] = first;
         values[6] = second;
         values[8] = secondSigned;
         values[10] = firstSigned;
         break;
      case 2:
         values[2] = sign;
         values[4] = first;
         values[5] = second;
         values[8] = secondSigned;
         values[9] = firstSigned;
         break;
      case 3:
         values[4] = sign;
         values[1] = first;
         values[2] = second;
         values[9] = secondSigned;
         values[10] = firstSigned;
         break;
      case 4:
         values[5] = sign;
         values[0] = first;
         values[2] = second;
         values[8] = secondSigned;
         values[10] = firstSigned;
         break;
      case 5:
         values[6] = sign;
         values[0] = first;
         values[1] = second;
         values[8] = secondSigned;
         values[9] = firstSigned;
         break;
      case 6:
         values[8] = sign;
         values[1] = first;
         values[2] = second;
         values[5] = secondSigned;
         values[6] = firstSigned;
         break;
      case 7:
         values[9] = sign;
         values[0] = first;
         values[2] = second;
         values[4] = secondSigned;
         values[6] = firstSigned;
         break;
      case 8:
         values[10] = sign;
         values[0] = first;
         values[1] = second;
         values[4] = secondSigned;
         values[5] = firstSigned;
         break;
      case 9:
         values[0] = -first;
         break;
      case 0:
         values[0] = sign;
         values[5] = first;
         values[6] = second;
         values[9] = secondSigned;
         values[10] = firstSigned;
      }

      return new Matrix4(values);
   }
}
