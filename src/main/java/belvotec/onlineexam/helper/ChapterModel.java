/*
 * Declares ChapterModel, a class with no fields or methods.
 */
package belvotec.onlineexam.helper;

public class ChapterModel {
}
