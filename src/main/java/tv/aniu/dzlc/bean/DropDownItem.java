/*
 * A list item that owns child RecyclerViewItems, a time string and an expand flag. addContract
 * appends children and links any Contract child back to this item, so each such child can reach
 * the DropDownItem it was added to.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

public class DropDownItem extends RecyclerViewItem {
    private List<RecyclerViewItem> contracts;
    private boolean isExpand;
    private String time;

    /**
     * Reports type 0 for every DropDownItem.
     */
    @Override
    public int getType() {
        return 0;
    }

    public DropDownItem() {
        this.contracts = new ArrayList();
    }

    /**
     * Unlike the no-argument constructor, this leaves contracts null, so getContracts returns null
     * until addContract or setContracts is called.
     */
    public DropDownItem(String time) {
        this.time = time;
    }

    public List<RecyclerViewItem> getContracts() {
        return this.contracts;
    }

    public void setContracts(List<RecyclerViewItem> contracts) {
        this.contracts = contracts;
    }

    public String getTime() {
        return this.time;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Creates the list on first use, which covers items built with the String constructor. It does
     * no duplicate check, and a null argument fails the instanceof test and is appended as null.
     */
    public void addContract(RecyclerViewItem recyclerViewItem) {
        if (this.contracts == null) {
            this.contracts = new ArrayList();
        }
        // The back-link is set only on this path; items handed over through setContracts get no
        // link to this item.
        if (recyclerViewItem instanceof Contract) {
            ((Contract) recyclerViewItem).setDropDownItem(this);
        }
        this.contracts.add(recyclerViewItem);
    }
}
