// Stands in for the Tencent ad platform's (GDT) server-to-server bid service and its win and loss notice URLs.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes of the backend stand-in. A bid request (protobuf) gets a bid when it names an app, a buyer and a tag
 * that has an offer; otherwise a no-bid reason: "2" invalid request, "0" no offer for the tag.
 */
public final class GdtBidService {
    public static final String BID_PATH = "/gdt/s2s/bid";
    public static final String WIN_PATH = "/gdt/s2s/win";
    public static final String LOSS_PATH = "/gdt/s2s/loss";
    /** The setting that holds the bid service's URL. */
    public static final String BID_URL_SETTING = "bid.host";

    private final Map<String, Long> offers = new ConcurrentHashMap<>();
    public final List<GDTS2SBiddingBean.Req> requests = Collections.synchronizedList(new ArrayList<>());
    /** Path and query of each win or loss notice, in the order they came. */
    public final List<String> notices = Collections.synchronizedList(new ArrayList<>());

    /** Adds the routes to the backend and points the bid URL setting at it. */
    public GdtBidService install(BackendServer backend) {
        BackendServer.route(BID_PATH, this::bid);
        BackendServer.route(WIN_PATH, this::notice);
        BackendServer.route(LOSS_PATH, this::notice);
        System.setProperty(BID_URL_SETTING, backend.baseUrl() + BID_PATH);
        return this;
    }

    /** Bids {@code priceCents} for the ad tag. */
    public GdtBidService offer(String tagId, long priceCents) {
        offers.put(tagId, priceCents);
        return this;
    }

    private void bid(HttpExchange ex) throws IOException {
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.parseFrom(ex.getRequestBody().readAllBytes());
        requests.add(req);
        GDTS2SBiddingBean.Resp.Builder resp = GDTS2SBiddingBean.Resp.newBuilder();
        String tagId = req.getImpCount() > 0 ? req.getImp(0).getTagid() : "";
        if (req.getApp().getId().isEmpty() || req.getExt().getBuyerId().isEmpty() || tagId.isEmpty()) {
            resp.setNbr("2");
        } else if (!offers.containsKey(tagId)) {
            resp.setNbr("0");
        } else {
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            resp.setToken(UUID.randomUUID().toString()).addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder()
                    .addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(offers.get(tagId))
                            .setNurl(base + WIN_PATH + "?tagid=" + tagId)
                            .setLurl(base + LOSS_PATH + "?tagid=" + tagId)));
        }
        byte[] bytes = resp.build().toByteArray();
        ex.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void notice(HttpExchange ex) throws IOException {
        notices.add(ex.getRequestURI().toString());
        BackendServer.reply(ex, 200, "{}");
    }
}
