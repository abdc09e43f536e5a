/*
 * Base type for record data held as public byte, boolean and short fields, with accessors for the
 * lengths and weight. The constructor starts both scale factors at 1, and the state byte drives
 * readiness: isReady accepts states 1 and 35, and markFinished sets 3.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class AbstractDataRecord
{
  public byte kind;
  public byte state;
  public boolean hidden;
  public short dataLength;
  public short headerLength;
  public short spacing;
  public short padding;
  public short alignment;
  public short variantCode;
  public short weight;
  public short scaleX;
  public short scaleY;
  
  /**
   * Slot ids 1, 2, 4, 3 map to indexes 0, 1, 2, 3, so ids 3 and 4 swap order; any other id,
   * including 0, gives -1.
   */
  public static byte remapSlot(byte slotId) {
    switch (slotId) { case 1:
        return 0;
      case 2:
        return 1;
      case 4:
        return 2;
      case 3:
        return 3;
      default:
        return -1; }
  }

  public AbstractDataRecord(ByteBuffer buffer) {
    // Both scales start at 1 instead of the field default of 0.
    this.scaleX = 1;
    this.scaleY = 1;
    if (buffer != null) {
      buffer.position();
    }
  }

  public final boolean isReady() { return (this.state == 1 || this.state == 35); }

  
  public short getHeaderLength() { return this.headerLength; }

  
  public void setHeaderLength(short value) { this.headerLength = value; }

  
  public short getDataLength() { return this.dataLength; }

  
  public void setDataLength(short value) { this.dataLength = value; }

  
  public float getWeight() { return this.weight; }

  
  /**
   * The cast drops the fraction, so 2.7 is stored as 2 and getWeight then returns 2.0.
   */
  public void setWeight(float value) { this.weight = (short)value; }

  
  public final void markFinished() { this.state = 3; }
}
