/*
 * Shared UTF-8 charset and readFully, which drains a Reader into one String. The finally block
 * closes the reader on success and on failure alike.
 */
package com.yy.mobile.disk.diskLru;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

/**
 * IO helpers of the gift disk cache.
 */
public final class YYLruUtil {

    public static final Charset CHARSET = Charset.forName("UTF-8");

    private YYLruUtil() {
    }

    /** Reads the whole reader and closes it. */
    public static String readFully(Reader reader) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];
            int count;
            // read returns -1 only at end of stream; each pass copies just the count chars it
            // filled into the writer.
            while ((count = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, count);
            }
            return writer.toString();
        } finally {
            reader.close();
        }
    }
}
