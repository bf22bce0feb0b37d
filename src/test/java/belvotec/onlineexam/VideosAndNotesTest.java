/*
 * Tests the video, notes, syllabus and old paper screens by seeding one table with fill and
 * walking the screens through the intents they start. fill empties the database before inserting,
 * so each test calls it once, and videoList also resets AppConstant.videoIdList before seeding.
 * Lists are read through their adapters with items, and recycledRow checks rows drawn into reused
 * views.
 */
package belvotec.onlineexam;

import static belvotec.onlineexam.TestSupport.freshDatabase;
import static belvotec.onlineexam.TestSupport.nextStarted;
import static belvotec.onlineexam.TestSupport.recycledRow;
import static belvotec.onlineexam.TestSupport.start;
import static belvotec.onlineexam.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.notes.GetNotesDetails;
import belvotec.onlineexam.notes.NotesActivity;
import belvotec.onlineexam.oldquestionpapers.OldQuestionPaperActivity;
import belvotec.onlineexam.syllabus.SyllabusActivity;
import belvotec.onlineexam.videoplayer.VideoActivity;
import belvotec.onlineexam.videoplayer.VideoListActivity;
import belvotec.onlineexam.videoplayer.VideoStandardActivity;
import belvotec.onlineexam.videoplayer.VideoSubjectActivity;

import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideosAndNotesTest {

    // Standard, subject and Play reach the player, which plays the chosen id then the subject's later ones.
    @Test
    public void tappingThroughVideosPlaysTheChosenOneWithItsSubjectQueued() {
        VideoListActivity videos = videoList();
        // Row 1 of the Maths 10 list is Three, youtubeid m2. Only m3 follows it in that subject,
        // since Four is standard 12 and p1 is Physics.
        play(videos, 1);
        VideoActivity player = open(videos, VideoActivity.class);
        assertTrue(videos.isFinishing());
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);
        assertEquals("Playing m2", view.getText().toString());
        assertEquals(Arrays.asList("m2", "m3"), view.getPlaylist());
    }

    // Without a network, Play only asks for one and stays on the list.
    @Test
    public void playWithoutNetworkAsksForItAndOpensNothing() {
        VideoListActivity videos = videoList();
        // A null active network makes the connectivity manager report no connection.
        shadowOf((ConnectivityManager) videos.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        play(videos, 0);
        assertEquals("Please Turn On Your Internet Connection!! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(videos).getNextStartedActivity());
        assertFalse(videos.isFinishing());
    }

    // A chapter opens its own notes and no other chapter's.
    @Test
    public void aChapterOpensOnlyItsNotes() {
        fill("INSERT INTO notes (chapter_id, chapter_name, standard, notes) VALUES (?,?,?,?)",
                "1", "Algebra", "10", "Roots", "2", "Botany", "10", "Leaves", "1", "Algebra", "10", "Sums");
        NotesActivity chapters = start(NotesActivity.class, new Intent());
        ListView list = chapters.findViewById(R.id.notesstandardlist);
        // Three rows but only two chapter ids, so chapter 1 is listed once.
        assertEquals(2, list.getCount());
        assertEquals("Botany", ((TextView) tapRow(list, 1).findViewById(R.id.notestopic)).getText().toString());
        GetNotesDetails details = open(chapters, GetNotesDetails.class);
        // Chapter 2 has one note; chapter 1's Roots and Sums must not appear.
        assertEquals(Arrays.asList("Leaves"), items(details, R.id.notesdetaillist));
    }

    // The syllabus lists its names and a tap views the row's link; no old papers stored says so.
    @Test
    public void syllabusOpensItsLinksAndEmptyOldPapersSaySo() {
        fill("INSERT INTO syllabus (name, link) VALUES (?,?)",
                "Prelims", "http://127.0.0.1/pre.pdf", "Mains", "http://127.0.0.1/mains.pdf");
        SyllabusActivity syllabus = start(SyllabusActivity.class, new Intent());
        assertEquals(Arrays.asList("Prelims", "Mains"), items(syllabus, R.id.documentlist));
        // Stored syllabus rows produce no toast; the empty old paper table below does.
        assertNull(ShadowToast.getLatestToast());
        tapRow(syllabus.findViewById(R.id.documentlist), 1);
        Intent view = nextStarted(syllabus);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The tap views row 1's link exactly as stored.
        assertEquals("http://127.0.0.1/mains.pdf", view.getDataString());

        OldQuestionPaperActivity papers = start(OldQuestionPaperActivity.class, new Intent());
        // fill above wrote only syllabus rows, so the old paper table is empty.
        assertEquals(0, items(papers, R.id.documentlist).size());
        assertEquals("No data found,This Feature will be available soon !!", ShadowToast.getTextOfLatestToast());
    }

    private static VideoListActivity videoList() {
        // Reset because the list is static and would otherwise carry ids from an earlier test.
        AppConstant.videoIdList = new LinkedList<String>();
        // Five videos: three Maths 10 (m1, m2, m3), one Physics 10 and one Maths 12. Standard 10
        // therefore has two subjects, and Maths 10 has three videos.
        fill("INSERT INTO video (subject, standard, video, youtubeid) VALUES (?,?,?,?)", "Maths", "10", "One", "m1",
                "Physics", "10", "Two", "p1", "Maths", "10", "Three", "m2", "Maths", "12", "Four", "z1",
                "Maths", "10", "Five", "m3");
        VideoStandardActivity standards = start(VideoStandardActivity.class, new Intent());
        // Each standard is listed once, in this order.
        assertEquals(Arrays.asList("10", "12"), items(standards, R.id.videostandardlist));
        assertEquals("12", text(recycledRow(standards.findViewById(R.id.videostandardlist), 1), R.id.videotxt));
        tapRow(standards.findViewById(R.id.videostandardlist), 0);
        VideoSubjectActivity subjects = open(standards, VideoSubjectActivity.class);
        assertEquals(Arrays.asList("Maths", "Physics"), items(subjects, R.id.videosubjectlist));
        tapRow(subjects.findViewById(R.id.videosubjectlist), 0);
        VideoListActivity videos = open(subjects, VideoListActivity.class);
        // Both earlier screens finish once the user moves on to the video list.
        assertTrue(standards.isFinishing() && subjects.isFinishing());
        assertEquals(3, items(videos, R.id.videofilelist).size());
        return videos;
    }

    private static void play(VideoListActivity videos, int row) {
        ListView list = videos.findViewById(R.id.videofilelist);
        // Play is tapped on a row drawn into a reused view, so the button must act for its own
        // row.
        recycledRow(list, row).findViewById(R.id.statusbuton).performClick();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static List<Object> items(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i));
        }
        return items;
    }

    private static void fill(String sql, String... values) {
        SQLiteDatabase db = freshDatabase();
        // Counts the placeholders by removing every character but ?, so four ? gives n = 4 and 12
        // values become three inserts.
        int n = sql.replaceAll("[^?]", "").length();
        // values is taken n at a time; a shorter last chunk would be padded with nulls by
        // copyOfRange.
        for (int i = 0; i < values.length; i += n) {
            db.execSQL(sql, Arrays.copyOfRange(values, i, i + n));
        }
        db.close();
    }
}
