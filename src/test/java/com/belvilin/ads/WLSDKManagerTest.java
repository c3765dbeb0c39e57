/*
 * Robolectric tests that drive WLSDKManager through the HN MainActivity and check the results by
 * the view tree and the log text. Each test starts from TestSupport.reset, which gives a new
 * manager and clears every stub.* property. start() then builds the activity, runs the main looper
 * dry so the startup preloads finish, and lays a container over the content. The stub.mimo.nofill
 * property names one tag id whose loads these tests expect to fail; tests set it before the step
 * that should fail and clear it before the step that should succeed.
 */
package com.belvilin.ads;

import static com.belvilin.ads.TestSupport.count;
import static com.belvilin.ads.TestSupport.idle;
import static com.belvilin.ads.TestSupport.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilin.ads.unity.PolyProxy;
import com.dormetix.MafiaSniper.MainActivity;
import com.dormetix.warofrafts.R;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WLSDKManagerTest {
    private MainActivity activity;
    private FrameLayout container;
    private WLSDKManager ads;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void restoreTagIds() {
        // The landscape test overwrites this static field, so it is set back to the portrait
        // reward id after every test; otherwise a later test could load with "HORIZONTAL".
        Constants.AD_REWARD_VIDEO_HORIZONTAL_TAG_ID = Constants.AD_REWARD_VIDEO_TAG_ID;
    }

    /** The HN game with its preloads done, and a container that holds the game's own view. */
    private void start() {
        // setup() runs create, start and resume; the idle() after it runs the tasks they posted,
        // so the interstitial, full-screen and reward preloads exist before any test step.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ads = WLSDKManager.instance();
        container = new FrameLayout(activity);
        // This placeholder sits at index 0, so the first ad view the manager adds lands at index
        // 1, which is where the tests read it.
        container.addView(new View(activity));
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Gives the most recently added child. The tests use it on the activity content to find the ad
     * view shown last.
     */
    private static View adView(ViewGroup parent) {
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    @Test
    public void bannerShowsClosesAndShowsAgain() {
        start();
        ads.showBanner(activity, container, "b");
        idle();
        ViewGroup banner = (ViewGroup) container.getChildAt(1);
        // The banner's first child shows "AD " followed by the tag id it loaded, which proves the
        // banner tag id was used.
        assertEquals("AD BANNER_TAG_ID_PLACEHOLDER", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals("a load alone shows nothing", View.GONE, banner.getVisibility());
        ads.showBanner(activity);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ads.closeBanner(activity);
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        ads.showBanner(activity);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A second load into the same container has to destroy the old banner. The count stays at
        // 2: the placeholder plus the new banner.
        ads.showBanner(activity, container, "b");
        idle();
        assertEquals("the new banner replaces the old", 2, container.getChildCount());
        assertTrue(log().contains("MMBannerAd destroy"));
    }

    @Test
    public void failedBannerLoadsAgainAfter15SecondsIntoContainer1() {
        start();
        // Set before the load so the first banner load fails; cleared at 238 so the retry can
        // fill.
        System.setProperty("stub.mimo.nofill", "BANNER_TAG_ID_PLACEHOLDER");
        ads.showBanner(activity, container, "b");
        idle();
        assertTrue(log().contains("ad_banner_default_loadfail"));
        assertNull(ads.bannerAd);
        System.clearProperty("stub.mimo.nofill");
        int before = PolyProxy.container1.getChildCount();
        // Advances the looper clock by 15 seconds and runs the delayed tasks. The retry is
        // expected to add its banner to PolyProxy.container1, not to the container passed at 234.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(before + 1, PolyProxy.container1.getChildCount());
        assertNotNull(ads.bannerAd);
    }

    @Test
    public void interstitialShowsThePreloadAndPreloadsTheNext() {
        start();
        // The reference is kept so that assertNotSame at 254 can prove a fresh interstitial was
        // preloaded after the show.
        MMFullScreenInterstitialAd preloaded = ads.interstitialAd;
        PolyProxy.showInterstitialAd("p");
        idle();
        assertEquals("AD INTERSTITIAL_TAG_ID_PLACEHOLDER", ((TextView) adView(content())).getText().toString());
        assertEquals(1, count("MMFullScreenInterstitialAd shown"));
        assertNotNull(ads.interstitialAd);
        assertNotSame(preloaded, ads.interstitialAd);
    }

    @Test
    public void interstitialWithoutPreloadLoadsAndShows() {
        // Set before start() so the startup interstitial preload fails, as the assertNull at 261
        // checks.
        System.setProperty("stub.mimo.nofill", "INTERSTITIAL_TAG_ID_PLACEHOLDER");
        start();
        assertNull(ads.interstitialAd);
        System.clearProperty("stub.mimo.nofill");
        PolyProxy.showInterstitialAd("p");
        idle();
        assertEquals(1, count("MMFullScreenInterstitialAd shown"));
        assertNotNull("preloaded for the next time", ads.interstitialAd);
    }

    @Test
    public void rewardReachesTheGameAndTheNextIsPreloaded() {
        start();
        ads.showRewardAd(activity, "r");
        idle();
        // The reward message reaches the game once the ad is shown, before the click. While the ad
        // is open no reward ad is held.
        assertEquals(1, count("UnitySendMessage PolyProxy.onReward()"));
        assertNull(ads.rewardVideoAd);
        // Clicking the shown ad view closes it, and the test expects a new preload in
        // rewardVideoAd after that.
        adView(content()).performClick();
        idle();
        MMRewardVideoAd next = ads.rewardVideoAd;
        assertNotNull(next);
        ads.showRewardAd(activity, "r");
        idle();
        assertEquals("the preload is shown, not a new load", 2, count("UnitySendMessage PolyProxy.onReward()"));
        // Two loads in all: the startup preload and the one after the close. The second show used
        // the preload and did not load again.
        assertEquals(2, count("MMAdRewardVideo load"));
    }

    @Test
    public void rewardWithoutPreloadLoadsAndShows() {
        System.setProperty("stub.mimo.nofill", "YOUR_REWARD_VIDEO_TAG_ID");
        start();
        System.clearProperty("stub.mimo.nofill");
        ads.showRewardAd(activity, "r");
        idle();
        assertEquals(1, count("UnitySendMessage PolyProxy.onReward()"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeRewardUsesTheHorizontalTagId() {
        Constants.AD_REWARD_VIDEO_HORIZONTAL_TAG_ID = "HORIZONTAL";
        // The portrait id cannot fill, so a reward message can only come from the horizontal id.
        // The check at 305 also proves that no load was ever logged for the portrait id.
        System.setProperty("stub.mimo.nofill", Constants.AD_REWARD_VIDEO_TAG_ID);
        start();
        ads.showRewardAd(activity, "r");
        idle();
        assertEquals(1, count("UnitySendMessage PolyProxy.onReward()"));
        assertEquals(0, count("MMAdRewardVideo load " + Constants.AD_REWARD_VIDEO_TAG_ID));
    }

    @Test
    public void fullScreenVideoShowsThePreloadAndPreloadsTheNext() {
        start();
        MMFullScreenInterstitialAd preloaded = ads.fullVideoAd;
        ads.fullRewardAd(activity, "");
        idle();
        assertEquals("AD FULLSCREEN_TAG_ID_PLACEHOLDER", ((TextView) adView(content())).getText().toString());
        assertNotNull(ads.fullVideoAd);
        assertNotSame(preloaded, ads.fullVideoAd);
    }

    @Test
    public void feedAdRendersWithCallToActionAndCloses() {
        start();
        // The arguments are passed as the feed API takes them. With these values the test expects
        // the call-to-action view to read "Open".
        ads.loadFeedAd(activity, container, true, 2, false);
        idle();
        View item = container.getChildAt(1);
        assertEquals("Open", ((TextView) item.findViewById(R.id.view_ad_cta)).getText().toString());
        assertTrue(log().contains("GameEvent ad_plaque_show"));
        // The ad's description, title, call-to-action, image and icon reach the game as one JSON
        // string, with each "/" written as "\/".
        assertTrue(log().contains("PolyProxy.Messads({\"AdDes\":\"Description of FEED_TAG_ID_PLACEHOLDER\","
                + "\"AdTitle\":\"Title of FEED_TAG_ID_PLACEHOLDER\",\"CTAText\":\"Open FEED_TAG_ID_PLACEHOLDER\","
                + "\"mImageUrl\":\"ad:\\/\\/FEED_TAG_ID_PLACEHOLDER\\/image\",\"Icon\":\"ad:\\/\\/FEED_TAG_ID_PLACEHOLDER\\/icon\"})"));
        assertNotNull(ads.feedAd);
        ads.closeFeedAd(activity, container);
        idle();
        // Closing removes the feed view and leaves only the placeholder.
        assertEquals(1, container.getChildCount());

        // Makes the feed ad come without an icon. The JSON must then carry an empty Icon value,
        // not drop the key or fail.
        System.setProperty("stub.mimo.noicon", "FEED_TAG_ID_PLACEHOLDER");
        ads.loadFeedAd(activity, container, true, 2, false);
        idle();
        assertTrue(log().contains("\"Icon\":\"\"})"));
    }

    @Test
    public void feedAdPlacementFollowsPositionAndTouchMiss() {
        start();
        // Heights are set in dp, so the expected pixel values are density × 200 or density × 800,
        // rounded.
        float density = activity.getResources().getDisplayMetrics().density;
        ads.loadFeedAd(activity, container, false, 1, false);
        idle();
        FrameLayout.LayoutParams normal = (FrameLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        assertEquals(Math.round(density * 200), normal.height);
        assertTrue(log().contains("PolyProxy.loadMessads("));
        ads.closeFeedAd(activity, container);
        idle();

        ads.loadFeedAd(activity, container, false, 1, true);
        idle();
        View item = container.getChildAt(1);
        assertEquals(Math.round(density * 800), item.getLayoutParams().height);
        // No idle() follows the click, so the height and margin must change synchronously in the
        // click handler. After the click the item is expected to be 200dp tall with a top margin
        // of 550.
        item.findViewById(R.id.view_ad_view).performClick();
        FrameLayout.LayoutParams afterTap = (FrameLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        assertEquals(Math.round(density * 200), afterTap.height);
        assertEquals(550, afterTap.topMargin);
    }

    @Test
    public void templateLoadsShowsAndIsRemoved() {
        start();
        ads.loadTemplateAd(activity, container, "t", false);
        idle();
        ViewGroup template = (ViewGroup) container.getChildAt(1);
        assertEquals("AD t", ((TextView) template.getChildAt(0)).getText().toString());
        assertTrue(log().contains("GameEvent ad_msg_default_load"));
        // One load only: once a template is loaded, the show does not load again.
        assertEquals("ready: no second load", 1, count("MMAdTemplate load"));
        ads.removeTemplateAd(activity, container);
        assertEquals(0, template.getChildCount());
        // Removing the template reloads it with the template tag id. The new layout replaces the
        // old one, so the container holds the placeholder and one template.
        assertTrue(log().contains("MMAdTemplate load TEMPLATE_TAG_ID_PLACEHOLDER"));
        assertEquals("the reload replaces the layout", 2, container.getChildCount());
    }

    @Test
    public void templateShowBeforeLoadWaitsAndLoadErrorRetries() throws Exception {
        start();
        // A show before any load shows nothing; it is expected to wait and run once the load at
        // 383 completes.
        ads.showTemplateAd(activity, 0, container);
        assertEquals(0, count("MMTemplateAd shown"));
        ads.loadTemplateAd(activity, container, "t", true);
        idle();
        assertEquals("the waiting show", 1, count("MMTemplateAd shown"));
        System.setProperty("stub.mimo.nofill", "TEMPLATE_TAG_ID_PLACEHOLDER");
        ads.removeTemplateAd(activity, container);
        idle();
        // The retry after the failed reload is not driven by the looper clock. The test waits 2.5
        // real seconds and only then runs the looper, and expects the second load by then.
        Thread.sleep(2500);
        idle();
        assertEquals(2, count("MMAdTemplate load TEMPLATE_TAG_ID_PLACEHOLDER"));
        // Even after the retry there is still one template layout, not one per attempt.
        assertEquals("one template layout", 2, container.getChildCount());
    }
}
