/*
 * Gives each outgoing message class a fixed numeric id. The static block fills IDS when the class
 * is initialised, which the JVM finishes before any call to idFor can run. idFor then looks the id
 * up by the Class object itself. Keys are compared by Class equality, so a class counts only if it
 * was registered by name here. An id depends only on where the class's put sits in the block, so
 * moving or inserting a put changes the ids of the classes it affects.
 */
package app.ui;

import java.util.HashMap;

/**
 * Ids of the messages sent to the game server (ClientConnection2): the game login first, the
 * keep-alive next, then the rest in the name order the writers had before some took the names
 * their callers use.
 */
public abstract class HandlerIds {
    /**
     * Raw map from Class keys to autoboxed Integer ids. It is public and mutable, so a put from
     * anywhere after initialisation adds to or overrides the table that idFor reads.
     */
    public static final HashMap IDS = new HashMap();

    /** Only exact registered classes match; subclasses throw. */
    public static int idFor(Class type) {
        // HashMap.get returns null both for a class that was never registered and for a null type,
        // because no null key is ever stored. Either case falls through to the throw below.
        Integer id = (Integer) IDS.get(type);
        if (id != null) {
            // The Integer is auto-unboxed to int here, which is safe because the null case has
            // already been handled.
            return id;
        }
        // An unknown class is a hard error rather than a default id, so a message with no
        // registered id is never sent under a wrong number.
        throw new UnregisteredClassException(type);
    }

    static {
        // Ids start at 0x01 and rise by one for each put, so 0 is never handed out. For example,
        // idFor(BytePacket.class) returns 0x0D, which is 13.
        IDS.put(ClientInfoEncoder.class, 0x01);
        IDS.put(StatusPacketWriter.class, 0x02);
        IDS.put(AmountEvent.class, 0x03);
        IDS.put(AttributeWriter.class, 0x04);
        IDS.put(BinaryChunk.class, 0x05);
        IDS.put(BlockEntry.class, 0x06);
        IDS.put(BooleanFieldWriter.class, 0x07);
        IDS.put(NotificationRequest.class, 0x08);
        IDS.put(BufferWriterPacket.class, 0x09);
        IDS.put(ByteBufferSink.class, 0x0A);
        IDS.put(ByteBufferWriter.class, 0x0B);
        IDS.put(ByteCodeWriter.class, 0x0C);
        IDS.put(BytePacket.class, 0x0D);
        IDS.put(BytePairPacket.class, 0x0E);
        IDS.put(CooldownRequest.class, 0x0F);
        IDS.put(SlotActionMessage.class, 0x10);
        IDS.put(ByteShortRecord.class, 0x11);
        IDS.put(ByteStringPacket.class, 0x12);
        IDS.put(ByteWriteOp.class, 0x13);
        IDS.put(DataSourceSerializer.class, 0x14);
        IDS.put(EmptyBlock.class, 0x15);
        IDS.put(EmptyBufferHandler.class, 0x16);
        IDS.put(OpenTabAction.class, 0x17);
        IDS.put(AuthNotice.class, 0x18);
        IDS.put(MenuRequest.class, 0x19);
        IDS.put(EmptyWriter.class, 0x1A);
        IDS.put(EncodedRecord.class, 0x1B);
        IDS.put(EntityIdWriter.class, 0x1C);
        IDS.put(EntityListWriter.class, 0x1D);
        IDS.put(EntityRecordWriter.class, 0x1E);
        IDS.put(EntityRefWriter.class, 0x1F);
        IDS.put(EntityRemovePacket.class, 0x20);
        IDS.put(EntryBlock.class, 0x21);
        IDS.put(EntryRecord.class, 0x22);
        IDS.put(EntryWriter.class, 0x23);
        IDS.put(EventRecordWriter.class, 0x24);
        IDS.put(FieldWriter.class, 0x25);
        IDS.put(FileChunkPacket.class, 0x26);
        IDS.put(FlagBlock.class, 0x27);
        IDS.put(FlagPacket.class, 0x28);
        IDS.put(FlagPacket2.class, 0x29);
        IDS.put(PinCounterPacket.class, 0x2A);
        IDS.put(IdFlagWriter.class, 0x2B);
        IDS.put(SplitRequest.class, 0x2C);
        IDS.put(IgnoredMessage.class, 0x2D);
        IDS.put(IntArrayRecord.class, 0x2E);
        IDS.put(IntDataWriter.class, 0x2F);
        IDS.put(IntPayload.class, 0x30);
        IDS.put(SendMailPacket.class, 0x31);
        IDS.put(KeyEncoder.class, 0x32);
        IDS.put(ListingAction.class, 0x33);
        IDS.put(KeyListWriter.class, 0x34);
        IDS.put(LoginPacket.class, 0x35);
        IDS.put(LongBytePacketWriter.class, 0x36);
        IDS.put(LongFieldWriter.class, 0x37);
        IDS.put(LongIdWriter.class, 0x38);
        IDS.put(LongPairMessage.class, 0x39);
        IDS.put(LongStateWriter.class, 0x3A);
        IDS.put(OpenMailRequest.class, 0x3B);
        IDS.put(AuthRequest.class, 0x3C);
        IDS.put(LongWriter2.class, 0x3D);
        IDS.put(CancelListingAction.class, 0x3E);
        IDS.put(RequestPacket.class, 0x3F);
        IDS.put(MoveEvent.class, 0x40);
        IDS.put(NamedLongPacket.class, 0x41);
        IDS.put(NamedPacket.class, 0x42);
        IDS.put(NamedWriter.class, 0x43);
        IDS.put(NetMessage.class, 0x44);
        IDS.put(NoOpRecordReader.class, 0x45);
        IDS.put(LeavePacketA.class, 0x46);
        IDS.put(NullDecoder.class, 0x47);
        IDS.put(LeavePacketB.class, 0x48);
        IDS.put(OutboundPacket.class, 0x49);
        IDS.put(PacketWriter.class, 0x4A);
        IDS.put(PacketWriter2.class, 0x4B);
        IDS.put(PairTableWriter.class, 0x4C);
        IDS.put(PayloadEncoder.class, 0x4D);
        IDS.put(PlayerNamePacket.class, 0x4E);
        IDS.put(PositionPacket.class, 0x4F);
        IDS.put(PositionWriter.class, 0x50);
        IDS.put(QueuedTask.class, 0x51);
        IDS.put(DebugRequest.class, 0x52);
        IDS.put(RecordEncoder.class, 0x53);
        IDS.put(RecordHeaderWriter.class, 0x54);
        IDS.put(RecordWriter2.class, 0x55);
        IDS.put(PurchasePacket.class, 0x56);
        IDS.put(SerialRecord.class, 0x57);
        IDS.put(SerializedRecord.class, 0x58);
        IDS.put(ShortOrLongHeaderWriter.class, 0x59);
        IDS.put(ShortPairPacket.class, 0x5A);
        IDS.put(ShortValueWriter.class, 0x5B);
        IDS.put(SizedBytePayload.class, 0x5C);
        IDS.put(StateMessage.class, 0x5D);
        IDS.put(StatePacket.class, 0x5E);
        IDS.put(ConfirmPacket.class, 0x5F);
        IDS.put(StatePacket3.class, 0x60);
        IDS.put(UnblockRequest.class, 0x61);
        IDS.put(StringFlagWriter.class, 0x62);
        IDS.put(NameMessage.class, 0x63);
        IDS.put(StringPairPacket.class, 0x64);
        IDS.put(OpenItemPacket.class, 0x65);
        IDS.put(StringRecord.class, 0x66);
        IDS.put(StringWriteTask.class, 0x67);
        IDS.put(TaggedString.class, 0x68);
        IDS.put(TaggedTextPacket.class, 0x69);
        IDS.put(TargetInfoWriter.class, 0x6A);
        IDS.put(TextWriteOp.class, 0x6B);
        IDS.put(TimestampPacket.class, 0x6C);
        IDS.put(TimestampWriter.class, 0x6D);
        IDS.put(TimestampWriter2.class, 0x6E);
        IDS.put(WriteRecord.class, 0x6F);
        // Written since, in the order they were added.
        IDS.put(TradeRequestPacket.class, 0x70);
        // The later additions continue the same sequence without gaps, directly after 0x6F.
        IDS.put(CommandPacket.class, 0x71);
        IDS.put(ByteWritingEncoder.class, 0x72);
        IDS.put(SubmitRequest.class, 0x73);
        IDS.put(TP.class, 0x74);
        IDS.put(NullBufferUploader.class, 0x75);
        IDS.put(ActionRequest.class, 0x76);
        IDS.put(RemoveSlotPacket.class, 0x77);
        IDS.put(SendRequest.class, 0x78);
        IDS.put(SelectionRequest.class, 0x79); // id not given by the code
        IDS.put(BidRequest.class, 0x7A); // id not given by the code
        IDS.put(ShopTradeRequest.class, 0x7B); // id not given by the code
        IDS.put(SelectedHandlesMessage.class, 0x7C); // id not given by the code
        IDS.put(TestRequest.class, 0x7D); // id not given by the code
        IDS.put(CancelCommand.class, 0x7E); // id not given by the code
        IDS.put(KeyRequest.class, 0x7F); // id not given by the code
        IDS.put(QueuedEvent.class, 0x80); // id not given by the code
        // This is the highest id, 0x81, which is 129. Every id from 0x80 on is above 127, the
        // largest value a signed Java byte can hold.
        IDS.put(TimestampedRecord.class, 0x81); // id not given by the code
    }
}
