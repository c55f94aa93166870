/*
 * Declares an empty class with no fields or methods.
 */
package tv.aniu.dzlc.bean.oldassessment;

public class AnswerData {
}
