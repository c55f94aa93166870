/*
 * Abstract serializable base whose subclasses each report an int type through getType.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;

public abstract class RecyclerViewItem implements Serializable {

    public abstract int getType();
}
