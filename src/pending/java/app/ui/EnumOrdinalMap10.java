/*
 * Holds an int table sized to ProjectileStyle's constant count, which the static initializer fills
 * with the values 1 to 4 at indices 1, 11, 9 and 10. Each write sits in its own try, so a
 * NoSuchFieldError skips only that entry; any slot left unwritten stays 0.
 */
package app.ui;

public abstract class EnumOrdinalMap10
{
	public static final int[] $SwitchMap$enumeration$ProjectileStyle = new int[ProjectileStyle.values().length];
	
	static
	{
		// reading the constant fails with NoSuchFieldError when it is missing
		try
		{
			final ProjectileStyle style = ProjectileStyle.BOLT;
			EnumOrdinalMap10.$SwitchMap$enumeration$ProjectileStyle[1] = 1;
		}
		catch (NoSuchFieldError ex) {}
		try
		{
			final ProjectileStyle style = ProjectileStyle.BOLT;
			EnumOrdinalMap10.$SwitchMap$enumeration$ProjectileStyle[11] = 2;
		}
		catch (NoSuchFieldError ex) {}
		try
		{
			final ProjectileStyle style = ProjectileStyle.BOLT;
			EnumOrdinalMap10.$SwitchMap$enumeration$ProjectileStyle[9] = 3;
		}
		catch (NoSuchFieldError ex) {}
		try
		{
			final ProjectileStyle style = ProjectileStyle.BOLT;
			EnumOrdinalMap10.$SwitchMap$enumeration$ProjectileStyle[10] = 4;
		}
		catch (NoSuchFieldError ex) {}
	}
}
