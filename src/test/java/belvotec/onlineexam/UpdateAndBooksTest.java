/*
 * Tests the study content updates, the image download and the book download screens against an
 * UpdateService given a temporary folder. Before each test the service is started and the JVM's
 * http.proxyHost and http.proxyPort point at it, so plain HTTP requests to any host go to it. put
 * writes the files the tests expect the app to receive. The database is read back through query on
 * a new read-only connection each time.
 */
package belvotec.onlineexam;

import static belvotec.onlineexam.TestSupport.freshDatabase;
import static belvotec.onlineexam.TestSupport.nextStarted;
import static belvotec.onlineexam.TestSupport.start;
import static belvotec.onlineexam.TestSupport.tapRow;
import static belvotec.onlineexam.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import belvotec.onlineexam.bookreader.FileListFragment;
import belvotec.onlineexam.bookreader.MediumListFragment;
import belvotec.onlineexam.bookreader.StandardListFragment;
import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.Downloder;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.ibpsfreeexam.StudyActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import updateservice.UpdateService;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndBooksTest {
    /**
     * The four toasts an update shows when nothing new arrives, ending with the videos one that
     * tapUpdate waits for.
     */
    private static final String[] NO_UPDATES = {"No Book Updates Are Available !!", "No Syllabus Updates Are Available !!",
            "No Old Question Paper updates are available !!", "No Videos updates are available !!"};
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private UpdateService service;

    @Before
    public void startService() throws Exception {
        service = new UpdateService(0, data.getRoot());
        // These standard properties send HTTP URL connections through the given proxy, so requests
        // to other hosts, such as the book links, reach the service.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + service.getPort());
    }

    @After
    public void stopService() {
        // Cleared after each test so later tests do not send requests to a stopped service.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        service.stop();
    }

    @Test
    public void updateStoresEachKindOnceAndAnEmptyAnswerChangesNothing() throws Exception {
        SQLiteDatabase db = freshDatabase();
        for (String table : new String[]{"books", "syllabus", "oldquestionpaper"}) {
            // One old row per table makes the starting counts 1111.
            db.execSQL("INSERT INTO " + table + " (bookid, name) VALUES (1, 'Old')");
        }
        db.execSQL("INSERT INTO video (videoid) VALUES (1)");
        db.close();
        StudyActivity study = start(StudyActivity.class, new Intent());
        tapUpdate(study, NO_UPDATES);
        // With no JSON files put yet, the service's empty answer makes all four kinds report no
        // updates and leaves the counts unchanged.
        assertEquals("1111", counts());

        // Closes each JSON object after its id and name fields, adding subject, standard and link.
        String rest = ",\"subject\":\"Maths\",\"standard\":\"10\",\"link\":\"x\"}";
        put("books.json", "[{\"bookid\":2,\"name\":\"Algebra\"" + rest + ",{\"bookid\":3,\"name\":\"Calculus\"" + rest + "]");
        put("syllabus.json", "[{\"bookid\":2,\"name\":\"Plan\"" + rest + "]");
        put("oldquestionpaper.json", "[{\"bookid\":2,\"name\":\"2016\"" + rest + "]");
        put("video.json", "[{\"videoid\":2,\"bookid\":\"3\",\"youtubeid\":\"yt2\"" + rest + "]");
        tapUpdate(study, "Books Updated Successfully !!", "Syllabus Updated Successfully !!",
                "Question Paper Updated Successfully !!", "Videos Updated Successfully !!");
        // Books gain two rows and the others one each: 1 + 2 = 3 and 1 + 1 = 2, giving 3222.
        assertEquals("3222", counts());
        assertEquals("Calculus", query("SELECT name FROM books WHERE bookid = 3"));
        assertEquals("yt2", query("SELECT youtubeid FROM video WHERE videoid = 2"));

        // Serving the same files again adds nothing, so rows already stored are not stored twice.
        tapUpdate(study, NO_UPDATES);
        assertEquals("3222", counts());
    }

    @Test
    public void downloderSavesTheImagesOfANewSubject() throws Exception {
        put("5/7/a.png", "A");
        put("5/8/b.png", "B");
        // Subject 5's folder under system_ibps; each image is expected at its id folder and name,
        // matching the server paths put above.
        File subject = new File(AppConstant.DB_PATH + "system_ibps/5");
        // Pointed at the service's own address and port, where the two images were put.
        AppConstant.server_url = "http://127.0.0.1:" + service.getPort() + "/";
        HashMap<Integer, String[]> images = new HashMap<>();
        images.put(7, new String[]{"a.png"});
        images.put(8, new String[]{"b.png"});
        // Ids 7 and 8 each map to their image names, and the id list is a mutable ArrayList.
        Downloder.download(5, images, new ArrayList<>(Arrays.asList(7, 8)));
        assertEquals("A", read(subject + "/7/a.png"));
        assertEquals("B", read(subject + "/8/b.png"));
    }

    @Test
    public void bookTapsReachOneSubjectAndADownloadedBookOpens() throws Exception {
        put("b/Algebra.pdf", "PDF");
        ListView list = openBooks();
        // Only standard 10 Maths books are listed: Physics is Science and Calculus is standard 12.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Algebra", ((TextView) row(list, 0).findViewById(R.id.filenametext)).getText().toString());
        assertEquals("Geometry", ((TextView) row(list, 1).findViewById(R.id.filenametext)).getText().toString());

        // Algebra.pdf was put under b/, the same path as its link, so its download succeeds.
        button(list, 0).performClick();
        waitFor(() -> ShadowToast.showedToast("Books Updated Successfully"));
        String path = AppConstant.homeWorkPath + "Algebra.pdf";
        assertEquals("PDF", read(path));
        // The saved path is written to the book's localpath, and a freshly built row then offers
        // Open instead of Download.
        assertEquals(path, query("SELECT localpath FROM books WHERE bookid = 1"));
        Button open = button(list, 0);
        assertEquals("Open", open.getText().toString());
        open.performClick();
        // The list's context is the file list activity, and it is the one that starts the viewer.
        Intent view = nextStarted((Activity) list.getContext());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(path, view.getData().getPath());
    }

    @Test
    public void failedBookDownloadStaysOnDownload() {
        ListView list = openBooks();
        // Geometry.pdf was never put, so its download fails.
        button(list, 1).performClick();
        waitFor(() -> ShadowToast.showedToast("Unable to download book"));
        assertEquals("Download", button(list, 1).getText().toString());
        // stringForQuery returns null for a NULL column, so no path was stored.
        assertNull(query("SELECT localpath FROM books WHERE bookid = 2"));
    }

    private void tapUpdate(StudyActivity study, String... toasts) {
        ShadowToast.reset();
        study.findViewById(R.id.bookupdate).performClick();
        // Holds the longest single idle, in an array because a lambda cannot assign a captured
        // local.
        long[] longest = {0};
        waitFor(() -> {
            long start = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            // Each idle runs the main-thread work queued so far; one lasting two seconds or more
            // fails the freeze check below.
            longest[0] = Math.max(longest[0], System.currentTimeMillis() - start);
            return ShadowToast.showedToast(toasts[3]);
        });
        assertTrue("the screen froze for " + longest[0] + " ms", longest[0] < 2000);
        // Exactly four toasts, one per kind, and each expected text must be among them; the wait
        // ends on the last one given.
        assertEquals(4, ShadowToast.shownToastCount());
        for (String toast : toasts) {
            assertTrue(toast, ShadowToast.showedToast(toast));
        }
    }

    /** Books of two standards and two subjects; taps Books, standard 10 and Maths. */
    private ListView openBooks() {
        SQLiteDatabase db = freshDatabase();
        // Two standards and two subjects so that both filters are exercised; every link uses the
        // /b/ path that put serves from.
        String[][] books = {{"Maths", "10", "Algebra"}, {"Maths", "10", "Geometry"}, {"Science", "10", "Physics"},
                {"Maths", "12", "Calculus"}};
        for (int i = 0; i < books.length; i++) {
            db.execSQL("INSERT INTO books (bookid, subject, standard, name, link) VALUES (?, ?, ?, ?, ?)", new Object[]{
                    i + 1, books[i][0], books[i][1], books[i][2], "http://www.study-updates.example/b/" + books[i][2] + ".pdf"});
            // A book file left by an earlier test would make its row show Open.
            new File(AppConstant.homeWorkPath + books[i][2] + ".pdf").delete();
        }
        db.close();
        StudyActivity study = start(StudyActivity.class, new Intent());
        study.findViewById(R.id.studybooks).performClick();
        Activity standards = start(StandardListFragment.class, nextStarted(study));
        // Row 1 drawn into a reused row 0 must still show its own standard, 12.
        assertEquals("12", ((TextView) TestSupport.recycledRow(standards.findViewById(R.id.standardlist), 1)
                .findViewById(R.id.medium)).getText().toString());
        tapRow(standards.findViewById(R.id.standardlist), 0);
        Activity subjects = start(MediumListFragment.class, nextStarted(standards));
        tapRow(subjects.findViewById(R.id.subjectlist), 0);
        return start(FileListFragment.class, nextStarted(subjects)).findViewById(R.id.filelist);
    }

    private static android.view.View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static Button button(ListView list, int i) {
        return row(list, i).findViewById(R.id.statusbuton);
    }

    /**
     * SQLite's || joins the four counts into one string, which reads unambiguously only while each
     * count is a single digit.
     */
    private static String counts() {
        return query("SELECT (SELECT COUNT(*) FROM books) || (SELECT COUNT(*) FROM syllabus)"
                + " || (SELECT COUNT(*) FROM oldquestionpaper) || (SELECT COUNT(*) FROM video)");
    }

    private static String query(String sql) {
        // A new read-only connection each time sees what the app committed, and the finally block
        // closes it even when the query throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppConstant.MY_PATH, null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.stringForQuery(db, sql, null);
        } finally {
            db.close();
        }
    }

    private void put(String name, String text) throws Exception {
        File file = new File(data.getRoot(), name);
        // Parent folders are made so nested names such as 5/7/a.png can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
    }
}
