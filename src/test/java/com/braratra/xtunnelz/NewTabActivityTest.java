/*
 * Robolectric tests of the app's launcher activity, a TabActivity, observed through its tab widget
 * and the LocalActivityManager that HostShadows replaces. Each test starts a fresh activity with
 * start(). It then clicks the add button or a tab, or calls the web view's clients directly, and
 * checks tab labels, background colours and the current page. The tests assume a tab's label is
 * also the id its page is stored under in the manager.
 */
package com.braratra.xtunnelz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewTabActivityTest {
    /**
     * Opaque white, the selected tab's background. ColorDrawable.getColor returns ARGB, so the
     * alpha byte is part of the comparison.
     */
    private static final int SELECTED = 0xffffffff;
    /**
     * Opaque light grey, the background of every tab that is not selected.
     */
    private static final int UNSELECTED = 0xffdddddd;

    /** Starts the activity that the manifest's launcher entry names, as the launcher would. */
    private static TabActivity start() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.braratra.xtunnelz");
        // The intent comes from the manifest's launcher entry, so no activity class is named here.
        // setup() drives the activity through create, start, postCreate, resume and visible.
        return (TabActivity) HostShadows.LocalActivityManagerShadow.build(intent).setup().get();
    }

    private static String label(TabActivity tabs, int index) {
        // Assumes each tab indicator is itself a TextView. Any other indicator view throws
        // ClassCastException here.
        return ((TextView) tabs.getTabWidget().getChildAt(index)).getText().toString();
    }

    private static int colour(TabActivity tabs, int index) {
        // Assumes the background is a ColorDrawable. The cast fails for any other drawable.
        return ((ColorDrawable) tabs.getTabWidget().getChildAt(index).getBackground()).getColor();
    }

    private static Activity page(TabActivity tabs) {
        // Returns the activity the shadow recorded as current, the one the last tab switch started
        // or reused.
        return tabs.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void startsWithOneTabShowingThePanel() throws Exception {
        TabActivity tabs = start();

        assertEquals(1, tabs.getTabWidget().getTabCount());
        assertEquals("New Tab 0", label(tabs, 0));
        assertEquals(SELECTED, colour(tabs, 0));
        assertTrue(page(tabs) instanceof WebViewActivity);
        // getLastLoadedUrl reflects only the most recent loadUrl call on this view.
        WebView view = page(tabs).findViewById(R.id.webview);
        assertEquals("https://panel.example", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void addButtonAddsSelectedTabsEachWithItsOwnPage() throws Exception {
        TabActivity tabs = start();
        // Two clicks take the count from 1 to 3. The new tabs get numbers 1 and 2, and each click
        // selects the tab it added.
        tabs.findViewById(R.id.add_tab).performClick();
        tabs.findViewById(R.id.add_tab).performClick();

        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertEquals("New Tab 1", label(tabs, 1));
        assertEquals("New Tab 2", label(tabs, 2));
        assertEquals(2, tabs.getTabHost().getCurrentTab());
        assertEquals(UNSELECTED, colour(tabs, 0));
        assertEquals(UNSELECTED, colour(tabs, 1));
        assertEquals(SELECTED, colour(tabs, 2));
        LocalActivityManager pages = tabs.getLocalActivityManager();
        assertTrue(pages.getActivity("New Tab 2") instanceof WebViewActivity);
        // Different instances show that each tab id got its own activity in the shadow's map.
        assertNotSame(pages.getActivity("New Tab 1"), pages.getActivity("New Tab 2"));
    }

    @Test
    public void clickedTabBecomesCurrentAndTheOnlyWhiteOne() throws Exception {
        TabActivity tabs = start();
        tabs.findViewById(R.id.add_tab).performClick();
        // With the tab shadows empty, the click runs through the real TabWidget listener into
        // TabHost's tab switch.
        tabs.getTabWidget().getChildAt(0).performClick();

        assertEquals(0, tabs.getTabHost().getCurrentTab());
        assertEquals(SELECTED, colour(tabs, 0));
        assertEquals(UNSELECTED, colour(tabs, 1));
    }

    @Test
    public void activityCreatedAgainCountsItsTabsFromZero() throws Exception {
        // The first activity gets one extra tab and is then dropped. The second must label from 0
        // again, so the tab counter must not be shared across instances.
        start().findViewById(R.id.add_tab).performClick();
        TabActivity tabs = start();

        assertEquals("New Tab 0", label(tabs, 0));
        assertEquals(SELECTED, colour(tabs, 0));
        tabs.findViewById(R.id.add_tab).performClick();
        // One add on the fresh activity lands at index 1, confirming its count restarted at a
        // single tab.
        assertEquals(1, tabs.getTabHost().getCurrentTab());
    }

    @Test
    public void pageLoadShowsToastsAndProgress() throws Exception {
        Activity page = page(start());
        WebView view = page.findViewById(R.id.webview);
        ProgressBar bar = page.findViewById(R.id.progressBar);
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();

        // The clients are called directly, so nothing is fetched. The favicon argument may be
        // null.
        client.onPageStarted(view, "https://panel.example", null);
        assertEquals("Start loading", ShadowToast.getTextOfLatestToast());
        chrome.onProgressChanged(view, 40);
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(view, 100);
        assertEquals(100, bar.getProgress());
        client.onPageFinished(view, "https://panel.example");
        assertEquals("Finished loading", ShadowToast.getTextOfLatestToast());
        // The bar hides when loading finishes, and the next onPageStarted shows it again for a
        // reload.
        assertEquals(View.GONE, bar.getVisibility());
        client.onPageStarted(view, "https://panel.example", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void receivedPageTitleBecomesTheTitle() throws Exception {
        Activity page = page(start());
        WebView view = page.findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();

        // The title goes to the page activity, not the TabActivity. Each call replaces the
        // previous title.
        chrome.onReceivedTitle(view, "Panel");
        assertEquals("Panel", page.getTitle());
        chrome.onReceivedTitle(view, "Settings");
        assertEquals("Settings", page.getTitle());
    }
}
