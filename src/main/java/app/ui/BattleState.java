package app.ui;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Battle settings: the battle type, the turn count and the two participants.
 */
public final class BattleState {
	/**
	 * Defaults to -1 so a fresh state carries no turn count; the tag constructor also reads -1
	 * when "turns" is absent.
	 */
	public byte turns = -1;
	public ActorType battleType = ActorType.DEFAULT;
	public final Participant[] participants = new Participant[2];

	public BattleState() {
		for (int i = 0; i < participants.length; i++) participants[i] = new Participant();
	}

	/**
	 * Requires exactly two participants in the tag and throws IllegalArgumentException for any
	 * other count, so the fixed two-slot array is always filled.
	 */
	public BattleState(DataNode tag) {
		battleType = ActorType.fromId((byte) tag.getByte("battle_type"));
		// The int is narrowed to a byte, so stored values outside -128..127 wrap.
		turns = (byte) tag.getInt(-1, "turns");

		DataArray list;

		if ((list = tag.getArray("participants")).size() == 2) {
			for (int i = 0; i < list.size(); i++) participants[i] = new Participant(list.get(i));
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates a tag representing the current battle state
	 *
	 * @return [Tag] A tag containing the battle type, turns and participants
	 */
	public final DataNode toTag() {
        var tag = new DataNode();
		tag.put((int) battleType.id, "battle_type");
		tag.put((int) turns, "turns");

		var list = new DataArray();
		Arrays.stream(participants).map(Participant::toData).forEach(list::add);

		tag.put(list, "participants");
		return tag;
	}

	/**
	 * Writes type id, turns, then the participant count as one byte, followed by each participant
	 * in array order.
	 */
	public final void writeTo(ByteBuffer buf) {
		buf.put(battleType.id);
		buf.put(turns);
		buf.put((byte) participants.length);
		Arrays.stream(participants).forEach(p -> p.writeTo(buf));
	}
}
