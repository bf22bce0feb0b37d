/*
 * Lets the user browse a folder tree in a grid and pick either a single file or a book folder. On
 * start, FileFindingTask finds the content root in the background. It uses the path cached in
 * homework_path.txt, or else searches storage for an entry named "homework" and caches what it
 * finds. When the task finishes, a subfolder chosen by the NextActivity extra becomes
 * defaultDirectory, and the grid is filled from directory through refreshFilesList. Tapping a file
 * returns its path as the result. Tapping a folder holding index.ptxt fills the public static book
 * fields and opens CardViewActivityBook. Tapping any other folder browses into it, and Back climbs
 * back up as far as defaultDirectory.
 */
package belvotec.onlineexam.bookreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import belvotec.onlineexam.ibpsfreeexam.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilePicker extends Activity {

    /**
     * The file path
     */
    public static final String EXTRA_FILE_PATH = " /Police App";
    /**
     * Copied from the NextActivity extra in onCreate; it selects the subfolder in onPostExecute
     * and is passed on to CardViewActivityBook.
     */
    private String nextActivity ;
    /**
     * Upper limit for Back navigation. It is only set when NextActivity matches one of the six
     * known values.
     */
    public static File defaultDirectory;

    private static String DEFAULT_INITIAL_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static String Full_SEARCH_DIRECTORY = System.getenv("SECONDARY_STORAGE");
    /**
     * Non-empty lines of the tapped book's index.ptxt, filled by readIndex just before
     * CardViewActivityBook is started.
     */
    public static List<String> indexLine = null;
    /**
     * Folder of the tapped book with a trailing slash, cut from the index file path.
     */
    public static String baseFilePath = null;
    public static ArrayList<String> allDirectoryFiles = null;
    /**
     * Entries of the tapped book folder whose paths contain ".cs" or ".book". Both lists are
     * cleared and refilled on every book tap.
     */
    public static ArrayList<File> filteredFiles = new ArrayList<File>();
    public static ArrayList<String> filteredFileNames = new ArrayList<String>();
    GridView gv;
    public static int[] prgmImages = {};
    File directory;
    /**
     * The list the grid adapter holds. refreshFilesList refills it in place, and item clicks look
     * up positions in it, so it must be the same list the current adapter was built with.
     */
    ArrayList<File> fileList;
    BookCustomAdapter bookAdapter;
    String search = "homework";
    String pathToSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getExtras();
        // Throws if the intent carries no extras, so callers must always pass NextActivity.
        nextActivity = extra.getString("NextActivity");
        setContentView(R.layout.grid_book);

        gv = (GridView) findViewById(R.id.gridViewBook);
        // get last index and string upto that index
        DEFAULT_INITIAL_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Trims the storage path back to its parent folder, keeping the slash. For
        // "/storage/emulated/0", lastIndexOf gives 17, lastWord is 18, and the result is
        // "/storage/emulated/".
        int lastWord = (DEFAULT_INITIAL_DIRECTORY.lastIndexOf("/")) + 1;
        DEFAULT_INITIAL_DIRECTORY = DEFAULT_INITIAL_DIRECTORY.substring(0, lastWord);
        pathToSearch = search;
        // Relative placeholder; FileFindingTask replaces directory before the grid is first
        // filled.
        directory = new File(pathToSearch);
        fileList = new ArrayList<File>();
        new FileFindingTask().execute();

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                File newFile = fileList.get(position);
                if (newFile.isFile()) {
                    Intent extra = new Intent();
                    // EXTRA_FILE_PATH is used as the extra key, and the caller receives the
                    // absolute path through onActivityResult.
                    extra.putExtra(EXTRA_FILE_PATH, newFile.getAbsolutePath());

                    setResult(Activity.RESULT_OK, extra);
                    FilePicker.this.finish();

                } else if (newFile.isDirectory()) {
                    // a directory containing an index file is a book
                    File index = new File(newFile + "/index.ptxt");
                    if (index.exists()) {

                        baseFilePath = index.getAbsolutePath();
                        // Keeps everything before "index.", so "/x/book1/index.ptxt" becomes
                        // "/x/book1/".
                        baseFilePath = baseFilePath.substring(0, baseFilePath.indexOf("index."));
                        allDirectoryFiles = new ArrayList<String>();
                        File allFiles[] = newFile.listFiles();
                        String[] allFileNames = newFile.list();
                        filteredFiles.clear();
                        filteredFileNames.clear();
                        for (File file : allFiles) {
                            // The test is a substring match on the whole path string, not a suffix
                            // check on the name.
                            if (file.toString().contains(".cs") || file.toString().contains(".book")) {
                                filteredFiles.add(file);
                            }
                        }
                        for (String fileName : allFileNames) {
                            if (fileName.contains(".cs") || fileName.contains(".book")) {
                                filteredFileNames.add(fileName);
                            }
                        }
                        readIndex(index.getAbsolutePath());

                        Intent intent = new Intent(getApplicationContext(), CardViewActivityBook.class);
                        intent.putExtra("NextActivity", nextActivity);
                        startActivity(intent);

                    }
                    else {
                        // A fresh list is built together with a fresh adapter, so the grid and the
                        // click lookup stay on the same list.
                        fileList = new ArrayList<File>();
                        directory = newFile;
                        refreshFilesList();
                        bookAdapter = new BookCustomAdapter(FilePicker.this, fileList, prgmImages);
                        gv.setAdapter(bookAdapter);

                        if (getIntent().hasExtra(EXTRA_FILE_PATH)) {
                            directory = new File(getIntent().getStringExtra(EXTRA_FILE_PATH));
                        }

                    }
                } else {
                    // Reached for an entry that is neither a file nor a folder, such as one
                    // removed since the list was built. refreshFilesList then usually finds
                    // nothing to list.
                    directory = newFile;
                    refreshFilesList();
                }
            }
        });

    }

    /**
     * Rebuilds fileList in place from directory. When listFiles returns null (unreadable, or not a
     * directory), the list is left empty. Directories come first, then names in case-insensitive
     * order. A grid already showing fileList is told of the change.
     */
    protected void refreshFilesList() {
        // clear previous data
        if (fileList.size() > 0) {
            fileList.clear();
        }

        File[] files = directory.listFiles();

        // add files to fileList
        if (files != null && files.length > 0) {
            for (File f : files) {
                fileList.add(f);
            }
            // sort the file list
            Collections.sort(fileList, new FileComparator());

        }
        if (bookAdapter != null) {
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // File.equals compares path strings, so Back leaves the activity once the user is at the
        // found root or at the filesystem root.
        if (directory == null || directory.equals(defaultDirectory)) {
            super.onBackPressed();
        } else if (directory.getParentFile() == null) {
            super.onBackPressed();
        } else {
            directory = directory.getParentFile();
            refreshFilesList();
        }
    }

    private class ExtensionFilenameFilter implements FilenameFilter {
        private String[] Extensions;

        public ExtensionFilenameFilter(String[] extensions) {
            Extensions = extensions;
        }

        @Override
        public boolean accept(File dir, String name) {
            if (new File(dir, name).isDirectory()) {
                return true;
            }
            return true;
        }

    }

    /**
     * Sorts folders before files, then by name ignoring case. For example, "Maths" (folder) comes
     * before "a.book" (file), and "b.cs" comes before "C.cs". Entries that are neither file nor
     * folder fall through to the name comparison.
     */
    private class FileComparator implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {

            // exception case
            if (f1 == f2) {
                return 0;
            }

            if (f1.isDirectory() && f2.isFile()) {
                // show directories above files
                return -1;
            }

            if (f1.isFile() && f2.isDirectory()) {
                // show files below directories
                return 1;
            }

            return f1.getName().compareToIgnoreCase(f2.getName());
        }

    }

    /**
     * Depth-first search returning the first entry named filename, or f itself if its own name
     * matches. Folders are only recursed into, so a matching folder is returned by the recursive
     * call. Unreadable folders, where listFiles is null, are skipped. Returns null if nothing is
     * found.
     */
    public File findFile(File f, String filename) {
        if (!f.getName().equals(filename)) {
            File[] files = f.listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        File found = findFile(file, filename);

                        if (found != null) {
                            return found;
                        }
                    } else if (filename.equals(file.getName())) {
                        return file;
                    }
                }
            }

            return null;
        }

        return f;
    }

    public void readIndex(String FILE_PATH) {
        // The list is replaced before the read, so a failed read leaves it empty rather than
        // holding the previous book's lines.
        indexLine = new ArrayList<String>();

        try {
            InputStream fis = new FileInputStream(FILE_PATH);
            if (fis != null) {
                InputStreamReader chapterReader = new InputStreamReader(fis);
                BufferedReader buffreader = new BufferedReader(chapterReader);

                String readString;
                do {
                    readString = buffreader.readLine();

                    // Blank lines are dropped, so indexLine positions count only non-empty lines.
                    if (readString != null && readString.length() > 0) {
                        indexLine.add(readString);
                    }
                } while (readString != null);
                buffreader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Async Task
     */
    public class FileFindingTask extends AsyncTask<String, String, String> {
        /**
         * Cache of the found root path in the app's private files folder. It lets later launches
         * skip the storage search.
         */
        File writePath = new File(getFilesDir(), "homework_path.txt");
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(FilePicker.this);
            progressDialog.setTitle("Finding directory");
            progressDialog.show();
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... params) {

            if (nextActivity.equals("Video") || nextActivity.equals("BookB") || nextActivity.equals("BookD")
                    || nextActivity.equals("BookQ") || nextActivity.equals("BookF")
                    || !nextActivity.equals("BookE")) {
            }

            if (writePath.exists()) {
                try {
                    BufferedReader br = new BufferedReader(new FileReader(writePath));
                    String aDataRow = "";
                    StringBuilder strBuild = new StringBuilder();
                    // All lines are joined with no separator; the file is expected to hold the
                    // single path written at 341.
                    while ((aDataRow = br.readLine()) != null) {
                        strBuild.append(aDataRow);
                    }

                    if (strBuild != null) {

                        directory = new File(strBuild.toString());
                    } else {
                        Log.e("Directory path File", "Empty");
                    }
                    if (br != null) {
                        br.close();
                    }
                    // With a cached path, the storage search below is skipped entirely.
                    return null;

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {

                directory = new File(DEFAULT_INITIAL_DIRECTORY);
                // Searches under the parent of external storage. On "/storage/emulated/" this
                // descends into "0" and can return "/storage/emulated/0/homework".
                directory = findFile(directory, search);
                if (directory == null || "".equalsIgnoreCase(directory.toString())) {

                    String state = Environment.getExternalStorageState();

                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        try {
                            // If SECONDARY_STORAGE is unset, new File(null) throws
                            // NullPointerException. That is caught below and directory stays null.
                            File sdFile = new File(Full_SEARCH_DIRECTORY);
                            directory = findFile(sdFile, search);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                if (directory != null) {

                    String nameDirectory = directory.toString();
                    try {
                        // Stores the found path for the next launch; nothing is cached if both
                        // searches fail.
                        FileOutputStream fileOut = new FileOutputStream(writePath);
                        fileOut.write(nameDirectory.getBytes());
                        fileOut.flush();
                        fileOut.close();
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (directory != null) {
                // Picks the subfolder for the requested content. For a root of ".../homework" and
                // "BookD", the grid opens ".../homework/books/districtwise". Other NextActivity
                // values keep the root and leave defaultDirectory unset.
                if (nextActivity.equals("BookB")) {
                    directory = new File(directory.getAbsolutePath());
                    defaultDirectory = directory;
                } else if (nextActivity.equals("Video")) {
                    directory = new File(directory.getAbsolutePath() + "/videos");
                    defaultDirectory = directory;
                } else if (nextActivity.equals("BookD")) {
                    directory = new File(directory.getAbsolutePath() + "/books/districtwise");
                    defaultDirectory = directory;
                } else if (nextActivity.equals("BookQ")) {
                    directory = new File(directory.getAbsolutePath() + "/books/questionpaper");
                    defaultDirectory = directory;
                } else if (nextActivity.equals("BookF")) {
                    directory = new File(directory.getAbsolutePath() + "/books/current_affairs");
                    defaultDirectory = directory;
                } else if (nextActivity.equals("BookE")) {
                    directory = new File(directory.getAbsolutePath() + "/books/expected_papers");
                    defaultDirectory = directory;
                }

                if (directory.exists()) {

                    fileList = new ArrayList<File>();
                    refreshFilesList();
                    bookAdapter = new BookCustomAdapter(FilePicker.this, fileList, prgmImages);
                    gv.setAdapter(bookAdapter);

                    if (getIntent().hasExtra(EXTRA_FILE_PATH)) {
                        directory = new File(getIntent().getStringExtra(EXTRA_FILE_PATH));
                    }

                } else {
                    // A stored root whose subfolder is missing counts as stale. The cache is
                    // deleted so the next launch searches again.
                    if (writePath.exists()) {
                        try {

                            boolean isDeleted = writePath.delete();
                            if (isDeleted) {
                                Toast.makeText(FilePicker.this, "Please get the data..", Toast.LENGTH_LONG)
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (directory == null && writePath.exists()) {
                try {

                    boolean isDeleted = writePath.delete();
                    if (isDeleted) {
                        new FileFindingTask().execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(FilePicker.this, "Please get the data.!!", Toast.LENGTH_LONG).show();
            }

        }

    }
}
