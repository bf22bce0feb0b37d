/*
 * Shows one row per BookModel with a button that either opens the local file or starts a download.
 * DownloadFileFromURL fetches the file off the main thread behind a progress dialog. On success it
 * records the local path through DatabaseHelper.updateBooks and gives the ListView a new
 * FileListAdapter over rows reread for the same subject and standard. The subject and standard
 * passed to the constructor are used only for that update and reread, so they must match the
 * listed rows.
 */
package belvotec.onlineexam.bookreader;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.helper.StorageUtils;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

/**
 * Lists the books of one subject and standard. A book without a local file offers Download; a
 * downloaded one opens with the phone's viewer.
 */
public class FileListAdapter extends BaseAdapter {
    private Context mContext;
    LinkedList<BookModel> fileList;
    String standard;
    String subject;
    /**
     * The list this adapter is attached to, kept so that a finished download can attach a
     * replacement adapter to it.
     */
    ListView listView;

    public FileListAdapter(Context c, LinkedList<BookModel> fileList, ListView listView, String subject, String standard) {
        mContext = c;
        this.fileList = fileList;
        this.listView = listView;
        this.standard = standard;
        this.subject = subject;
    }

    public int getCount() {
        return fileList.size();
    }

    public Object getItem(int position) {
        return fileList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.file_list_row, parent, false);
        final BookModel book = fileList.get(position);
        // Worked out once when the row is bound, and the click listener captures it, so the button
        // acts on the state seen at bind time rather than at click time.
        final boolean downloaded = book.getLocalpath() != null && new File(book.getLocalpath()).exists();
        ((TextView) row.findViewById(R.id.filenametext)).setText(book.getName());
        Button button = (Button) row.findViewById(R.id.statusbuton);
        button.setText(downloaded ? "Open" : "Download");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloaded) {
                    StorageUtils.openFile(mContext, new File(book.getLocalpath()));
                } else {
                    // Each tap creates a new task, because an AsyncTask instance can be executed
                    // only once.
                    new DownloadFileFromURL().execute(book);
                }
            }
        });
        return row;
    }

    /**
     * Downloads the file at a BookModel link into AppConstant.homeWorkPath, then swaps the list
     * over to the refreshed book rows.
     */
    class DownloadFileFromURL extends AsyncTask<BookModel, String, String> {
        /**
         * Created in the constructor on the adapter's context, shown in onPreExecute and dismissed
         * in onPostExecute.
         */
        ProgressDialog pDialog;

        /**
         * The link split on '/', set in doInBackground and read again in onPostExecute to rebuild
         * the same target path.
         */
        String[] filename;
        /**
         * The book being downloaded, kept so that onPostExecute can update it.
         */
        BookModel bookModel;
        public DownloadFileFromURL() {
            pDialog = new ProgressDialog(mContext);
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(BookModel... params) {
            // Only the first book passed to execute is downloaded.
            bookModel = params[0];
            try {
                int count;

                // The saved name is the last segment after '/'. For example, "a/b/c.pdf" gives
                // "c.pdf", and a trailing '/' is dropped by split, so "a/b/" gives "b".
                filename = bookModel.getLink().split("/");
                // The length is read from this connection, while the bytes come from a second
                // request made through openStream.
                URL url = new URL(bookModel.getLink());
                URLConnection connection = url.openConnection();
                connection.connect();
                // used to show a 0-100% progress bar
                int lengthOfFile = connection.getContentLength();

                // Output stream, into a folder that exists
                new File(AppConstant.homeWorkPath).mkdirs();
                // No separator is added between homeWorkPath and the name, so homeWorkPath must
                // end with one; for example, "/sdcard/hw/" and "c.pdf" give "/sdcard/hw/c.pdf".
                File target = new File(AppConstant.homeWorkPath + filename[filename.length - 1]);
                // download the file. Both streams are closed however the transfer ends, and a
                // transfer that fails once the file is opened leaves no partial file to be taken
                // for the book.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192)) {
                    try (OutputStream output = new FileOutputStream(target)) {
                        byte data[] = new byte[1024];

                        // Bytes written so far, the numerator of the progress percent.
                        long total = 0;

                        // read returns -1 at the end of the stream, and each pass writes exactly
                        // the count bytes read, which may be fewer than 1024.
                        while ((count = input.read(data)) != -1) {
                            // Percent is total*100/length. For example, 512000 of 2048000 bytes
                            // gives 25. total is a long, so the product does not overflow.
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called
                            publishProgress(""+(int)((total*100)/lengthOfFile));

                            // writing data to file
                            output.write(data, 0, count);
                        }

                        // flushing output
                        output.flush();
                    } catch (Exception e) {
                        target.delete();
                        throw e;
                    }
                }

            } catch (Exception e) {
                // Any failure is only logged. The name is still returned, and onPostExecute judges
                // the outcome by whether the file exists.
                Log.e("Error: ", e.getMessage());
            }

            return filename[filename.length - 1];
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_name) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();

            // Success is decided only by a file existing at the expected path.
            File file = new File(AppConstant.homeWorkPath + filename[filename.length - 1]);
            if (file.exists()) {
                // updating book in book table
                bookModel.setLocalpath(AppConstant.homeWorkPath + filename[filename.length - 1]);
                DatabaseHelper databaseHelper = new DatabaseHelper(mContext);
                // The book row is updated by subject, with the new local path set just above.
                boolean bookResult = databaseHelper.updateBooks(subject, bookModel);
                // If no row matched the bookid and subject, the path stays unsaved and the list is
                // left as it was, with no message.
                if (bookResult) {
                    Toast.makeText(mContext, "Books Updated Successfully", Toast.LENGTH_LONG).show();

                    // Each DatabaseHelper call opens and closes the database on its own, so no
                    // connection is held between these helper calls.
                    DatabaseHelper bookDatabaseHelper = new DatabaseHelper(mContext);
                    LinkedList<BookModel> bookModels = bookDatabaseHelper.getBooks(subject, standard);
                    // A fresh book adapter for the same subject and standard shows the new state.
                    FileListAdapter fileListAdapter = new FileListAdapter(mContext, bookModels, listView, subject, standard);
                    // The new adapter rebuilds every row, so the downloaded book's button now
                    // reads Open.
                    listView.setAdapter(fileListAdapter);
                    fileListAdapter.notifyDataSetChanged();
                }

            } else {
                // Reached whenever no file exists at the target path, which includes a request
                // that failed before the file was opened.
                Toast.makeText(mContext, "Unable to download book", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
