/*
 * Shows the study menu and runs a chained content update against a web service. Each menu entry
 * opens its own activity and finishes this one, and Back goes to the main menu. The update button
 * sets the outer databaseHelper and bookModel fields and then starts BookUpdate. Each AsyncTask
 * sends the locally stored maximum id on a background thread, saves any returned rows through
 * DatabaseHelper in onPostExecute, and from there starts the next task. The later tasks read the
 * outer databaseHelper field, so the chain only works once the button handler has assigned it.
 */
package belvotec.onlineexam.ibpsfreeexam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import belvotec.onlineexam.bookreader.BookModel;
import belvotec.onlineexam.bookreader.StandardListFragment;
import belvotec.onlineexam.helper.DatabaseHelper;
import belvotec.onlineexam.notes.NotesActivity;
import belvotec.onlineexam.oldquestionpapers.OldQuestionPaperActivity;
import belvotec.onlineexam.syllabus.SyllabusActivity;
import belvotec.onlineexam.videoplayer.VideoModel;
import belvotec.onlineexam.videoplayer.VideoStandardActivity;
import belvotec.onlineexam.webserviceoperation.ServiceCallFunction;

import java.io.File;
import java.util.List;

public class StudyActivity extends Activity implements View.OnClickListener{
    /**
     * Assigned by the update button and then read by the onPostExecute of BookUpdate,
     * SyllabusUpdate and OldQuestionPaperUpdate to fetch the next maximum id; it is null until the
     * button is pressed.
     */
    DatabaseHelper databaseHelper ;
    /**
     * Holds the maximum-id row that the current step of the chain sends; BookUpdate and
     * SyllabusUpdate overwrite it before starting the next task.
     */
    BookModel bookModel ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);


        TextView booksText = (TextView)findViewById(R.id.studybooks);
        TextView videoTextView = (TextView)findViewById(R.id.videos);
        TextView oldQuestionPaper = (TextView)findViewById(R.id.oldquestionpaper);
        TextView  syllabusText = (TextView)findViewById(R.id.syllabus);
        TextView notesText = (TextView)findViewById(R.id.studynotes);

        Button updateButton = (Button)findViewById(R.id.bookupdate);

        // starts the chain: books -> syllabus -> old question papers -> videos
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper goes into the field on every press, so the chained tasks always
                // find one to read from.
                databaseHelper = new DatabaseHelper(StudyActivity.this);
                // The highest stored book id becomes the bookid query parameter that BookUpdate
                // sends.
                bookModel = databaseHelper.getMaxBookId();
                new BookUpdate().execute(bookModel);
            }
        });

        videoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every menu entry starts its target and then calls finish, which removes this
                // activity from the back stack.
                Intent intent = new Intent(StudyActivity.this,VideoStandardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        booksText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent  = new Intent(StudyActivity.this, StandardListFragment.class);
                startActivity(intent);
                finish();
            }
        });

        syllabusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(StudyActivity.this,SyllabusActivity.class);
                startActivity(intent);
                finish();
            }
        });


        notesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(StudyActivity.this,NotesActivity.class);
                startActivity(intent);
                finish();
            }
        });

        oldQuestionPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(StudyActivity.this,OldQuestionPaperActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.studybooks){

        }
        if(v.getId() == R.id.studynotes){
            Toast.makeText(StudyActivity.this,"Notes",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens MainMenuActivity explicitly and finishes, instead of leaving through the default
        // back behaviour.
        Intent intent = new Intent(StudyActivity.this,MainMenuActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Last step of the chain: fetches videos for the stored maximum video id, saves them, and
     * starts no further task.
     */
    private class VideoUpdate extends AsyncTask<VideoModel,Boolean,List<VideoModel>>{

        ProgressDialog progressDialog ;
        File checkExistFile ;
        int callCount = 0;
        @Override
        protected List<VideoModel> doInBackground(VideoModel... params) {
            try{
                // Pauses three seconds on the background thread before the request, while the
                // spinner from onPreExecute is still showing.
                Thread.sleep(3000);
            }catch (Exception e){
                e.printStackTrace();
            }
            VideoModel videoModel = params[0] ;
            // For a getVideoid of 7 the request carries bookid=7 and table=video, so the video id
            // travels in the bookid parameter.
            String maxVideoId =  String.valueOf(videoModel.getVideoid());
            String url = "http://www.study-updates.example/bookreader/ibpsupdatelist.php?bookid="+maxVideoId+"&table=video";
            ServiceCallFunction serviceCallFunction = new ServiceCallFunction();
            List<VideoModel> videoList = serviceCallFunction.getVideos(url);
            return videoList;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(StudyActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait updating videos..");
            // Because the user cannot cancel the dialog, it closes only through the dismiss calls
            // in onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(List<VideoModel> videoModelList) {
            // Only a non-empty list is written. Both branches dismiss the dialog, and when
            // updateVideos returns false the dialog closes with no toast.
            if(videoModelList.size()!=0)
            {
                DatabaseHelper databaseHelper = new DatabaseHelper(StudyActivity.this);
                boolean result = databaseHelper.updateVideos(videoModelList);
                    progressDialog.dismiss();
                    if(result){
                        Toast.makeText(StudyActivity.this,"Videos Updated Successfully !!",Toast.LENGTH_LONG).show();
                    }

            }
            else{

                    progressDialog.dismiss();
                    Toast.makeText(StudyActivity.this,"No Videos updates are available !!",Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Third step: the same pattern as SyllabusUpdate, but for the oldquestionpaper table, and it
     * then hands off to VideoUpdate.
     */
    private class OldQuestionPaperUpdate extends AsyncTask<BookModel,Boolean,List<BookModel>>{

        ProgressDialog progressDialog ;
        File checkExistFile ;
        int callCount = 0;
        @Override
        protected List<BookModel> doInBackground(BookModel... params) {
            try{
                Thread.sleep(3000);
            }catch (Exception e){
                e.printStackTrace();
            }
            BookModel bookModel = params[0] ;
            String maxBookId =  String.valueOf(bookModel.getBookid());
            // The id comes from getMaxBookIdOfOldQuestionPaper, so for a stored maximum of 12 the
            // query is bookid=12 with table=oldquestionpaper.
            String url = "http://www.study-updates.example/bookreader/ibpsupdatelist.php?bookid="+maxBookId+"&table=oldquestionpaper";
            ServiceCallFunction serviceCallFunction = new ServiceCallFunction();
            List<BookModel> bookList = serviceCallFunction.getBooks(url);
            return bookList;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(StudyActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait updating old question paper..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(List<BookModel> bookModelList) {
            if(bookModelList.size()!=0)
            {
                // This local helper shadows the outer field only inside the block, so the
                // getMaxVideoId call after the if/else uses the field the update button set.
                DatabaseHelper databaseHelper = new DatabaseHelper(StudyActivity.this);
                boolean result = databaseHelper.updateOldQuestionPaperFromServer(bookModelList);
                    progressDialog.dismiss();
                    if(result){
                        Toast.makeText(StudyActivity.this,"Question Paper Updated Successfully !!",Toast.LENGTH_LONG).show();
                    }
            }
            else{

                    progressDialog.dismiss();
                    Toast.makeText(StudyActivity.this,"No Old Question Paper updates are available !!",Toast.LENGTH_LONG).show();
                }
            // next in the chain: videos
            VideoModel videoModel = databaseHelper.getMaxVideoId();
            // Runs after both branches, so an empty or failed question paper update still moves on
            // to videos.
            new VideoUpdate().execute(videoModel);
        }
    }

    /**
     * Second step: fetches syllabus rows for the stored syllabus maximum, saves them, and starts
     * OldQuestionPaperUpdate whatever the outcome.
     */
    private class SyllabusUpdate extends AsyncTask<BookModel,Boolean,List<BookModel>>{

        ProgressDialog progressDialog ;
        File checkExistFile ;
        int callCount = 0;
        @Override
        protected List<BookModel> doInBackground(BookModel... params) {
            try{
                Thread.sleep(3000);
            }catch (Exception e){
                e.printStackTrace();
            }
            BookModel bookModel = params[0] ;
            String maxBookId =  String.valueOf(bookModel.getBookid());
            // With a stored syllabus maximum of 5 the query is bookid=5 with table=syllabus; only
            // the table value and the id source differ between the steps.
            String url = "http://www.study-updates.example/bookreader/ibpsupdatelist.php?bookid="+maxBookId+"&table=syllabus";
            ServiceCallFunction serviceCallFunction = new ServiceCallFunction();
            List<BookModel> bookList = serviceCallFunction.getBooks(url);
            return bookList;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(StudyActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait updating syllabus..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(List<BookModel> bookModelList) {
            if(bookModelList.size()!=0)
            {
                // As in the other tasks, this local helper exists only inside the if block; the
                // call that fetches the next maximum id uses the outer field.
                DatabaseHelper databaseHelper = new DatabaseHelper(StudyActivity.this);
                boolean result = databaseHelper.updateSyllabusFromServer(bookModelList);
                    progressDialog.dismiss();
                    if(result){
                        Toast.makeText(StudyActivity.this,"Syllabus Updated Successfully !!",Toast.LENGTH_LONG).show();
                    }
            }
            else{
                    progressDialog.dismiss();
                    Toast.makeText(StudyActivity.this,"No Syllabus Updates Are Available !!",Toast.LENGTH_LONG).show();
                }
            // next in the chain: old question papers
            bookModel = databaseHelper.getMaxBookIdOfOldQuestionPaper();
            // Reached on both branches, so the old question paper step follows even when no
            // syllabus updates arrived.
            new OldQuestionPaperUpdate().execute(bookModel);
        }
    }

    /**
     * First step of the chain: unlike the later steps, it sends its request without the
     * three-second pause.
     */
    private class BookUpdate extends AsyncTask<BookModel,Boolean,List<BookModel>>{

        ProgressDialog progressDialog ;
        File checkExistFile ;
        int callCount = 0;
        @Override
        protected List<BookModel> doInBackground(BookModel... params) {
            BookModel bookModel = params[0] ;
            String maxBookId =  String.valueOf(bookModel.getBookid());
            // For a stored maximum book id of 42, the query carries bookid=42 and table=books;
            // getBooks parses the response into BookModel rows.
            String url = "http://www.study-updates.example/bookreader/ibpsupdatelist.php?bookid="+maxBookId+"&table=books";
            ServiceCallFunction serviceCallFunction = new ServiceCallFunction();
            List<BookModel> bookList = serviceCallFunction.getBooks(url);
            return bookList;
        }

        @Override
        protected void onPreExecute() {
            // The spinner is created on the UI thread before doInBackground runs, and
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(StudyActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait updating books..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(List<BookModel> bookModelList) {
            if(bookModelList.size()!=0)
            {
                DatabaseHelper databaseHelper = new DatabaseHelper(StudyActivity.this);
                // updateBookFromServer runs on the UI thread, after the background request has
                // finished.
                boolean result = databaseHelper.updateBookFromServer(bookModelList);
                    progressDialog.dismiss();
                    if(result){
                        Toast.makeText(StudyActivity.this,"Books Updated Successfully !!",Toast.LENGTH_LONG).show();
                    }
            }
            else{
                    progressDialog.dismiss();
                    Toast.makeText(StudyActivity.this,"No Book Updates Are Available !!",Toast.LENGTH_LONG).show();

            }
            // next in the chain: syllabus
            bookModel = databaseHelper.getMaxBookIdOfSyllabus();
            // Always reached, so the syllabus step follows even when no book updates arrived; it
            // reads the outer databaseHelper field set by the button handler.
            new SyllabusUpdate().execute(bookModel);
        }
    }



    }
