package app.ui;

public abstract class BaseRecord extends SchemaReader implements Cloneable {

   public static final Logger2 LOG = LogFactory.getLogger(BaseRecord.class);
   public int slotIndex = -1;

   public void onReset() {}

   /** WorldDataLoader's name of the connection thread's step (process): it installs the tournament there, before the matches that follow read it. */
   @Override
   public void process() {
      onReset();
   }

   @Override
   public final void run() {
      try {
         apply();
      } catch (Throwable e) {
         LOG.warn(toString(), e);
      }
   }

   public final void attachUnit(MessageHandler message) {
      ((ClientConnection2) connection).sendPacket(message);
   }

   public final GameClient getAttachment() {
      return ((ClientConnection2) connection).server;
   }

   /** Runs the record again on the platform thread (TaskRunnable, when Task2 retries a held-back command). */
   public final void execute() {
      ServiceRegistry.platformInfo.post(this);
   }

   /**
    * The header an entry starts with (MapDataMessage, DataPacket), which they skip. The code
    * doesn't give its width: taken as one object key.
    */
   public final CacheKey2 readHeader() {
      return readObjectId();
   }

   // BattleStartPacket's name of getAttachment.
   public final GameClient client() {
      return getAttachment();
   }
}
