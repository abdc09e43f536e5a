/*
 * Holds four optional colour channels. A channel that is null is treated as absent.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ColorSet
{
	public Color diffuse, ambient, specular, emissive;

	public ColorSet (ColorSet mat)
	{
		// Each channel the source has set gets a new Color, so the copy never shares an instance
		// with the source.
		if (mat.diffuse != null) diffuse = new Color(mat.diffuse);
		if (mat.ambient != null) ambient = new Color(mat.ambient);
		if (mat.specular != null) specular = new Color(mat.specular);
		if (mat.emissive != null) emissive = new Color(mat.emissive);
	}
	
	/**
	 * Only the diffuse reference is kept. The other arguments are ignored.
	 */
	public  ColorSet (Material m, Color diffuse, Part spe, Part amb, Part a1)
	{
		this.diffuse = diffuse;
	}
	
	public  ColorSet ()
	{}
}
