package app.ui;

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
}
