package belvotec.onlineexam.videoplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belvotec.onlineexam.bookreader.BookModel;
import belvotec.onlineexam.bookreader.FileListAdapter;
import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.networkconnection.ConnectionDetector;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

/**
 * Lists the videos for one subject and standard. Each row's Play button opens VideoActivity with
 * the chosen YouTube id.
 */
public class VideoListAdapter extends BaseAdapter {
    private Context mContext;
    VideoModel videoModel;
    LinkedList<VideoModel> fileList;
    String standard;
    String subject;
    ListView listView;
    public VideoListAdapter(Context c, LinkedList<VideoModel> fileList,ListView listView,String subject,String standard) {
        mContext = c;
        this.fileList = fileList;
        this.listView=listView;
        this.standard=standard;
        this.subject=subject;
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
    /**
     * Set on each Play click to this video's index in AppConstant.videoIdList, then passed on as
     * "idposition".
     */
    int videoidPosition;
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View grid;
        // Text and click listener are bound only when a row is inflated fresh. A recycled
        // convertView is returned as it is.
        if(convertView==null ) {
            videoModel=fileList.get(position);
            grid = new View(mContext);
            grid = inflater.inflate(R.layout.file_list_row, null);
            TextView textViewName=(TextView)grid.findViewById(R.id.filenametext);
            Button button=(Button)grid.findViewById(R.id.statusbuton);
            textViewName.setText(videoModel.getVideo());
            button.setText("Play");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ConnectionDetector.isConnection(mContext)) {
                        Intent intent = new Intent(mContext,VideoActivity.class);
                        Bundle bundle=new Bundle();
                        // The item is read by the captured position at click time, because the
                        // videoModel field is overwritten by every newly inflated row.
                        VideoModel videoModels=(VideoModel)fileList.get(position);
                        bundle.putString("videoid",String.valueOf(videoModels.getYoutubeid()));
                        bundle.putString("standard", standard);
                        bundle.putString("subject", subject);
                        // The id is published globally before the launch, so it is in place when
                        // VideoActivity starts.
                        AppConstant.currentVideoId=videoModels.getYoutubeid();
                        // "idposition" is added only when the shared list is non-empty. indexOf
                        // gives -1 for an id not in it, and the first match for a repeated id.
                        if(AppConstant.videoIdList.size()>0){
                            videoidPosition=AppConstant.videoIdList.indexOf(String.valueOf(videoModels.getYoutubeid()));
                            bundle.putInt("idposition",videoidPosition);
                        }
                        intent.putExtra("bookBundle",bundle);
                        // mContext must be an Activity, because the list screen is cast and
                        // finished right after the launch.
                        mContext.startActivity(intent);
                        ((Activity)mContext).finish();
                    }
                    else {
                        Toast toast = Toast.makeText(mContext, "Please Turn On Your Internet Connection!! ", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });

        } else {
            grid = (View) convertView;
        }

        return grid;
    }

    /**
     * Downloads the file at a BookModel link into AppConstant.homeWorkPath, then swaps the list
     * over to the refreshed book rows.
     */
    class DownloadFileFromURL extends AsyncTask<BookModel, String, String> {
        ProgressDialog pDialog;

        String[] filename;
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
            bookModel = (BookModel) params[0];
            try {
                int count;

                // The saved name is the last segment after '/'. For example, "a/b/c.pdf" gives
                // "c.pdf", and a trailing '/' is dropped by split, so "a/b/" gives "b".
                filename = bookModel.getLink().split("/");
                // The length is read from this connection, while the bytes come from a second
                // request made through openStream.
                URL url = new URL(bookModel.getLink());
                URLConnection conection = url.openConnection();
                conection.connect();
                // used to show a 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(AppConstant.homeWorkPath + filename[filename.length - 1]);
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Percent is total*100/length. For example, 512000 of 2048000 bytes gives 25.
                    // total is a long, so the product does not overflow for large files.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(""+(int)((total*100)/lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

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
                if (bookResult) {
                    Toast.makeText(mContext, "Books Updated Successfully", Toast.LENGTH_LONG).show();

                    DatabaseHelper bookDatabaseHelper = new DatabaseHelper(mContext);
                    LinkedList<BookModel> bookModels = bookDatabaseHelper.getBooks(subject, standard);
                    // This replaces the video adapter on the shared ListView with a book adapter
                    // for the same subject and standard.
                    FileListAdapter fileListAdapter = new FileListAdapter(mContext, bookModels, listView, subject, standard);
                    listView.setAdapter(fileListAdapter);
                    fileListAdapter.notifyDataSetChanged();
                }

            } else {
                Toast.makeText(mContext, "Unable to download book", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
