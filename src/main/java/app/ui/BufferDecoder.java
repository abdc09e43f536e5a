/*
 * Decodes a ByteBuffer in two steps: reader pulls an intermediate object out of it, and mapper
 * turns that object into the returned Command.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.function.Function;

public final class BufferDecoder {
   public final Function mapper;
   public final Function reader;

   public BufferDecoder(Function mapper, Function reader) {
      this.mapper = mapper;
      this.reader = reader;
   }

   public final Command decode(ByteBuffer buffer) {
      Object data = this.reader.apply(buffer);
      return (Command) this.mapper.apply(data);
   }
}
