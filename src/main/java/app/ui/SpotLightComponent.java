/*
 * Environment attribute that holds a list of libGDX SpotLight objects under the registered type
 * spotLights.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.environment.SpotLight;

public final class SpotLightComponent extends ComponentBase
{
	public static final long spotLightsType = ComponentBase.registerAttribute("spotLights");
	public final DrawList spotLightList = new DrawList(1);

	public SpotLightComponent()
	{
		super(SpotLightComponent.spotLightsType);
	}

	public SpotLightComponent(SpotLightComponent spotLightComplete)
	{
		this();
		// Copies the source's lights into this instance's own new list; copy() relies on this.
		spotLightList.addAll(spotLightComplete.spotLightList);
	}

	@Override
	public final int hashCode()
	{
		// The hash starts at hashSeed*7489, and each light folds in as i*1237 plus its hash, or 0
		// for null. For example, hashSeed 1 with one light hashing to 5 gives 7489*1237+5 =
		// 9263898.
		int i = this.hashSeed * 7489;
		BagIterator e = spotLightList.iterator();
		while(e.hasNext())
		{
			SpotLight light;
			i = (i * 1237) + (((light = (SpotLight)e.next()) == null)? 0 : light.hashCode());
		}

		return i;
	}

	@Override
	public final ComponentBase copy()
	{
		return new SpotLightComponent(this);
	}

	@Override
	public final int compareTo(Object obj)
	{
		ComponentBase other = (ComponentBase)obj;
		// Only sortKey is compared, so components with equal keys order as equal whatever lights
		// they hold.
		return this.sortKey != other.sortKey? (this.sortKey < other.sortKey? -1 : 1) : 0;
	}

	
}
