package app.ui;

public final class ByteRecord {
	public final PokemonData sprites;
	public final byte[] payload;

	public ByteRecord(PokemonData spr, byte[] pl) {
		// the payload must have the same size as the shared template
		if (pl.length != Cell2.VALUES.length)
			throw new IllegalArgumentException();
		sprites = spr;
		payload = pl;
	}

}
