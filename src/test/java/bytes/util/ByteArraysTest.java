package bytes.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** ByteArrays.concat joins in order; one array comes back as is; a longer length leaves zeros at the end. */
public class ByteArraysTest {

    @Test
    public void joinsInOrder() {
        assertArrayEquals(new byte[]{1, 2, 3, 4}, ByteArrays.concat(new byte[][]{{1, 2}, {}, {3, 4}}));
        byte[] one = {5};
        assertSame(one, ByteArrays.concat(new byte[][]{one}));
        assertArrayEquals(new byte[0], ByteArrays.concat(new byte[0][]));
        assertArrayEquals(new byte[]{1, 2, 0}, ByteArrays.concatWithLength(new byte[][]{{1}, {2}}, 3));
    }
}
