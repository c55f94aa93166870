/*
 * Declares an empty class that holds no state and has only the implicit constructor.
 */
package tv.aniu.dzlc.bean;

public class SubscribedExpertBean {
}
