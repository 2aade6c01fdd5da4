/*
 * Tests GDTBiddingAdSource's server-to-server bidding against a local GdtBidService. It covers
 * what the protobuf bid request carries, how the bid price is scaled, the failure paths, loading
 * in other bid modes, the JSON request path, win and loss notices, and several small helpers.
 * setUp installs the bid service on the backend, selects bid mode 1 and sets a buyer id. Every
 * source reports to one shared listener that records outcomes as strings, and waitFor idles the
 * main looper between polls so posted callbacks are delivered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adunit.gdtcore.GDTBiddingAdSource;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;

import backend.BackendServer;
import backend.GdtBidService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BiddingAdSourceTest {
    private BackendServer backend;
    private GdtBidService bids;
    /**
     * Synchronized because the load callbacks may arrive on network threads while the test thread
     * reads the list.
     */
    private final List<String> outcomes = Collections.synchronizedList(new ArrayList<>());
    private final SimpleAdLoadListener listener = new SimpleAdLoadListener() {
        @Override
        public void onAdLoaded() {
            outcomes.add("loaded");
        }

        @Override
        public void onAdFailed(String message) {
            outcomes.add("failed " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer().start();
        bids = new GdtBidService().install(backend);
        // Mode 1 makes the source bid before loading; the tests that set 0 load without bidding.
        KeyValueStore.putInt(AdSdkConfig.BID_MODE_KEY, 1);
        GDTAdSdk.getGDTAdManger().setBuyerId("buyer-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void protobufBidCarriesAppImpDeviceAndBuyerAndLoadsAtTheBidPrice() {
        // An offer of 250 for tag "tag-1", the adId that newSource uses.
        bids.offer("tag-1", 250);
        GDTBiddingAdSource source = newSource(RuntimeEnvironment.getApplication());
        // Handing the source its loader starts the bid request.
        source.onLoaderReady(loader(source));
        waitFor(() -> !outcomes.isEmpty());

        assertEquals(List.of("loaded"), outcomes);
        GDTS2SBiddingBean.Req req = bids.requests.get(0);
        // The app id comes from the GDTSource, the bundle is the package name, the impression tag
        // is the item's adId, and the device width is filled in.
        assertEquals("media-1", req.getApp().getId());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), req.getApp().getBundle());
        assertEquals("tag-1", req.getImp(0).getTagid());
        assertTrue(req.getDevice().getW() > 0);
        assertEquals("buyer-1", req.getExt().getBuyerId());
        // The offered 250 is divided by 100 into 2.5, which becomes both the bidding price and the
        // eCPM.
        assertEquals(2.5, source.biddingPrice, 0);
        assertEquals(2.5, source.ecpm, 0);
        assertTrue(source.biddingToken.length() > 0);
        // The win notice URL points back at the bid service, with the tag as its query.
        assertEquals(backend.baseUrl() + GdtBidService.WIN_PATH + "?tagid=tag-1", source.winNoticeUrl);
    }

    @Test
    public void noBidFailsWithItsReasonAndAnEmptyBuyerIdFailsAtOnce() {
        newSource(RuntimeEnvironment.getApplication()).onLoaderReady(null);
        waitFor(() -> !outcomes.isEmpty());
        // With no offer the load fails, and the reason given is "0".
        assertEquals(List.of("failed 0"), outcomes);

        GDTAdSdk.getGDTAdManger().setBuyerId("");
        outcomes.clear();
        newSource(RuntimeEnvironment.getApplication()).onLoaderReady(null);
        waitFor(() -> !outcomes.isEmpty());
        // An empty buyer id fails the load with an empty message before any request, so only the
        // first part's request was made.
        assertEquals(List.of("failed "), outcomes);
        assertEquals(1, bids.requests.size());
    }

    @Test
    public void otherBidModesLoadWithoutBidding() {
        KeyValueStore.putInt(AdSdkConfig.BID_MODE_KEY, 0);
        GDTBiddingAdSource source = newSource(RuntimeEnvironment.getApplication());
        source.onLoaderReady(null);
        waitFor(() -> !outcomes.isEmpty());

        assertEquals(List.of("loaded"), outcomes);
        // In mode 0 the source loads straight away, sends no bid request and holds no token.
        assertTrue(bids.requests.isEmpty());
        assertNull(source.biddingToken);
    }

    @Test
    public void jsonBidRequestThatFailsFailsTheLoadWith510() {
        KeyValueStore.putBoolean(AdSdkConfig.JSON_BID_REQUEST_KEY, true);
        newSource(RuntimeEnvironment.getApplication()).onLoaderReady(null);
        waitFor(() -> !outcomes.isEmpty());

        // The request URL is empty as coded, so Volley answers with an error.
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("failed 510") && outcomes.get(0).contains("Bad URL"));
    }

    @Test
    public void winAndLossNoticesReplaceTheMacrosAndAreRequestedOnce() {
        GDTBiddingAdSource source = newSource(RuntimeEnvironment.getApplication());
        source.winNoticeUrl = backend.baseUrl() + GdtBidService.WIN_PATH + "?tagid=t";
        // The win notice is requested once, and the service records its path and query.
        source.sendWinNotice();
        waitFor(() -> !bids.notices.isEmpty());
        assertEquals(List.of(GdtBidService.WIN_PATH + "?tagid=t"), bids.notices);

        // The macros are empty strings: each replacement goes between every character.
        source.lossNoticeUrl = "ab";
        source.sendLossNotice("", 0, 4);
        assertEquals("4a4b4", source.lossNoticeUrl);
        // Waits for the loss log line so the notice has been attempted.
        waitFor(() -> !ShadowLog.getLogsForTag("BidNotice").stream().filter(l -> l.msg.startsWith("loss")).toList().isEmpty());
        // Only the win notice reached the service; the rewritten loss URL "4a4b4" never appears
        // among its notices.
        assertEquals(1, bids.notices.size());
    }

    @Test
    public void priceTokenTrackingShowFailureActivityAndBidStatus() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GDTBiddingAdSource source = newSource(activity);
        assertSame(activity, source.getActivity());

        source.biddingPrice = 1.5;
        source.reportPrice(300, "9");
        // While a bidding price is set, the eCPM takes that 1.5 and ignores the reported "9".
        assertEquals(1.5, source.ecpm, 0);
        source.biddingType = 0;
        source.reportPrice(300, "3.2");
        // With biddingType 0 the reported string is parsed, so the eCPM becomes 3.2.
        assertEquals(3.2, source.ecpm, 0);

        source.applyTokenFromMap(java.util.Map.of("", "tok"));
        // The token is read from the map entry under the empty key.
        assertEquals("tok", source.adInfo.token);
        source.bidResponse = new JSONObject().put("", "{\"\":\"track\"}");
        source.reportTrackingData();
        // The response holds a JSON string under the empty key; reportTrackingData parses it and
        // copies "track" into both tracking fields.
        assertEquals("track", source.adInfo.responseTrackId);
        assertEquals("track", source.adInfo.extTrackValue);

        source.notifyShowFailed(3, "gone");
        // The failure reaches the extended listener as an AdShowError carrying code 3 and "gone".
        assertEquals(List.of("show failed 3 gone"), outcomes);

        KeyValueStore.putInt(AdSdkConfig.BID_MODE_KEY, 0);
        GDTBiddingAdSource clientBidding = newSource(activity);
        clientBidding.competitorPrice = 120;
        clientBidding.onLoaderBound(loader(clientBidding));
        // In client bidding mode, binding the loader records the competitor's price 120 along with
        // an empty status.
        assertEquals("", clientBidding.bidStatus);
        assertEquals(120, clientBidding.bidStatusPrice);
    }

    /**
     * A fresh source for tag "tag-1" with media id "media-1", using the shared listener and trace
     * id "trace-1".
     */
    private GDTBiddingAdSource newSource(Context context) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.adId = "tag-1";
        GDTSource gdt = new GDTSource();
        gdt.appId = "media-1";
        ExtendedAdShowListener showListener = new ExtendedAdShowListener() {
            @Override
            public void onAdShowFailed() {
                outcomes.add("show failed");
            }

            @Override
            public void onAdShowFailed(AdShowError error) {
                outcomes.add("show failed " + error.code + " " + error.message);
            }
        };
        return new GDTBiddingAdSource(context, gdt, item, showListener, listener, "trace-1");
    }

    /**
     * Built from the source's own context, platform and item, with no handler or request.
     */
    private static AdLoader loader(BaseAdSource source) {
        return new AdLoader(source.context, source.adSource, source.positionItem, null, null, "position");
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption becomes an AssertionError, so callers need not declare
                // InterruptedException.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
