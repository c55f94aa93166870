/*
 * Holds a public name string and an int isDesc that defaults to 0, with no accessors.
 */
package tv.aniu.dzlc.bean;

public class TabTitleBean {
    public String name;
    public int isDesc;
}
