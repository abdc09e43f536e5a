/*
 * Builds arrays of four-value stops from four parallel float arrays or from a ParticleHeader. Each
 * value is taken from its source at the same index, or from a default when that source is missing
 * or too short.
 */
package app.ui;

/**
* Four float values for one index, with defaults where the sources are too short.
*/
public final class ColorStop {
	
	public final float valueA;
	public final float valueB;
	public final float valueC;
	public final float valueD;
	
	public ColorStop(float valueA, float valueB, float valueC, float valueD) {
		this.valueA = valueA;
		this.valueB = valueB;
		this.valueC = valueC;
		this.valueD = valueD;
	}
	
	/**
	 * The result always has count entries, whatever the array lengths. Missing values default to
	 * 0, 0, 1, 1: with count 3 and valuesA of length 2, the third stop gets valueA 0.
	 */
	public static ColorStop[] fromArrays(int count, float[] valuesA, float[] valuesB, float[] valuesC, float[] valuesD) {
		
		ColorStop[] stops = new ColorStop[count];
		
		for(int index = 0; index < count; index = index + 1) {
			float valueA = 0.0F;
			float valueB = 0.0F;
			float valueC = 1.0F;
			float valueD = 1.0F;
			if(valuesA.length > index) valueA = valuesA[index];
			if(valuesB != null && valuesB.length > index) valueB = valuesB[index];
			if(valuesC != null && valuesC.length > index) valueC = valuesC[index];
			if(valuesD != null && valuesD.length > index) valueD = valuesD[index];
			stops[index] = new ColorStop(valueA, valueB, valueC, valueD);
		}
		
		return stops;
	}
	
	public static ColorStop[] fromHolder(int count, ParticleHeader h) {
		
		ColorStop[] stops = new ColorStop[count];
		for(int index = 0; index < count; index = index + 1) {
			// Defaults here are the header's sizeW, sizeV, sizeY and sizeX decoded by fromFixed12;
			// zs, ws, xs and ys then override them at each index they reach.
			float valueA = BinaryDecoding.fromFixed12(h.sizeW);
			float valueB = BinaryDecoding.fromFixed12(h.sizeV);
			float valueC = BinaryDecoding.fromFixed12(h.sizeY);
			float valueD = BinaryDecoding.fromFixed12(h.sizeX);
			
			if(h.zs != null && h.zs.length > index) valueA = h.zs[index];
			if(h.ws != null && h.ws.length > index) valueB = h.ws[index];
			if(h.xs != null && h.xs.length > index) valueC = h.xs[index];
			if(h.ys != null && h.ys.length > index) valueD = h.ys[index];
			stops[index] = new ColorStop(valueA, valueB, valueC, valueD);
		}
		return stops;
	}
}
