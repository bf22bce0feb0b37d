/*
 * Declares NewsModel, a class with no fields or methods.
 */
package belvotec.onlineexam.helper;

public class NewsModel {
}
