/*
 * Holds one typed record whose type decides which fields count for equality and how hash is
 * derived. Records chain through next and carry an int key.
 */
package list.node.packet;

public final class PacketRecord {
    public PacketRecord next;
    public int key;
    public int type;
    public int sequence;
    public long timestamp;
    public String text;
    public String label;
    public String extra;
    public int hash;

    public PacketRecord() {}

    /**
     * Forces type 3 and clears the sign bit of the sum: sequence 5 gives hash 8, and
     * Integer.MAX_VALUE overflows and masks to 2.
     */
    public void setSequence(int sequence) {
        type = 3;
        this.sequence = sequence;
        hash = (3 + sequence) & 0x7FFFFFFF;
    }

    /**
     * Types 1, 7, 8 and 13 hash only text, type 12 also uses label, and any other type uses text,
     * label and extra, so those strings must be non-null. Products may overflow before the sign
     * bit is cleared.
     */
    public void setFields(int type, String text, String label, String extra) {
        this.type = type;
        this.text = text;
        this.label = label;
        this.extra = extra;
        if (type == 1 || type == 7 || type == 8) {
            hash = (type + text.hashCode()) & 0x7FFFFFFF;
        } else if (type == 12) {
            hash = (type + text.hashCode() * label.hashCode()) & 0x7FFFFFFF;
        } else if (type == 13) {
            hash = (type + text.hashCode()) & 0x7FFFFFFF;
        } else {
            hash = (type + text.hashCode() * label.hashCode() * extra.hashCode()) & 0x7FFFFFFF;
        }
    }

    /**
     * Compares by this record's type. Types 3 and 4 use sequence, and 5, 6 and 15 use timestamp.
     * Types 1, 7, 8 and 13 use text, 12 uses text and label, and all others use all three strings.
     */
    public boolean matches(PacketRecord other) {
        switch (type) {
            case 1:
            case 13:
                return other.text.equals(text);
            case 3:
            case 4:
                return other.sequence == sequence;
            case 5:
            case 6:
                return other.timestamp == timestamp;
            case 7:
            case 8:
                return other.text.equals(text);
            case 12:
                return (other.text.equals(text) && other.label.equals(label));
            case 15:
                return (other.timestamp == timestamp);
            default:
                return (other.text.equals(text) && other.label.equals(label) && other.extra.equals(extra));
        }
    }

    /**
     * Copies every field except next under a new key, sharing the string references and reusing
     * hash without recomputing it.
     */
    public PacketRecord(int key, PacketRecord node) {
        this.key = key;
        type = node.type;
        sequence = node.sequence;
        timestamp = node.timestamp;
        text = node.text;
        label = node.label;
        extra = node.extra;
        hash = node.hash;
    }
}
