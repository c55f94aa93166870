/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package tv.aniu.dzlc.user.bean;

public class DyAccessTokenBean {
}
