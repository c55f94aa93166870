/*
 * Checks how PacketRecord derives its hash and decides a match from its type and fields, how the
 * copy constructor behaves, and that Node's constructor puts a value in front of an existing
 * chain.
 */
package list.node.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import list.node.Node;

import org.junit.Test;

/** Records hash and match by the fields of their type; a copy takes a new key and leaves the chain; nodes keep their order. */
public class PacketRecordTest {

    private static PacketRecord fields(int type, String text, String label, String extra) {
        PacketRecord r = new PacketRecord();
        r.setFields(type, text, label, extra);
        return r;
    }

    @Test
    public void hashesMatchesAndCopies() {
        PacketRecord seq = new PacketRecord();
        seq.setSequence(10);
        assertEquals(3, seq.type);
        // setSequence(10) gives type 3 and hash 13, that is 10 plus 3.
        assertEquals(13, seq.hash);

        PacketRecord a = fields(12, "host", "a", "x");
        // For type 12 the hash is the type plus text hash times label hash, masked to stay
        // non-negative; extra plays no part in it.
        assertEquals((12 + "host".hashCode() * "a".hashCode()) & 0x7FFFFFFF, a.hash);
        assertTrue(a.matches(fields(12, "host", "a", "y")));
        assertFalse(a.matches(fields(12, "host", "b", "x")));
        assertTrue(fields(1, "t", null, null).matches(fields(1, "t", null, null)));
        // For type 12 extra is ignored while label counts; for type 2 extra counts too; null
        // fields still match null fields.
        assertFalse(fields(2, "t", "l", "e").matches(fields(2, "t", "l", "f")));

        a.next = seq;
        // The copy takes the new key 7 and keeps hash and fields, but has no next link; the
        // original keeps its own next.
        PacketRecord copy = new PacketRecord(7, a);
        assertEquals(7, copy.key);
        assertEquals(a.hash, copy.hash);
        assertTrue(copy.matches(a));
        assertNull(copy.next);
        assertSame(seq, a.next);

        // Node(next, value): the outer node holds 1, so walking next reads 1, 2, 3.
        Node list = new Node(new Node(new Node(null, 3), 2), 1);
        StringBuilder order = new StringBuilder();
        for (Node n = list; n != null; n = n.next) order.append(n.value);
        assertEquals("123", order.toString());
    }
}
