package app.ui;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A pipe packet's JSON body, parsed from a PayloadDecoder's text with libGDX's JSON reader. The
 * code doesn't give this class; its plainest form from FilePacketReader.
 */
public final class PacketPayload {
	public final JsonValue json;

	public PacketPayload(PayloadDecoder decoder, RenderFlags flags) {
		this.json = new JsonReader().parse(decoder.text);
	}

	@Override
	public String toString() {
		return this.json.toJson(com.badlogic.gdx.utils.JsonWriter.OutputType.json);
	}
}
