/*
 * Shows the content entries of one item of one tab as a list, with a banner, a search-box drawer
 * and an interstitial around it. onCreate reads the tab and item positions from the intent, looks
 * the item up in the tab model held by the application, and hands its content list to a list
 * adapter. That adapter shares the mediaPlayers list, which onDestroy walks to stop every player
 * added. A counter kept in preferences decides on each creation whether the interstitial is built
 * and shown. onStart and onStop pair the ad SDK and the event tracker calls with the activity's
 * visibility.
 */
package com.belbenex.minecraft.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.analytics.EventTracker;
import com.inappertising.ads.banners.widget.BannerView;
import com.inappertising.ads.core.model.AdParameters;
import com.inappertising.ads.core.model.AdParametersBuilder;
import com.inappertising.ads.interstitial.ads.Interstitial;
import com.inappertising.ads.searchbox.widget.AdDrawer;
import com.belbenex.minecraft.CtgApplication;
import com.belbenex.minecraft.R;
import com.belbenex.minecraft.adapters.CtgContentListAdapter;
import com.belbenex.minecraft.models.CtgContent;
import com.belbenex.minecraft.models.CtgTab;
import com.belbenex.minecraft.utils.CrashReportHandler;
import com.belbenex.minecraft.utils.CtgViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows list of content objects for selected 
 * tab and current position in it.
 * 
 */
public class CtgListActivity extends Activity {
    // google play services YouTube player requests code
    public static final int REQ_START_STANDALONE_PLAYER = 1;
    
    // advertising constants
    private static final int AD_INCENT_ID = 0;
    private static final int AD_INSTALL = 1;
    private static final int AD_INTERSTITIAL = 2;
	
    public static final String TAG_TAB_ID = "tabId";
    public static final String TAG_CONTENT_ID = "contentId";
	
	/**
	 * Positions into the tabs list and into that tab's items. Both stay 0 when the intent carries
	 * no extras, so the first item of the first tab is shown.
	 */
	private int tabId;
	private int contentId;
	
	// Data -------
	private List<CtgTab> tabs;
	
	// Animation ------
	private CtgViewFactory.ContentType contentTypePrevious;
	
	// Media ------
    private List<MediaPlayer> mediaPlayers;

	// Ads ------
	private BannerView bannerView;
	/**
	 * Stays null on creations where the counter skips the interstitial, so every later use checks
	 * for null.
	 */
	private Interstitial interstitial;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// try to catch force close
		CrashReportHandler.attach(CtgListActivity.this);
		
		// init IM-SDK
		SDKManager.init(this);
		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		/**
		 * Interstitial Ads
		 */
		sPref = getPreferences(MODE_PRIVATE);				
		// These parameters carry the interstitial placement key, unlike the banner and search-box
		// ones built below.
		AdParameters params = AdParametersBuilder.createTypicalBuilder(CtgListActivity.this)	        
		        .setAppKey(getString(R.string.app_key))
		        .setAffId(getString(R.string.aff_id))
		        .setPlacementKey(getString(R.string.placement_i))	        	    
		        .setMarket(getString(R.string.market))
		        .setCampaign(getString(R.string.campaign))
		        .setCreatedDate(getString(R.string.created_date))
		        .setPublisherId(getString(R.string.user_id))	        	    
		        .build();
		// The stored count picks the case: remainders 0 and 2 show the interstitial and 1 skips
		// it. From a fresh default of 0, creations see 0, 1, 2, 3, 4 and so show, skip, show,
		// show, skip, which is two of every three.
		int countPub = getPubCount();	
		switch(countPub % 3) {
			case 0:					
				interstitial = new Interstitial(CtgListActivity.this, params);
				interstitial.showAd();
				break;
			case 1:						
				break;
			case 2:					
				interstitial = new Interstitial(CtgListActivity.this, params);
		        interstitial.showAd();
				break;
		}		
		
		// The count is raised and saved on every creation, shown or not, so the pattern moves
		// forward across launches.
		countPub++;
		setPubCount(countPub);
		
		// get items id
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tabId = extras.getInt(TAG_TAB_ID);
			contentId = extras.getInt(TAG_CONTENT_ID);
		}
		
		// The layout is set only here, after the interstitial work, and must come before any
		// findViewById below.
		setContentView(R.layout.activity_content);
		
		bannerView = (BannerView) findViewById(R.id.banner1);

        AdParameters paramsBv = AdParametersBuilder.createTypicalBuilder(CtgListActivity.this)
                .setAppKey(getString(R.string.app_key))
                .setPlacementKey(getString(R.string.placement))
                .setPublisherId(getString(R.string.user_id))
                .setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign))
                .setCreatedDate(getString(R.string.created_date))
                .setAffId(getString(R.string.aff_id))
                .build();

        bannerView.loadAd(paramsBv);
		
		// set media players
		mediaPlayers = new ArrayList<MediaPlayer>();
				
		// get tabs from application
		tabs = ((CtgApplication)getApplication()).getModelTabs();
		
		// Needs tabs, tabId and contentId all set, since it indexes the model with them.
		initViews();	
		
		initSearchBox();
		FrameLayout.LayoutParams paramsLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		// The drawer is laid over the existing content at full size rather than placed inside the
		// layout.
		addContentView(adDrawer, paramsLayout);
	}
	
	private AdDrawer adDrawer;
	
	/**
	 * Builds the drawer, loads it with the shared banner placement key, then toggles it twice, a
	 * pair of calls that ends with the drawer in the same state it had after loading.
	 */
	private void initSearchBox() {
        adDrawer = new AdDrawer(this, null);
        AdParameters paramsSearchBox = AdParametersBuilder.createTypicalBuilder(CtgListActivity.this)
                .setAffId(getString(R.string.aff_id))
                .setAppKey(getString(R.string.app_key))
                .setPublisherId(getString(R.string.user_id))
                .setPlacementKey(getString(R.string.placement))
                .setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign))
                .setCreatedDate(getString(R.string.created_date))
                .build();
        adDrawer.load(paramsSearchBox);
        adDrawer.toggle();
        adDrawer.toggle();
	}

	/**
	 * Initializes all views.
	 */
	private void initViews() {
		TextView t = (TextView) findViewById(R.id.title);
		// An index outside the tabs list or the tab's items throws here, so the positions passed
		// in must match the application's model.
		t.setText(tabs.get(tabId).getItem(contentId).getTitle());
		
		List<CtgContent> contentList = tabs.get(tabId).getItem(contentId).getArrayContent();
		CtgViewFactory viewFactory = new CtgViewFactory();

		ListView contentListView = (ListView)findViewById(R.id.content_list_view);

		// The adapter gets the same mediaPlayers list this activity stops in onDestroy.
		contentListView.setAdapter(
				new CtgContentListAdapter(
						this, 
						contentList, 
						viewFactory,
						mediaPlayers));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Handles only the YouTube standalone player's request code, and only when it did not
	    // return RESULT_OK.
	    if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK) {
	        YouTubeInitializationResult errorReason =
	            YouTubeStandalonePlayer.getReturnedInitializationResult(data);
	        if (errorReason.isUserRecoverableError()) {
	            // A recoverable failure gets the library's own dialog; AD_INCENT_ID, which is 0,
	            // is passed as its request code.
	            errorReason.getErrorDialog(this, AD_INCENT_ID).show();
	        } else {
	            // Other failures are shown as a toast built from the error_player format string
	            // and the failure reason.
	            String errorMessage =
	                String.format(getString(R.string.error_player), errorReason.toString());
	            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
	        }
	    }
	}
	
	/**
	 * Preferences private to this activity. onCreate sets this before the first call to
	 * getPubCount or setPubCount.
	 */
	private SharedPreferences sPref;
	private String COUNT_PUB = "CountPub";
	
	/**
	 * Writes the interstitial counter to preferences
	 * 
	 * @param count interstitial counter
	 */
	public void setPubCount(int count) {
		// commit writes synchronously, so the next creation reads the new value.
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt(COUNT_PUB, count);
		ed.commit();
	}
	
	/**
	 * Returns the interstitial counter
	 * 
	 * @return interstitial counter
	 */
	public int getPubCount() {
		// Returns 0 before anything has been written.
		return sPref.getInt(COUNT_PUB, 0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stop media players
		for (int i = 0; i < mediaPlayers.size(); i++) {
			mediaPlayers.get(i).stop();
		}
		// release ads
		if(bannerView != null) {
        	bannerView.destroy();
		}
        // Both ad objects are checked because the interstitial exists only on some creations.
        if(interstitial != null) {
        	interstitial.destroy();		
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// On pause, the interstitial decides through showIfHome whether to show, and only if one
		// was created.
		if(interstitial != null) {
        	interstitial.showIfHome();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
	    super.onStart();
	    // Starts the ad SDK and the tracker for each start; onStop makes the matching stop calls.
	    SDKManager.onStart(this);
        EventTracker.getInstance(CtgListActivity.this).activityStart(this);
        
	}
	@Override
	protected void onStop() {
	   super.onStop();
	   SDKManager.onStop(CtgListActivity.this);
       EventTracker.getInstance(CtgListActivity.this).activityStop(this);
	}
	
}
