/*
 * Holds one replaceable IMsgWriter; setting null clears it, and the getter then returns null.
 */
package tv.athena.klog.api

object  MsgWriterProxy {

     private  var messageWriter : IMsgWriter? = null

     @JvmStatic
     fun setShouldMsgWriter(msgWriter:IMsgWriter?) {
            messageWriter = msgWriter
     }

     @JvmStatic
     fun getShouldMsgWriter() = messageWriter

}
