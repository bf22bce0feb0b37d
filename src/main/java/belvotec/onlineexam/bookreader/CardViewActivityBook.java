/*
 * Lists FilePicker's chapter index lines in a RecyclerView and opens the file of a tapped chapter.
 * It reads indexLine and baseFilePath as static fields, so FilePicker must have filled both before
 * this activity starts.
 */
package belvotec.onlineexam.bookreader;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import belvotec.onlineexam.helper.StorageUtils;
import belvotec.onlineexam.ibpsfreeexam.R;

import java.io.File;

/**
 * Shows the chapters of the book FilePicker opened (FilePicker.indexLine, lines
 * "chapter name##file path"); a tapped chapter opens its file under FilePicker.baseFilePath.
 */
public class CardViewActivityBook extends Activity {
    /**
     * Holds the "NextActivity" extra of the most recently created instance; because it is static,
     * all instances share it.
     */
    public static String nextActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_view_book);
        nextActivity = getIntent().getStringExtra("NextActivity");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(FilePicker.indexLine);
        adapter.setOnItemClickListener(new MyRecyclerViewAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Keeps the part after the first "##" and removes every "#-" from it; for example,
                // "Intro##/c1/#-a.pdf" gives "/c1/a.pdf", which is then appended to baseFilePath.
                String path = adapter.getmDataset().get(position).split("##")[1].replace("#-", "");
                StorageUtils.openFile(CardViewActivityBook.this, new File(FilePicker.baseFilePath + path));
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
