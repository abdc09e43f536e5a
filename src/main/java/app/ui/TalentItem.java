/*
 * Actor whose name, description and sprite come from the units in its column of the owning Battle.
 * getName picks the first relevant unit, and getDetails builds the description text from that unit
 * and the battle's rules. getBaseKind and getSpriteIndex scan the column for the first unit with a
 * listed species and map it to a kind or a sprite id. getSpriteIndex calls getBaseKind for the
 * species whose sprite depends on the kind.
 */
package app.ui;

public final class TalentItem extends BaseActor
{

	public TalentItem(byte type, byte subType)
	{
		super(type, subType);
	}

	public final boolean isNotField()
	{
		return true;
	}

	public final ChannelFormat getKind()
	{
		return ChannelFormat.VARIANT_ONE;
	}
	
	public final String getDetails(Battle state)
	{
		Battle stage;
		// An EMPTY rule set gives the fixed text 5021 without looking at any unit.
		if((stage=this.owner).rules== ActorType.EMPTY)
			return Text.lookup(5021);
		
		if(stage.rules== ActorType.UNIT)
		{
			// Under UNIT rules the text id is 5071. It changes to 200642 or 200667 only for a
			// pending unit of species 0x288 or 0x400, and is formatted with this item's name.
			int description=5071;
			
			Unit unit;
			if((unit=stage.pendingUnit)!=null)
			{
				short species=unit.getSpeciesId();
				if(species==0x288)description=200642;
				else if(species==0x400)description=200667;
			}
			
			return Text.format(description,this.getName());
		}
		
		String text1[] = new String[1];
		text1[0] = this.getName();
		
		Unit tile;
		// A second name is added only for a column of exactly two slots whose slot 1 holds a unit.
		// Example: units in both slots give this item's name plus slot 1's display name, two
		// arguments in all.
		if( (byte) stage.units[this.columnIndex].length == 2 
				&& (tile=stage.getTile(this.columnIndex,(byte)1))!=null
		)
		{
			text1 = new String[2];
			text1[0] = this.getName();
			text1[1]= tile.displayName(true);
		}
		return Text.format((byte)2, ServerMessages.TALENT, 0xf, text1.length, text1);
	}

	public final String getTitle()
	{
		return Text.formatTitle((byte)2, ServerMessages.TALENT, 0xf, 0x4a, Text.titleSuffix);
	}

	public final String getName()
	{
		Battle stage;
		if((stage=this.owner)==null)
			return "";
		if(stage.rules== ActorType.EMPTY)
			return Text.lookup(5020);
		
		// Units in the SKIPPED group are passed over. If every unit is skipped or absent, the unit
		// in slot 0 is used anyway, and the result is empty only when slot 0 is empty too.
		for(Unit tile:stage.units[this.columnIndex])
		{
			if(tile!=null && tile.template.kind.group!=UnitGroup.SKIPPED)
				return tile.getDisplayName();
		}
		
		Unit tile;
		if((tile=this.owner.getTile(this.columnIndex,(byte)0))!=null)
			return tile.getDisplayName();
		return "";
	}

	public final byte getBaseKind()
	{
		app.ui.Battle stage;
		if((stage=this.owner)==null)return super.getBaseKind();
		
		Unit arr[];
		for(Unit tile:(arr=stage.units[this.columnIndex]))
		{
			if(tile==null) continue;
			
			// Under UNIT rules, species 0xba decides the result before the switch is reached.
			if(this.owner.rules== ActorType.UNIT 
					&& tile.getSpeciesId()==0xba 
					) return 2;
			
			// The first unit, in column order, whose species is listed here decides the result;
			// other species move on to the next unit, and super's kind is used when none match.
			// Several groups take the first kind the current level supports and fall back to 2.
			// Example: species 382 on a level that supports 1 but not 4 gives 1.
			switch(tile.getSpeciesId())
			{
				case 144:
				case 145:
				case 146:
				case 150:
				case 151:
				case 251:
				case 380:
				case 381:
				case 386:
				case 494:
				case 641:
				case 642:
				case 643:
				case 644:
				case 645:
				case 646:
				case 647:
				case 649:
				case 1000:
				case 1001:
				case 1002:
				case 1025:
					return 2;
				case 243:
				case 244:
				case 245:
				case 249:
				case 250:
					return GameGlobals.currentLevel.isSupported((byte)4)?(byte)4:(byte)2;
				case 382:
				case 383:
				case 384:
				case 485:
					return GameGlobals.currentLevel.isSupported((byte)4)?(byte)4:
						GameGlobals.currentLevel.isSupported((byte)1)?(byte)1:(byte)2;
				case 377:
				case 378:
				case 379:
				case 385:
				case 480:
				case 481:
				case 482:
				case 483:
				case 484:
				case 486:
				case 487:
				case 488:
				case 489:
				case 490:
				case 491:
				case 492:
				case 493:
				case 638:
				case 639:
				case 640:
				case 1023:
					return GameGlobals.currentLevel.isSupported((byte)3)?(byte)3:(byte)2;
				case 648:
					return GameGlobals.currentLevel.isSupported((byte)3)?(byte)3:
						GameGlobals.currentLevel.isSupported((byte)4)?(byte)4:(byte)2;
				default:
					// species without a fixed slot: look at the next unit
					break;
			}
		}
		return super.getBaseKind();
	}

	public final short getSpriteIndex()
	{
		app.ui.Battle stage;
		// With no owner, the sprite is VARIANT_ONE's primary id for super's kind, since
		// getBaseKind also falls back to super without an owner.
		if((stage=this.owner)==null)
			return ChannelFormat.VARIANT_ONE.getPrimaryId(this.getBaseKind());
		Unit arr[];
		
		byte slot;
		
		for(Unit tile:(arr=stage.units[this.columnIndex]))
		{
			if(tile==null) continue;
			
			// As in getBaseKind, empty slots are skipped and species 0xba under UNIT rules wins
			// first.
			if(this.owner.rules== ActorType.UNIT 
					&& tile.getSpeciesId()==0xba
					) return 1133;
			
			// Species whose sprite depends on the kind call getBaseKind again, which scans the
			// column again. Example: species 648 gives 1202 for kind 3, 1147 for kind 4 and 1143
			// otherwise. 1024 is listed here but not in getBaseKind, so its sprite is fixed at
			// 1142.
			switch(tile.getSpeciesId())
			{
				case 144:
				case 145:
				case 146:
				case 150:
				case 151:
				case 251:
				case 380:
				case 381:
				case 386:
				case 494:
				case 641:
				case 642:
				case 645:
				case 647:
				case 649:
				case 1000:
				case 1001:
					return 1143;
				case 243:
					return (this.getBaseKind()==4?(short)1123:(short)1143);
				case 244:
					return (this.getBaseKind()==4?(short)1122:(short)1143);
				case 245:
					return (this.getBaseKind()==4?(short)1121:(short)1143);
				case 249:
					return (this.getBaseKind()==4?(short)1133:(short)1143);
				case 250:
					return (this.getBaseKind()==4?(short)1132:(short)1143);
				case 377:
				case 378:
				case 379:
					return (this.getBaseKind()==3?(short)1204:(short)1143);
				case 382:
				case 383:
				case 384:
				case 485:
					if(this.getBaseKind()==4)
						return 1174;
					if(this.getBaseKind()==1)
						return 470;
					return 2;
				case 385:
				case 483:
				case 484:
				case 488:
					return (this.getBaseKind()==3?(short)1121:(short)1143);
				case 480:
				case 481:
				case 482:
					return (this.getBaseKind()==3?(short)1118:(short)1143);
				case 486:
				case 489:
				case 490:
				case 492:
					return (this.getBaseKind()==3?(short)1126:(short)1143);
				case 487:
				case 491:
					return (this.getBaseKind()==3?(short)1201:(short)1143);
				case 493:
					return (this.getBaseKind()==3?(short)1125:(short)1143);
				case 638:
				case 639:
				case 640:
					return (this.getBaseKind()==3?(short)1117:(short)1143);
				case 643:
					return 1140;
				case 646:
					return 1141;
				case 648:
					return (this.getBaseKind()==3?(short)1202:(this.getBaseKind()==4?(short)1147:(short)1143));
				case 1002:
					return 1139;
				case 1023:
					return (this.getBaseKind()==3?(short)1201:(short)1143);
				case 644:
				case 1024:
					return 1142;
				default:
					break;
			}
		}
		
		// When no unit matched, a column with more than one slot maps kinds 0, 1, 3 and 4 to fixed
		// ids and any other kind to 1129. A single-slot column uses VARIANT_ONE's primary id for
		// the kind.
		if( 
			(byte) this.owner.units[this.columnIndex].length>1)
		{
			return (short)((slot=this.getBaseKind())==0?0x155:slot==1?0x1dc:slot==3?1116:slot==4?1125:1129);
		}
		
		return ChannelFormat.VARIANT_ONE.getPrimaryId(this.getBaseKind());
	}
}
