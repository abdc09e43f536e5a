package app.ui;

public interface RecordSink {

   /**
    * Hands one record of the given kind and message to the receiver, with three ints and a text.
    */
   void sendRecord(byte kind, ServerMessages message, int first, int second, int third, String text);
}
