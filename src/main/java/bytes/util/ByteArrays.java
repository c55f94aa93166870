/*
 * Joins byte arrays end to end into one array.
 */
package bytes.util;

import java.nio.ByteBuffer;

public class ByteArrays {

    public static byte[] concat(byte[][] arraysBytes) {
        int dataLength = 0;
        for (byte[] bytes : arraysBytes) {
            dataLength += bytes.length;
        }
        return concatWithLength(arraysBytes, dataLength);
    }

    /**
     * No arrays give a new empty array, and a single array comes back as the same instance.
     * Otherwise length sizes the buffer: {1,2} and {3} with length 3 give {1,2,3}. A larger length
     * leaves trailing zeros, and a smaller one throws BufferOverflowException.
     */
    public static byte[] concatWithLength(byte[][] arrays, int length) {
        if (arrays.length == 0) {
            return new byte[]{};
        }
        if (arrays.length == 1) {
            return arrays[0];
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        for (byte[] bytes : arrays) {
            byteBuffer.put(bytes);
        }
        return byteBuffer.array();
    }
}
