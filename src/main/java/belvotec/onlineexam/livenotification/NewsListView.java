/*
 * Activity that shows a banner ad and a notification ListView, forwarding its lifecycle to the
 * AdView: the ad loads on every onStart, and is paused, resumed and destroyed with the activity.
 * onCreate builds the ad request, stores notifications from TestLiveExam in the static myData,
 * then feeds a fixed list of three notifications to CustomAdapter and hides the list. The ad
 * listener writes whether the last ad request loaded into AppConstant.internetFlag.
 */
package belvotec.onlineexam.livenotification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import belvotec.onlineexam.helper.AppConstant;
import belvotec.onlineexam.helper.Notification;
import belvotec.onlineexam.ibpsfreeexam.R;
import belvotec.onlineexam.liveexam.TestLiveExam;

import java.util.ArrayList;

//NewsFeed using ListView
public class NewsListView extends Activity {
	/**
	 * Static, so it keeps the list from the latest onCreate beyond this activity instance.
	 */
	public static ArrayList<Notification> myData;
	/**
	 * Built in onCreate, which runs before onStart, so loadAd never receives it unset during the
	 * normal lifecycle.
	 */
	AdRequest adRequest;
	private AdView mAdView;

    @Override
    protected void onStart()
    {
        super.onStart();
        if(mAdView!=null)
        {
        	// Runs on each start, including a return from another screen, so a fresh ad request is
        	// sent every time.
        	mAdView.loadAd(adRequest);
        }
    }
	@Override
    public void onPause() {
        if (mAdView != null) {
            // The ad is paused before the activity's own pause handling.
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Releases the ad view before the activity is torn down; it is not used afterwards.
            mAdView.destroy();
        }
        super.onDestroy();
        
    }
	@Override
	protected void onResume() {
		super.onResume();
		if(mAdView!=null)
        {
        	mAdView.resume();
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reload);

		// Banner ad
	      mAdView = (AdView)findViewById(R.id.ad_viewss);
		  // Requests from the listed test device are marked as test requests.
		  adRequest = new AdRequest.Builder().addTestDevice("99F306368DEAE466EF2F9CD27EEED727").build();
	    
		ListView list;

		String[] itemname = { "Android", "IPhone", "WindowsMobile", "Blackberry",
				"WebOS", "Ubuntu", "Windows7", "Max OS X" };

		String[] itemdescription = {
				"Android is Android is Android is Android is ...........Android is Android is Android is Android is ..........Android is Android is Android is Android is ...",
				"IPhone is IPhone is IPhone is.IPhone is.IPhone is.IPhone is.IPhone is.. IPhone is......IPhone is IPhone is IPhone is.IPhone is.IPhone is.IPhone is.IPhone is.. IPhone is......",
				"WindowsMobile.............",
				"Blackberry..............", "WebOS.............",
				"Ubuntu.............", "Windows7..............",
				"Max OS X..........." };

		//TestLiveExam class object created
		TestLiveExam tl=new TestLiveExam(this);
		
		// Mydata from external class returns noticication details
		myData=tl.notificationPrintText();
		
		// adapter created over the notification details (not attached to the list)
		ArrayAdapter<Notification> adapter=new ArrayAdapter<Notification>(this, android.R.layout.simple_list_item_1, myData);
		
		//temp arraylist
		ArrayList<Notification> temp=new ArrayList<Notification>();
		// The three entries built here, not myData, are what the custom adapter displays.
		Notification not=new Notification();
		not.setTitle("JEE Exam");
		not.setDescription("JEE Exam is announced for 2016.");
		not.setDate("04-01-2016");
		
		Notification not1=new Notification();
		not1.setTitle("HSC TimeTable 2016");
		not1.setDescription("HSC TimeTable has been released for academic year 2016.");
		not1.setDate("04-02-2016");	
		
		Notification not2=new Notification();
		not2.setTitle("HSC Result");
		not2.setDescription("HSC Result for Maharashtra Board is declared.");
		not2.setDate("02-06-2016");	
		
		temp.add(not);
		temp.add(not1);
		temp.add(not2);
		
		// Custom Adapter of ListView
		CustomAdapter myAdapter = new CustomAdapter(this, temp);
		
		list = (ListView) findViewById(R.id.list1);
		list.setAdapter(myAdapter);
		// The adapter is attached but the list is GONE, so it takes no space and shows no rows
		// until made visible.
		list.setVisibility(View.GONE);
		// Ad loading doubles as a connectivity check: a loaded ad sets the shared flag to true,
		// and any load failure, whatever the error code, sets it to false.
		mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                AppConstant.internetFlag=true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            	AppConstant.internetFlag=false;
            }
        });
	}
}
