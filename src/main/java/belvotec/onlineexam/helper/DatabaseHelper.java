/*
 * Wraps the app's SQLite file at AppConstant.MY_PATH in typed reads and writes for books,
 * syllabus, old papers, videos, notes, tests, questions and notifications. Every call goes through
 * open, which creates the parent folder, the file and any missing table, so no call depends on
 * another having run first. Reads pass a row-mapping lambda to query, which collects the rows and
 * closes the cursor and the database. Writes go through storeRows, one transaction with replace on
 * conflict.
 */
package belvotec.onlineexam.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import belvotec.onlineexam.bookreader.BookModel;
import belvotec.onlineexam.notes.NotesModal;
import belvotec.onlineexam.videoplayer.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's one SQLite database, the file at AppConstant.MY_PATH. Each call opens it, creating the
 * folder and any table it lacks, and closes it again.
 */
public class DatabaseHelper {

    /**
     * The books, syllabus and oldquestionpaper tables share these columns, in the order
     * getBookRows reads them by index.
     */
    private static final String BOOK_COLUMNS = "(bookid INTEGER PRIMARY KEY, subject TEXT, standard TEXT, name TEXT, link TEXT, localpath TEXT)";
    /**
     * Shared by question and practice_exam, so getQuestions can read either one by table name with
     * the same column indexes.
     */
    private static final String QUESTION_COLUMNS = "(que_id INTEGER PRIMARY KEY, question TEXT, currect_ans TEXT, solution TEXT, URL TEXT, answer_type TEXT, marks INTEGER, direction TEXT, chapter_id INTEGER, exam_id INTEGER, subject_id INTEGER)";
    /**
     * Every statement uses IF NOT EXISTS, so the list runs without error on every open once the
     * tables exist, and a table already created with other columns is left as it is.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS books " + BOOK_COLUMNS,
            "CREATE TABLE IF NOT EXISTS syllabus " + BOOK_COLUMNS,
            "CREATE TABLE IF NOT EXISTS oldquestionpaper " + BOOK_COLUMNS,
            "CREATE TABLE IF NOT EXISTS video (videoid INTEGER PRIMARY KEY, bookid TEXT, subject TEXT, standard TEXT, video TEXT, youtubeid TEXT, localpath TEXT)",
            "CREATE TABLE IF NOT EXISTS notes (notes_id INTEGER PRIMARY KEY, chapter_id TEXT, chapter_name TEXT, standard TEXT, notes TEXT)",
            "CREATE TABLE IF NOT EXISTS exam (exam_id INTEGER PRIMARY KEY, exam_name TEXT, subject TEXT, negative REAL, exam_duration TEXT, image_dir TEXT, start_time TEXT, exam_date TEXT)",
            "CREATE TABLE IF NOT EXISTS question " + QUESTION_COLUMNS,
            "CREATE TABLE IF NOT EXISTS practice_exam " + QUESTION_COLUMNS,
            "CREATE TABLE IF NOT EXISTS options (AnsId INTEGER PRIMARY KEY, Que_id INTEGER, Option TEXT, Option_no TEXT)",
            "CREATE TABLE IF NOT EXISTS notification (id INTEGER PRIMARY KEY, title TEXT, description TEXT, date TEXT)"};

    public DatabaseHelper(Context context) {
    }

    /**
     * Creates the folder, opens or creates the file and runs the schema, returning a fresh
     * connection that the caller must close.
     */
    private SQLiteDatabase open() {
        // openOrCreateDatabase cannot create a file in a missing folder, so the folder is made
        // first; mkdirs returns false when the folder already exists, and that result is not
        // checked.
        new File(AppConstant.MY_PATH).getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(AppConstant.MY_PATH, null);
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
        return db;
    }

    /**
     * Turns the current row of a cursor into one item.
     */
    private interface RowReader<T> {
        T read(Cursor c);
    }

    /**
     * Runs one parameterized query and maps each row with the reader, in the cursor's order. An
     * empty result gives an empty list, never null. The finally block closes the cursor and the
     * database even when the reader throws.
     */
    private <T> LinkedList<T> query(RowReader<T> reader, String sql, String... args) {
        LinkedList<T> list = new LinkedList<T>();
        SQLiteDatabase db = open();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                list.add(reader.read(c));
            }
        } finally {
            c.close();
            db.close();
        }
        return list;
    }

    private LinkedList<String> getStrings(String sql, String... args) {
        // Maps the first column of each row to a string; a NULL column gives null.
        return query(c -> c.getString(0), sql, args);
    }

    // ---- books, syllabus, old question papers ----

    private LinkedList<BookModel> getBookRows(String table, String where, String... args) {
        // Column indexes follow the SELECT list, not the table's declared order. The table and
        // where text are pasted into the SQL, so where must be empty or start with a space, as in
        // " WHERE subject = ? AND standard = ?", and values go only through args.
        return query(c -> {
            BookModel book = new BookModel();
            book.setBookid(c.getInt(0));
            book.setSubject(c.getString(1));
            book.setStandard(c.getString(2));
            book.setName(c.getString(3));
            book.setLink(c.getString(4));
            book.setLocalpath(c.getString(5));
            return book;
        }, "SELECT bookid, subject, standard, name, link, localpath FROM " + table + where + " ORDER BY bookid", args);
    }

    private int getMaxId(String table, String idColumn) {
        // IFNULL turns an empty table's NULL maximum into 0, so the list always has one row and
        // getFirst always finds it; for ids 3, 7 and 5 the result is 7.
        return query(c -> c.getInt(0), "SELECT IFNULL(MAX(" + idColumn + "), 0) FROM " + table).getFirst();
    }

    /**
     * Returns a BookModel whose only set field is bookid; the other fields stay null.
     */
    private BookModel getMaxBookIdOf(String table) {
        BookModel book = new BookModel();
        book.setBookid(getMaxId(table, "bookid"));
        return book;
    }

    public BookModel getMaxBookId() {
        return getMaxBookIdOf("books");
    }

    public BookModel getMaxBookIdOfSyllabus() {
        return getMaxBookIdOf("syllabus");
    }

    public BookModel getMaxBookIdOfOldQuestionPaper() {
        return getMaxBookIdOf("oldquestionpaper");
    }

    /**
     * Works like the book variants, for the video table; only videoid is set.
     */
    public VideoModel getMaxVideoId() {
        VideoModel video = new VideoModel();
        video.setVideoid(getMaxId("video", "videoid"));
        return video;
    }

    /**
     * Stores the rows in one transaction, a row with a stored id replaced. True when rows were
     * stored.
     */
    private boolean storeRows(String table, List<ContentValues> rows) {
        // An empty list returns false without opening the database.
        if (rows.isEmpty()) {
            return false;
        }
        SQLiteDatabase db = open();
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                // CONFLICT_REPLACE deletes any row with the same primary key and inserts this one,
                // so an existing row, including its stored localpath, is fully replaced by the
                // values given.
                db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without this mark, endTransaction rolls the inserts back, so an exception before it
            // leaves the table unchanged.
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    private boolean storeBooks(String table, List<BookModel> books) {
        List<ContentValues> rows = new ArrayList<ContentValues>();
        for (BookModel book : books) {
            ContentValues row = new ContentValues();
            row.put("bookid", book.getBookid());
            row.put("subject", book.getSubject());
            row.put("standard", book.getStandard());
            row.put("name", book.getName());
            row.put("link", book.getLink());
            row.put("localpath", book.getLocalpath());
            rows.add(row);
        }
        return storeRows(table, rows);
    }

    public boolean updateBookFromServer(List<BookModel> books) {
        return storeBooks("books", books);
    }

    public boolean updateSyllabusFromServer(List<BookModel> books) {
        return storeBooks("syllabus", books);
    }

    public boolean updateOldQuestionPaperFromServer(List<BookModel> books) {
        return storeBooks("oldquestionpaper", books);
    }

    public boolean updateVideos(List<VideoModel> videos) {
        List<ContentValues> rows = new ArrayList<ContentValues>();
        for (VideoModel video : videos) {
            ContentValues row = new ContentValues();
            row.put("videoid", video.getVideoid());
            // bookid is a TEXT column in the video table, unlike the INTEGER bookid of the book
            // tables.
            row.put("bookid", video.getBookid());
            row.put("subject", video.getSubject());
            row.put("standard", video.getStandard());
            row.put("video", video.getVideo());
            row.put("youtubeid", video.getYoutubeid());
            row.put("localpath", video.getLocalpath());
            rows.add(row);
        }
        return storeRows("video", rows);
    }

    /**
     * The standards that have books.
     */
    public LinkedList<String> getStandardsOfMedium(String medium) {
        // Gives the distinct standards across every books row, compared as text, so "10" sorts
        // before "8" and "9".
        return getStrings("SELECT DISTINCT standard FROM books ORDER BY standard");
    }

    public LinkedList<String> getSubjectsOfMedium(String standard) {
        // The standard is bound as a parameter; a standard with no rows gives an empty list.
        return getStrings("SELECT DISTINCT subject FROM books WHERE standard = ? ORDER BY subject", standard);
    }

    public LinkedList<BookModel> getBooks(String subject, String standard) {
        return getBookRows("books", " WHERE subject = ? AND standard = ?", subject, standard);
    }

    /**
     * Stores the local path of a downloaded book. True when a row changed.
     */
    public boolean updateBooks(String subject, BookModel book) {
        ContentValues row = new ContentValues();
        row.put("localpath", book.getLocalpath());
        SQLiteDatabase db = open();
        // The row is matched by bookid and by the subject argument, not the book's own subject
        // field; when nothing matches, nothing changes and false is returned.
        int changed = db.update("books", row, "bookid = ? AND subject = ?", new String[]{String.valueOf(book.getBookid()), subject});
        db.close();
        return changed > 0;
    }

    public LinkedList<BookModel> getSyllabus() {
        // An empty where clause returns every row, ordered by bookid.
        return getBookRows("syllabus", "");
    }

    public LinkedList<BookModel> getOldQuestionPapers() {
        return getBookRows("oldquestionpaper", "");
    }

    // ---- videos ----

    public LinkedList<String> getStandardsOfVideo() {
        return getStrings("SELECT DISTINCT standard FROM video ORDER BY standard");
    }

    public LinkedList<String> getSubjectsOfStandard(String standard) {
        return getStrings("SELECT DISTINCT subject FROM video WHERE standard = ? ORDER BY subject", standard);
    }

    public LinkedList<VideoModel> getVideos(String subject, String standard) {
        // Follows the same mapping pattern as the book tables, with bookid read as text.
        return query(c -> {
            VideoModel video = new VideoModel();
            video.setVideoid(c.getInt(0));
            video.setBookid(c.getString(1));
            video.setSubject(c.getString(2));
            video.setStandard(c.getString(3));
            video.setVideo(c.getString(4));
            video.setYoutubeid(c.getString(5));
            video.setLocalpath(c.getString(6));
            return video;
        }, "SELECT videoid, bookid, subject, standard, video, youtubeid, localpath FROM video WHERE subject = ? AND standard = ? ORDER BY videoid", subject, standard);
    }

    // ---- notes ----

    /**
     * The chapters that have notes, name and id.
     */
    public LinkedList<NotesModal> getNotesChapterName() {
        // DISTINCT applies to the id and name pair, so one chapter id stored under two names
        // appears twice.
        return query(c -> {
            NotesModal chapter = new NotesModal();
            chapter.setChapter_id(c.getString(0));
            chapter.setChapter_name(c.getString(1));
            return chapter;
        }, "SELECT DISTINCT chapter_id, chapter_name FROM notes ORDER BY chapter_name");
    }

    public LinkedList<String> getNotes(String chapterId) {
        return getStrings("SELECT notes FROM notes WHERE chapter_id = ? ORDER BY notes_id", chapterId);
    }

    /**
     * Only three fields are set: bookid carries notes_id, name carries chapter_name, and standard
     * is copied; subject, link and localpath stay null.
     */
    public LinkedList<BookModel> getBooksFromNotes(String standard) {
        return query(c -> {
            BookModel book = new BookModel();
            book.setBookid(c.getInt(0));
            book.setName(c.getString(1));
            book.setStandard(c.getString(2));
            return book;
        }, "SELECT notes_id, chapter_name, standard FROM notes WHERE standard = ? ORDER BY notes_id", standard);
    }

    // ---- tests and questions ----

    public ArrayList<String> getExamSubjects() {
        // Copied into an ArrayList, in subject text order.
        return new ArrayList<String>(getStrings("SELECT DISTINCT subject FROM exam ORDER BY subject"));
    }

    public ArrayList<ExamModel> getExams(String subject) {
        return new ArrayList<ExamModel>(query(c -> {
            ExamModel exam = new ExamModel();
            exam.setExam_id(c.getInt(0));
            exam.setExam_name(c.getString(1));
            exam.setNegative(c.getFloat(2));
            exam.setExam_duration(c.getString(3));
            exam.setImage_dir(c.getString(4));
            exam.setStart_Time(c.getString(5));
            exam.setExam_Date(c.getString(6));
            return exam;
        }, "SELECT exam_id, exam_name, negative, exam_duration, image_dir, start_time, exam_date FROM exam WHERE subject = ? ORDER BY exam_id", subject));
    }

    /**
     * The questions of one test from the named question table, each with its options.
     */
    public ArrayList<QuestionModel> getQuestions(String table, int examId) {
        // Maps que_id to its question and is filled while the question rows are read, so the
        // options read next attach without another pass over the list.
        final HashMap<Integer, QuestionModel> byId = new HashMap<Integer, QuestionModel>();
        // The table name is pasted into the SQL, so it must be a table with QUESTION_COLUMNS, such
        // as question or practice_exam.
        ArrayList<QuestionModel> list = new ArrayList<QuestionModel>(query(c -> {
            QuestionModel q = new QuestionModel();
            q.setQue_id(c.getInt(0));
            q.setQuestion(c.getString(1));
            q.setCurrect_ans(c.getString(2));
            q.setSolution(c.getString(3));
            q.setURL(c.getString(4));
            q.setAnswer_type(c.getString(5));
            q.setMarks(c.getInt(6));
            q.setDirection(c.getString(7));
            q.setChapter_id(c.getInt(8));
            q.setExam_id(c.getInt(9));
            q.setSubject_id(c.getInt(10));
            q.setOptions(new ArrayList<OptionModel>());
            byId.put(q.getQue_id(), q);
            return q;
        }, "SELECT que_id, question, currect_ans, solution, URL, answer_type, marks, direction, chapter_id, exam_id, subject_id FROM " + table + " WHERE exam_id = ? ORDER BY que_id", String.valueOf(examId)));
        // The subquery picks the options of exactly the questions just read, using the same table
        // and exam id.
        LinkedList<OptionModel> options = query(c -> {
            OptionModel option = new OptionModel();
            option.setAnsId(c.getInt(0));
            option.setQue_id(c.getInt(1));
            option.setOption(c.getString(2));
            option.setOption_no(c.getString(3));
            return option;
        }, "SELECT AnsId, Que_id, Option, Option_no FROM options WHERE Que_id IN (SELECT que_id FROM " + table
                + " WHERE exam_id = ?) ORDER BY Option_no", String.valueOf(examId));
        // Options arrive in Option_no order across all questions, so each question's list ends up
        // in that order as well.
        for (OptionModel option : options) {
            byId.get(option.getQue_id()).getOptions().add(option);
        }
        return list;
    }

    /**
     * Stores the questions in the "question" table, a question already there replaced.
     */
    public boolean replaceQuestions(List<QuestionModel> questions) {
        // Only the question table is written; practice_exam rows and options are left as they are.
        List<ContentValues> rows = new ArrayList<ContentValues>();
        for (QuestionModel q : questions) {
            ContentValues row = new ContentValues();
            row.put("que_id", q.getQue_id());
            row.put("question", q.getQuestion());
            row.put("currect_ans", q.getCurrect_ans());
            row.put("solution", q.getSolution());
            row.put("URL", q.getURL());
            row.put("answer_type", q.getAnswer_type());
            row.put("marks", q.getMarks());
            row.put("direction", q.getDirection());
            row.put("chapter_id", q.getChapter_id());
            row.put("exam_id", q.getExam_id());
            row.put("subject_id", q.getSubject_id());
            rows.add(row);
        }
        return storeRows("question", rows);
    }

    // ---- notifications ----

    public ArrayList<Notification> getNotifications() {
        // Rows come newest id first; the id itself is not copied into the Notification.
        return new ArrayList<Notification>(query(c -> {
            Notification n = new Notification();
            n.setTitle(c.getString(0));
            n.setDescription(c.getString(1));
            n.setDate(c.getString(2));
            return n;
        }, "SELECT title, description, date FROM notification ORDER BY id DESC"));
    }
}
