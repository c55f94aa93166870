/*
 * Groups tab items into numbered lists, each an ArrayList of the nested Item type, which carries a
 * name, an id, a lock flag and a type. The lists are stored and returned by reference with no
 * copying, so a caller that edits a returned list edits the bean's own list.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;

public class DZCJTabsBean {

    private ArrayList<Item> list1;
    private ArrayList<Item> list2;
    private ArrayList<Item> list3;
    private ArrayList<Item> list4;

    public ArrayList<Item> getList1() {
        return list1;
    }

    public void setList1(ArrayList<Item> list1) {
        this.list1 = list1;
    }

    public ArrayList<Item> getList2() {
        return list2;
    }

    public void setList2(ArrayList<Item> list2) {
        this.list2 = list2;
    }

    public ArrayList<Item> getList3() {
        return list3;
    }

    public void setList3(ArrayList<Item> list3) {
        this.list3 = list3;
    }

    /**
     * Static nested, so an Item can be created without a DZCJTabsBean. It has no no-argument
     * constructor, so every Item is built through one of the two constructors below.
     */
    public static class Item {
        private int id;
        private boolean isLock;
        private String name;
        private int type;

        /**
         * Leaves type at its default 0; for example new Item("x", 3, true) gives getType() == 0
         * and isLock() == true.
         */
        public Item(String name, int id, boolean isLock) {
            this.name = name;
            this.id = id;
            this.isLock = isLock;
        }

        public Item(String name, int id, boolean isLock, int type) {
            this.name = name;
            this.id = id;
            this.isLock = isLock;
            this.type = type;
        }

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isLock() {
            return this.isLock;
        }

        public void setLock(boolean lock) {
            this.isLock = lock;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
