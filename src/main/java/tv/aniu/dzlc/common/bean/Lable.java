/*
 * Declares an empty class with no fields or methods.
 */
package tv.aniu.dzlc.common.bean;

public class Lable {
}
