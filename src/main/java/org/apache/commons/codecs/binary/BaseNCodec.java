package org.apache.commons.codecs.binary;

/**
 * Base for streaming base-N encoders and decoders. encode and decode take input in pieces (a
 * negative length marks the end of input) and leave their output in the Context's buffer, from
 * where available and readResults hand it out.
 */
public abstract class BaseNCodec {

   /**
    * Per-stream state: the output buffer and how far it has been filled and read.
    */
   public static class Context {
      public byte[] buffer;
      public int pos;
      public int readPos;
      public boolean eof;
   }

   public abstract void encode(byte[] in, int inPos, int inAvail, Context context);

   public abstract void decode(byte[] in, int inPos, int inAvail, Context context);

   public int available(Context context) {
      return context.buffer != null ? context.pos - context.readPos : 0;
   }

   /**
    * Copies up to bAvail bytes of ready output into b and returns how many were copied.
    */
   public int readResults(byte[] b, int bPos, int bAvail, Context context) {
      if (context.buffer == null) {
         return context.eof ? -1 : 0;
      }
      int len = Math.min(available(context), bAvail);
      System.arraycopy(context.buffer, context.readPos, b, bPos, len);
      context.readPos += len;
      if (context.readPos >= context.pos) {
         context.buffer = null;
         context.pos = 0;
         context.readPos = 0;
      }
      return len;
   }
}
