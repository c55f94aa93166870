/*
 * A singly linked list cell with a fixed next link and a mutable int value.
 */
package list.node;

public class Node {
    public final Node next;
    public int value;

    public Node(Node next, int value) {
        this.next = next;
        this.value = value;
    }
}
