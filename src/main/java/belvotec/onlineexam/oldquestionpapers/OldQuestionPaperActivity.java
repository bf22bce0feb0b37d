/*
 * Reuses SyllabusActivity's list, tap and Back behaviour, but swaps in the old question papers as
 * the documents.
 */
package belvotec.onlineexam.oldquestionpapers;

import belvotec.onlineexam.bookreader.BookModel;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.syllabus.SyllabusActivity;

import java.util.LinkedList;

/**
 * Lists the stored old question papers, as SyllabusActivity lists the syllabus.
 */
public class OldQuestionPaperActivity extends SyllabusActivity {

    /**
     * SyllabusActivity.onCreate calls this hook, so only the data source differs.
     */
    @Override
    protected LinkedList<BookModel> getDocuments(DatabaseHelper databaseHelper) {
        return databaseHelper.getOldQuestionPapers();
    }
}
