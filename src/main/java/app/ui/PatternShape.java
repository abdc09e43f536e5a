/*
 * Move pattern made of two directions followed by their mirrored directions in reverse order,
 * giving a four-step cycle. findLayer expands each layer into z repeats when its direction is 0 or
 * 1 and y repeats otherwise, then picks the step at x modulo the total. isWithinTolerance walks
 * the end point through the first half of the layers to see if it reaches the start.
 */
package app.ui;

public final class PatternShape extends LayerSet
{
	public PatternShape(byte direction,byte...pattern)
	{
		super(direction,pattern[0]);
		// Only two-element patterns are accepted; any other length throws.
		switch(pattern.length)
		{
		case 2:
			MoveCommand[] barrel=new MoveCommand[pattern.length*2];
			for(int n=0;n<pattern.length;++n)
				barrel[n]=MoveCommand.VALUES[pattern[n]];
			for(int n=0;n<pattern.length;++n)
				barrel[n+pattern.length]=MoveCommand.VALUES[Decompressor.mirror(pattern[pattern.length-1-n])];
			setLayers(barrel);
			break;
		default:
			throw new RuntimeException();
		}
	}
	@Override public int randomDelay()
	{
		return 0;
	}
	@Override public MoveCommand findLayer(int x,int y,int z)
	{
		// y and z are raised to at least 1, so span is positive and the modulo below never divides
		// by zero.
		if(y<1)
			y=1;
		if(z<1)
			z=1;
		int span=0;
		for(MoveCommand layer:layers)
		{
			byte value=layer.direction;
			if((value==1)||(value==0))
			{
				span+=z;
			}
			else
			{
				span+=y;
			}
		}
		MoveCommand[] entries=new MoveCommand[span];
		int idx=0;
		for(MoveCommand dir:layers)
		{
			byte value=dir.direction;
			// E.g. y=2, z=3 with directions 0, 2, 1, 3 gives span 3+2+3+2=10, and x=4 picks the
			// second layer.
			int count=((value==1)||(value==0))?z:y;
			int i=0;
			while(i<count)
			{
				entries[idx++]=dir;
				i++;
			}
		}
		return entries[x%span];
	}
	@Override public boolean isWithinTolerance(short startX,short startY,short endX,short endY,int stepX,int stepY)
	{
		if(stepX<1)
			stepX=1;
		if(stepY<1)
			stepY=1;
		if(startX==endX&&startY==endY)
			return true;
		// Only the first half of the layers, the two given directions, is walked; 2 and 3 move
		// endX by -1 and +1 for stepX steps, 0 and 1 move endY by +1 and -1 for stepY steps,
		// testing for a match after each step.
		for(int pass=0;pass<layers.length/2;++pass)
		{
			byte value=layers[pass].direction;
			int counter;
			switch(value)
			{
			case 2:
				for(counter=0;counter<stepX;++counter)
				{
					--endX;
					if(startX==endX&&startY==endY)
						return true;
				}
				break;
			case 3:
				for(counter=0;counter<stepX;++counter)
				{
					++endX;
					if(startX==endX&&startY==endY)
						return true;
				}
				break;
			case 0:
				for(counter=0;counter<stepY;++counter)
				{
					++endY;
					if(startX==endX&&startY==endY)
						return true;
				}
				break;
			case 1:
				for(counter=0;counter<stepY;++counter)
				{
					--endY;
					if(startX==endX&&startY==endY)
						return true;
				}
				break;
			default:
				break;
			}
		}
		return false;
	}
}
