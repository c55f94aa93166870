/*
 * Declares an empty class with no fields or methods.
 */
package tv.aniu.dzlc.bean.wrapper;

public class BaseWrapper {
}
