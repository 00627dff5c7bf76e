package com.braratra.xtunnelz;

import adrt.ADRTLogCatReader;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

public class NewTabActivity extends TabActivity
{
	/**
	 * Belongs to this activity, so each new NewTabActivity counts from 0; it also sets the label and
	 * selected position of each new tab.
	 */
	private int tabIndex = 0;
	private ImageButton add;
	
	private TabHost tabHost;
	    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
    	ADRTLogCatReader.onContext(this,"com.aide.jessa");
        super.onCreate( savedInstanceState );
        setContentView(R.layout.main);
       

        tabHost = getTabHost();
        
        addTab();
 
        // Colours the first tab as selected only when it is the current tab
        if(tabIndex == 0) {
        	tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#ffffff")); // Focused
        } else {
        	tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#dddddd")); // Unfocused
        }
        
        add = (ImageButton) findViewById(R.id.add_tab);
        add.setOnClickListener(new AddTabClickListener());
        // Registered after the first tab exists, so that tab's colour comes from the branch above
        // rather than from this listener.
        tabHost.setOnTabChangedListener(new TabChangeListener());
		
    }
    private void addTab(){
    	LayoutInflater inflater = LayoutInflater.from(this);
		
		final View topTab = inflater.inflate(R.layout.tab_event, null);
		TextView buttonevent = (TextView) topTab.findViewById(R.id.button_event);
		buttonevent.setText("New Tab " + tabIndex);
		
		// Each tab hosts its own WebViewActivity, started from this intent.
		setupTab(buttonevent, new Intent(this, WebViewActivity.class), "New Tab "+tabIndex);
    }
    
    protected void setupTab( View buttonevent, Intent intent, String tag)
    {
       TabHost.TabSpec spec = tabHost.newTabSpec( tag ).setIndicator( buttonevent ).setContent( intent );
       
       tabHost.addTab(spec);

       // tabIndex is the new tab's position (tab count minus one), so this selects the new tab.
       tabHost.setCurrentTab(tabIndex);
    }
    class AddTabClickListener implements View.OnClickListener {
    	// Stores a reference to the enclosing Activity object
    	private final NewTabActivity activity;

    	public AddTabClickListener() {
    		activity = NewTabActivity.this;
    	}
    	
    	@Override
		public void onClick(View v) {
    		// Incremented before adding, so the second tab is labelled "New Tab 1" and selected at
    		// position 1.
    		tabIndex++;
			activity.addTab();
    			
    	}
    }
    
    
    
    // Listener that changes the colour of the focused tab
    class TabChangeListener implements TabHost.OnTabChangeListener {
    	// Stores a reference to the enclosing Activity object
    	private final NewTabActivity activity;

    	public TabChangeListener() {
    		activity = NewTabActivity.this;
    		
    	}
    	
    	public void onTabChanged(String tabId) {
    		

			int i;
    		// Greys every tab first, so only the current one stays white.
    		for (i=0; i < activity.tabHost.getTabWidget().getChildCount(); i++) {
    			activity.tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#dddddd")); // unselected
    		}
    		
    		i = activity.tabHost.getCurrentTab();
    		activity.tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff")); // selected
    	}
    }

}
