/*
 * Hosts the app's main screen: a title image, a banner, a view pager with one list fragment per
 * tab, a search-box drawer over the content and video ads. onCreate first counts the start in
 * preferences and sends analytics events, sometimes showing a rate-us dialog, then loads the
 * banner, takes the tabs from the application and builds the views. The pager adapter reads the
 * same tabs list for its size and titles. Pressing back opens the ad SDK's overlay activity and
 * closes this one, and onDestroy releases the banner, the interstitial and the video ads.
 */
package com.belbenex.minecraft.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.analytics.EventTracker;
import com.inappertising.ads.banners.widget.BannerView;
import com.inappertising.ads.core.model.AdParameters;
import com.inappertising.ads.core.model.AdParametersBuilder;
import com.inappertising.ads.core.model.AdSize;
import com.inappertising.ads.interstitial.ads.Interstitial;
import com.inappertising.ads.overlay.app.OverlayActivity;
import com.inappertising.ads.searchbox.widget.AdDrawer;
import com.inappertising.ads.video.ads.VideoAds;
import com.belbenex.minecraft.CtgApplication;
import com.belbenex.minecraft.R;
import com.belbenex.minecraft.analytics.CtgAnalyticsHelper;
import com.belbenex.minecraft.fragments.CtgListFragment;
import com.belbenex.minecraft.models.CtgTab;
import com.belbenex.minecraft.utils.CrashReportHandler;

import java.util.List;
import java.util.Map;

/**
 * Main activity: shows ads and a view pager whose adapter 
 * is filled with the tabs list objects.
 * 
 */
public class CtgMainActivity extends FragmentActivity {
    /**
     * Filled from the application in onCreate and shared with the pager adapter, which holds the
     * same list.
     */
    private List<CtgTab> tabs = null;
    private SharedPreferences sPref;
    /**
     * Preferences key for the start counter, read and written by trackEvents and setStartCount.
     */
    private String COUNT_START = "countStart";
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // try to catch force close
        CrashReportHandler.attach(CtgMainActivity.this);

        // init IM-SDK
        SDKManager.init(this);

        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);  

        setContentView(R.layout.main);
        
        // Runs before any view is set up, so on every third start the rate-us dialog is shown over
        // the screen as it loads.
        trackEvents();		

        // Needs the content view already set, since it looks up the banner view.
        loadAd();

        // get tabs items from model (names and items of each tab)
        // tabs must be loaded before initViews, because the pager adapter reads both its size and
        // its names.
        tabs = ((CtgApplication)getApplication()).getModelTabs();

        initViews();       

        initSearchBox();
        FrameLayout.LayoutParams paramsLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        // The drawer is laid over the content at full size.
        addContentView(adDrawer, paramsLayout);        
        
        // The video ads use a fixed placement key and the smart banner size instead of the string
        // resources.
        AdParameters params = AdParametersBuilder.createTypicalBuilder(CtgMainActivity.this)
                .setAppKey(getString(R.string.app_key))
                .setAffId(getString(R.string.aff_id))
                .setPlacementKey("vr_game")
                .setPublisherId(getString(R.string.user_id))
                .setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign))
                .setCreatedDate(getString(R.string.created_date))
                .setSize(AdSize.SMART_BANNER)
                .build();
        // onStart here is paired with onStop in onDestroy.
        VideoAds.get().onStart(params, CtgMainActivity.this);
        VideoAds.get().show();
    }
    /**
     * The default back handling runs first, then the overlay activity is started and this activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	showOverlay();
    }

    private AdDrawer adDrawer;

	private void initSearchBox() {
        adDrawer = new AdDrawer(this, null);
        AdParameters paramsSearchBox = AdParametersBuilder.createTypicalBuilder(CtgMainActivity.this)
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

	private BannerView bannerView;
	private Interstitial interstitial;
	
	/**
	 * Finds the banner in the main layout and loads it with the smart banner size.
	 */
	private void loadAd() {
		bannerView = (BannerView) findViewById(R.id.banner1);

        AdParameters paramsBv = AdParametersBuilder.createTypicalBuilder(CtgMainActivity.this)
                .setAppKey(getString(R.string.app_key))
                .setPlacementKey(getString(R.string.placement))
                .setPublisherId(getString(R.string.user_id))
                .setMarket(getString(R.string.market))
                .setCampaign(getString(R.string.campaign))
                .setCreatedDate(getString(R.string.created_date))
                .setSize(AdSize.SMART_BANNER)
                .setAffId(getString(R.string.aff_id))
                .build();

        bannerView.loadAd(paramsBv);		
	}
	
	/**
	 * Initializes all views.
	 */
	private void initViews() {                
		// load title image
		setTitleView();

		loadViewPager();
	}
	
	@Override
    public void onDestroy() {
    	super.onDestroy();
    	// interstitial is declared but never assigned in this class, so its check leaves it
    	// untouched; the banner is destroyed when found.
    	if(bannerView != null) {
        	bannerView.destroy();
		}
        if(interstitial != null) {
        	interstitial.destroy();		
        }
        // Closes the VideoAds session started in onCreate.
        VideoAds.get().onStop();
    }
	
	/**
	 * The pager adapter takes the child fragment manager of this activity and the tabs list, so
	 * tabs must be loaded first.
	 */
	private void loadViewPager() {
		PagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), 
        tabs);
        
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        
        PagerTabStrip pagerTabStrip = (PagerTabStrip)findViewById(R.id.pagerTitleStrip);
        pagerTabStrip.setDrawFullUnderline(true);
        
        // Restyles every TextView child of the tab strip at setup time: padding 20 above and 10
        // below, text size 20 in sp.
        for(int i=0; i<pagerTabStrip.getChildCount(); ++i) {
            View nextChild = pagerTabStrip.getChildAt(i);
            if(nextChild instanceof TextView) {
                TextView textViewToConvert = (TextView)nextChild;
                textViewToConvert.setPadding(0, 20, 0, 10);
                textViewToConvert.setTextSize(20);
            }
        }

	}
	
	private void setTitleView() {
		ImageView title_image = (ImageView) findViewById(R.id.titleImage);       
		// getIdentifier returns 0 when there is no drawable named "title", and the image view is
		// then hidden with GONE so it takes no space.
		if(getResources().getIdentifier("title", "drawable", getPackageName()) != 0) {
			title_image.setImageResource(getResources().getIdentifier("title", "drawable", getPackageName()));
			title_image.setVisibility(View.VISIBLE);
		} else {
			title_image.setVisibility(View.GONE);
		}
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        
    }
	private void trackEvents() {
        sPref =	getPreferences(MODE_PRIVATE);
		
		// The counter starts at 1, so the first start is reported as "open_1".
		int countEvents = sPref.getInt(COUNT_START, 1);

		Map<String, String> params = CtgAnalyticsHelper.constructParams(this);
		// every third start counts as a conversion and asks for a rating
		if(countEvents % 3 == 0) {
        	EventTracker.getInstance(getApplicationContext()).sendEvent(EventTracker.Event.CONVERSION, params);
        	showRateUsDialog();
        }
		// Every start sends an event named with its count, then the count is raised and saved for
		// the next start.
		EventTracker.getInstance(getApplicationContext()).sendEvent("open_" + countEvents, params);
		countEvents++;
		setStartCount(countEvents);
	}
	private void showRateUsDialog() {
		// The negative button, labelled ok, opens the app's store page; the positive one, labelled
		// cancel, just closes the dialog.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
   	 
   	 	// set title
   	 	dialogBuilder.setTitle(getResources().getString(R.string.rate_us))
		  .setMessage(getResources().getString(R.string.rate_us_message))  
          .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialoginterface,
              int i) {

            	  final String appPackageName = getPackageName(); // package name of the app
              	  try {
                    // Tries the store's market scheme first for this package name.
                    startActivity( new Intent(android.content.Intent.ACTION_VIEW,
                       Uri.parse("market://details?id=" + appPackageName)));
                    	   
                  } catch (ActivityNotFoundException anfe) {
                
                    // If no app handles the market scheme, ActivityNotFoundException is caught and
                    // the store's web page for the same package is opened instead.
                    startActivity( new Intent(android.content.Intent.ACTION_VIEW,
                      Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                   }
                  }})
                  .setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialoginterface,
          int i) {
        	  dialoginterface.dismiss();

          }})
          ;
          dialogBuilder.show();
	}
    /**
     * Needs sPref, which trackEvents sets before calling this.
     */
    public void setStartCount(int count) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(COUNT_START, count);
        ed.commit();       
    }
    @Override
   protected void onStart() {
	   super.onStart();
	   // Starts the ad SDK and the event tracker together; onStop stops them in the same order.
	   SDKManager.onStart(CtgMainActivity.this);
       EventTracker.getInstance(getApplicationContext()).activityStart(this);
	   
    }
    @Override
    protected void onStop() {
	   super.onStop();	   
	   SDKManager.onStop(CtgMainActivity.this);
       EventTracker.getInstance(getApplicationContext()).activityStop(this);
    }

    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    /**
     * Opens the ad SDK's overlay activity and then finishes this one, so back does not return to
     * the main screen.
     */
    private void showOverlay() {    	
		Intent intent = new Intent (this, OverlayActivity.class);
		startActivity(intent);
        finish();
	}
    
    /**
     * Creates objects of ListFragment for each tab 
     * in background.
     */
    protected class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        
        /**
         * The list given to the constructor; in this activity it is the same instance as the outer
         * tabs field.
         */
        private List<CtgTab> tabsList;
        
        public MyFragmentPagerAdapter(FragmentManager fm, List<CtgTab> tabs) {
            super(fm);
            this.tabsList = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // and the fragment receives just the tab's position.
            return CtgListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // One page per tab, so an empty tabs list gives an empty pager.
            return tabsList.size();
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title from the outer activity's tabs field rather than tabsList.
            return tabs.get(position).getName();
        }
        
    }

}
