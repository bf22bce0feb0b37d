/*
 * Robolectric tests for FilePicker's browsing of the "homework" folder under external storage. The
 * first test checks the folder's order, browsing into a plain subfolder and back, and that a
 * folder holding index.ptxt opens a chapter list whose rows view the chapter files. It also checks
 * that a plain file is returned as the picker's result. The second test shows that a later start
 * lists the folder path cached in homework_path.txt instead of the default.
 */
package belvotec.onlineexam;

import static belvotec.onlineexam.TestSupport.nextStarted;
import static belvotec.onlineexam.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import belvotec.onlineexam.bookreader.CardViewActivityBook;
import belvotec.onlineexam.bookreader.FilePicker;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    /**
     * The varargs alternate name and content, so ("a.txt", "x", "b.txt", "y") writes two files. An
     * odd count throws.
     */
    static File folder(File parent, String name, String... files) throws Exception {
        File dir = new File(parent, name);
        dir.mkdirs();
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(dir, files[i]).toPath(), files[i + 1].getBytes());
        }
        return dir;
    }

    static FilePicker open() {
        // The "NextActivity" value is expected to come back unchanged on the chapter intent.
        FilePicker picker = Robolectric.buildActivity(FilePicker.class,
                new Intent().putExtra("NextActivity", "BookB")).setup().get();
        GridView grid = picker.findViewById(R.id.gridViewBook);
        // The grid's adapter is checked only after it appears, since the folder listing is
        // awaited.
        waitFor(() -> grid.getAdapter() != null);
        return picker;
    }

    static String cell(GridView grid, int i) {
        return ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString();
    }

    @Test
    public void browsingTheHomeworkFolderOpensABookAndItsChapters() throws Exception {
        File homework = folder(Environment.getExternalStorageDirectory(), "homework", "notes.txt", "plain");
        // Each index.ptxt line is "title##file"; here chapter 1 is "Sets" in ch1.cs and chapter 2
        // is "Groups" in ch2.cs.
        File book = folder(homework, "Algebra", "index.ptxt", "Sets##ch1.cs\nGroups##ch2.cs\n", "ch1.cs", "one", "ch2.cs", "two");
        folder(homework, "more", "inner.txt", "x");
        FilePicker picker = open();
        GridView grid = picker.findViewById(R.id.gridViewBook);
        // Three entries are expected: Algebra at 0, more at 1 and notes.txt at 2.
        assertEquals(3, grid.getCount());
        assertEquals("Algebra", cell(grid, 0));
        assertEquals("notes.txt", cell(grid, 2));

        // A plain folder is browsed into, and Back shows the homework folder again.
        grid.performItemClick(null, 1, 1);
        assertEquals(1, grid.getCount());
        assertEquals("inner.txt", cell(grid, 0));
        picker.onBackPressed();
        assertEquals(3, grid.getCount());

        // Position 0 is the book folder; instead of being browsed into, it starts the chapter
        // screen.
        grid.performItemClick(null, 0, 0);
        Intent chapters = nextStarted(picker);
        assertEquals("BookB", chapters.getStringExtra("NextActivity"));
        CardViewActivityBook cards = Robolectric.buildActivity(CardViewActivityBook.class, chapters).setup().get();
        RecyclerView list = cards.findViewById(R.id.my_recycler_view);
        // Measure and layout force the RecyclerView to create its child rows so they can be read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // The chapter label comes from the row's position, "Chapter 2" for the second row, and the
        // name from index.ptxt.
        assertEquals("Chapter 2", ((TextView) list.getChildAt(1).findViewById(R.id.chap)).getText().toString());
        assertEquals("Groups", ((TextView) list.getChildAt(1).findViewById(R.id.chName)).getText().toString());
        list.getChildAt(1).performClick();
        Intent view = nextStarted(cards);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping a chapter views the chapter file inside the book folder.
        assertEquals(new File(book, "ch2.cs").getAbsolutePath(), view.getData().getPath());

        // Tapping a plain file finishes the picker with RESULT_OK and the file's absolute path.
        grid.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(new File(homework, "notes.txt").getAbsolutePath(),
                shadowOf(picker).getResultIntent().getStringExtra(FilePicker.EXTRA_FILE_PATH));
    }

    @Test
    public void aSecondStartReadsTheCachedFolder() throws Exception {
        folder(Environment.getExternalStorageDirectory(), "homework", "first.txt", "x");
        open();
        // A second homework folder outside external storage, holding only second.txt.
        File moved = folder(Files.createTempDirectory("moved").toFile(), "homework", "second.txt", "y");
        new File(Environment.getExternalStorageDirectory(), "homework/first.txt").delete();
        File cache = new File(Robolectric.setupActivity(Activity.class).getFilesDir(), "homework_path.txt");
        // The cache file in the app's files folder now points at the moved folder, and the
        // original first.txt is deleted.
        Files.write(cache.toPath(), moved.getAbsolutePath().getBytes());
        GridView grid = open().findViewById(R.id.gridViewBook);
        // The listing shows second.txt, so the cached path is read instead of the default
        // location.
        assertEquals("second.txt", cell(grid, 0));
    }
}
