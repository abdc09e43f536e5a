package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class Matrix3 { 
  public final float[] data;
	
  public Matrix3(float[] data) {
    this.data = data;
  }
	
  /**
   * Row-major with a stride of 4, so data must hold at least 4 * rows cells; cell (1, 2) is index
   * 9.
   */
  public final void setCell(int column, int row, float value) {
    this.data[row * 4 + column] = value;  
  }	
	
  public final float getCell(int column, int row) {
	return this.data[row * 4 + column];
  }	

  /** Translation sits at cells (0..2, 3): the layout of a libGDX Matrix4's val, which Sprite views. */
  public final void setPosition(float x, float y, float z) {
    setCell(0, 3, x);
    setCell(1, 3, y);
    setCell(2, 3, z);
  }

  /** Replaces the rotation part by yaw, pitch and roll in radians; the translation stays. */
  public final void setRotation(float yaw, float pitch, float roll) {
    System.arraycopy(new Matrix4().setFromEulerAnglesRad(yaw, pitch, roll).val, 0, this.data, 0, 12);
  }

  /** Scales the three axes of the rotation part. */
  public final void setScale(float x, float y, float z) {
    for (int i = 0; i < 3; i++) {
      this.data[i] *= x;
      this.data[4 + i] *= y;
      this.data[8 + i] *= z;
    }
  }
}
