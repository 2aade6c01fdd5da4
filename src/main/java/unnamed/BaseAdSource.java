/*
 * Base of one ad source at a position: it holds the source's context, platform, position item and
 * listeners, and tracks its bidding state. The loader calls onLoaderReady; when biddingType is
 * nonzero and the subclass says it bids, requestBidding runs. A won bid comes back through
 * onBidSuccess, which stores the token, price and notice URLs, sets the eCPM and starts the load.
 * startLoad and onLoadFailed post their listener calls through MainThreadPoster, so listeners hear
 * the outcome later rather than inside the call.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.xiang.yun.component.views.style.IInteractionAdRender;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

/** An ad source of one position on one platform: it bids when the position asks for it, then loads its ad. */
public abstract class BaseAdSource {
    public final Context context;
    public final AdPlatformConfig adSource;
    public final PositionConfigBean.PositionConfigItem positionItem;
    public final AdShowListener showListener;
    /**
     * The constructor fills this field with a SimpleAdLoadListener.
     */
    public final AdLoadListener loadListener;
    public final String traceId;
    /**
     * Taken from the position item's ad id at construction.
     */
    public final String positionId;
    /**
     * Read once at construction, in IPv4 form because the argument is true.
     */
    public final String deviceIp;
    public final AdInfo adInfo = new AdInfo();
    public AdLoader currentLoader;
    /** 0: no bidding; 5: server-to-server bidding. */
    public int biddingType;
    /** What the loader this source is compared with pays, in cents. */
    public int competitorPrice;
    /**
     * Boxed, so it stays null until a bid succeeds.
     */
    public Double biddingPrice;
    public String biddingToken;
    public String winNoticeUrl;
    public String lossNoticeUrl;
    /** What the won bid is settled at, in cents. */
    public int settlePrice;
    /**
     * This source's eCPM; onBidSuccess overwrites it with the bid price, so a price of 1.5 gives
     * an eCPM of 1.5.
     */
    public double ecpm;
    public String loadFailMessage;
    /** The platform's answer with the loaded ad (tracking data), when it gives one. */
    public Object bidResponse;

    public BaseAdSource(Context context, AdPlatformConfig adSource, PositionConfigBean.PositionConfigItem positionItem,
                        AdShowListener showListener, SimpleAdLoadListener loadListener, String traceId) {
        this.context = context;
        this.adSource = adSource;
        this.positionItem = positionItem;
        this.showListener = showListener;
        this.loadListener = loadListener;
        this.traceId = traceId;
        this.positionId = positionItem.getAdId();
        this.deviceIp = NetworkUtils.getIPAddress(true);
    }

    public abstract void reportTrackingData();

    public abstract void reportLoadResult();

    public abstract boolean hasActivity();

    public abstract IInteractionAdRender wrapInteractionRender(IInteractionAdRender originalRender);

    public abstract INativeAdRender wrapNativeRender(INativeAdRender originalRender);

    public abstract boolean isBidding();

    public abstract void requestBidding();

    public abstract void sendWinNotice();

    public abstract AdSourceType getAdSourceType();

    public abstract boolean supportsPreload();

    /** The loader that loads this source is ready: a server-bidding source asks for its bid first. */
    public void onLoaderReady(AdLoader adLoader) {
        this.currentLoader = adLoader;
        // Both checks must hold: needsBidding reads the configured type, and isBidding is the
        // subclass's own check. With biddingType 0 no bid is ever requested.
        if (needsBidding() && isBidding()) {
            requestBidding();
        }
    }

    /** This source is bound to the loader it competes with. */
    public void onLoaderBound(AdLoader adLoader) {
        this.currentLoader = adLoader;
    }

    public Object getBidResponseObject() {
        return bidResponse;
    }

    public boolean needsBidding() {
        // Any nonzero value counts, not only 5.
        return biddingType != 0;
    }

    /** Loads the ad (with the bid token, if bidding won one): the source is then ready to show. */
    public void startLoad() {
        MainThreadPoster.post(loadListener::onAdLoaded);
    }

    /** The load failed: the listener hears it with the message set by then. */
    public void onLoadFailed() {
        // The message is read when the posted task runs, so a setLoadFailMessage made after this
        // call but before the task runs is the one the listener gets.
        MainThreadPoster.post(() -> loadListener.onAdFailed(loadFailMessage));
    }

    public void setLoadFailMessage(String message) {
        this.loadFailMessage = message;
    }

    public void updateEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /** The bid was won at {@code price} (yuan): keep its token and notice URLs, and load. */
    public void onBidSuccess(String token, Double price, String winNoticeUrl, String lossNoticeUrl) {
        this.biddingToken = token;
        this.biddingPrice = price;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        // Unboxing happens here, so a null price throws NullPointerException before the load
        // starts.
        updateEcpm(price);
        // The load comes after the token and URLs are stored, so they are in place when it runs.
        startLoad();
    }
}
