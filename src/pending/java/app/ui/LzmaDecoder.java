package app.ui;

public final class LzmaDecoder extends BaseDecoder
{
	public LzmaDecoder(int i)
	{
		super(i);
	}
}
