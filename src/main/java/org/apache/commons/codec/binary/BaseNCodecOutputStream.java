/*
 * An output stream filter that passes each written byte through a BaseNCodec encoder or decoder,
 * chosen by doEncode. It keeps codec state in one Context across calls and forwards whatever
 * output is ready to the wrapped stream. close sends the codec the end-of-input signal so trailing
 * output is emitted, then flushes and closes the wrapped stream. IOExceptions escape unchecked.
 */
package org.apache.commons.codec.binary;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BaseNCodecOutputStream extends FilterOutputStream {
   private final boolean doEncode;
   private final BaseNCodec baseNCodec;
   /**
    * Reused by write(int) and as the placeholder buffer passed at close.
    */
   private final byte[] singleByte = new byte[1];
   /**
    * Carries buffered codec state between writes, so partial groups of input survive across calls.
    */
   private final BaseNCodec.Context context = new BaseNCodec.Context();

   public BaseNCodecOutputStream(OutputStream out, BaseNCodec baseNCodec, boolean doEncode) {
      super(out);
      this.baseNCodec = baseNCodec;
      this.doEncode = doEncode;
   }

   /**
    * Only the low 8 bits of i are kept.
    */
   public void write(int i) {
      this.singleByte[0] = (byte)i;
      this.write(this.singleByte, 0, 1);
   }

   public void write(byte[] b, int offset, int len) {
      if(b == null) {
         throw new NullPointerException();
      } else if(offset >= 0 && len >= 0) {
         if(offset <= b.length && offset + len <= b.length) {
            if(len > 0) {
               if(this.doEncode) {
                  this.baseNCodec.encode(b, offset, len, this.context);
               } else {
                  this.baseNCodec.decode(b, offset, len, this.context);
               }

               // Drains ready output without flushing the wrapped stream.
               this.flush(false);
            }

         } else {
            throw new IndexOutOfBoundsException();
         }
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   private void flush(boolean propogate) {
      try {
         int available = this.baseNCodec.available(this.context);
         if(available > 0) {
            byte[] buf = new byte[available];
            // Only res bytes are forwarded, which may be fewer than available.
            int res = this.baseNCodec.readResults(buf, 0, available, this.context);
            if(res > 0) {
               this.out.write(buf, 0, res);
            }
         }

         if(propogate) {
            this.out.flush();
         }

      } catch (IOException exception) {
         throw rethrow(exception);
      }
   }

   public void flush() {
      this.flush(true);
   }

   public void close() {
      try {
         if(this.doEncode) {
            // A negative length tells the codec that input has ended, so it emits any remaining
            // bytes and padding.
            this.baseNCodec.encode(this.singleByte, 0, -1, this.context);
         } else {
            this.baseNCodec.decode(this.singleByte, 0, -1, this.context);
         }

         this.flush();
         this.out.close();
      } catch (IOException exception) {
         throw rethrow(exception);
      }
   }

   // Rethrows the checked exception unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased, so the original exception is thrown as is; T is inferred as
      // RuntimeException at each call, and writing throw rethrow(...) marks the statement as
      // always throwing.
      throw (T) thrown;
   }
}
