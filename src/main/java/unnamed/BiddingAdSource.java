/*
 * Turns a configured ad position into a bid-driven ad source. When biddingType is 5 and the
 * configured bid mode is 1, requestBidding gets a buyer id from GDTAdSdk and sends a
 * server-to-server bid request, either as JSON through Volley or as protobuf through
 * ProtoCallBuilder, depending on AdSdkConfig. Both transports report back to one BidCallback,
 * which moves to the main thread and then either calls onBidSuccess or fails the load and sends a
 * loss notice. In every other case the stored token and price are cleared and a normal load
 * starts. Win and loss notices fill price, id and reason macros into stored URLs before sending
 * them, and the host Activity is held weakly and looked up again whenever it has been lost.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;
import com.xiang.yun.component.views.style.IInteractionAdRender;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

// 竞价广告源抽象类
public abstract class BiddingAdSource extends BaseAdSource {
    // 宏常量，用于竞价结果上报链接
    public static final String PRICE_MACRO = ResourceStrings.decode(""); // 价格宏
    /**
     * Placeholder in the loss notice URL; sendLossNotice replaces it with the caller's source type
     * string, just as the price and reason macros are replaced with numbers.
     */
    public static final String ID_MACRO = ResourceStrings.decode("");
    public static final String REASON_MACRO = ResourceStrings.decode(""); // 原因码宏
    /**
     * Held weakly so this ad source never keeps an Activity alive; getActivity rebuilds it
     * whenever it is null or its referent has been collected.
     */
    public WeakReference<Activity> activityRef; // 弱引用保存的Activity
    // 竞价模式配置
    public final int adMode = AdSdkConfig.getInstance().getBidMode();

    /**
     * The constructor resolves the Activity at once, so activityRef is filled before any loader
     * callback asks for it.
     */
    public BiddingAdSource(Context context, AdPlatformConfig platformConfig,
                           PositionConfigBean.PositionConfigItem positionItem,
                           AdShowListener showListener, SimpleAdLoadListener loadListener,
                           String traceId) {
        // getActivity runs only after this call because it reads the inherited context field.
        super(context, platformConfig, positionItem, showListener, loadListener, traceId);
        // 获取Activity（优先从Context推导，否则用栈顶Activity）
        getActivity();
    }

    /**
     * 从竞价响应中提取跟踪信息并写入广告信息
     */
    @Override
    public void reportTrackingData() {
        // Stays null unless a bid response object exists; the finally block uses that to decide
        // whether anything is written to adInfo.
        JSONObject trackObj = null;
        try {
            // 从竞价响应中提取关键跟踪信息
            JSONObject bidResponse = (JSONObject) this.getBidResponseObject();
            // The response is cast to JSONObject; any other type throws ClassCastException, which
            // the catch below absorbs, so nothing is written.
            if (bidResponse != null) {
                trackObj = new JSONObject();
                // optString with a null default plus JSONObject.put of null removes the key
                // instead of storing it, so absent fields simply stay absent and read back as null
                // in the finally block.
                trackObj.put(ResourceStrings.decode(""), bidResponse.optString(ResourceStrings.decode(""), null));
                trackObj.put(ResourceStrings.decode(""), bidResponse.optString(ResourceStrings.decode(""), null));
                trackObj.put(ResourceStrings.decode(""), bidResponse.optString(ResourceStrings.decode(""), null));
                // 解析响应中嵌套的JSON字符串
                JSONObject extJson = new JSONObject(bidResponse.optString(ResourceStrings.decode(""), ResourceStrings.decode("")));
                // If the nested string is not valid JSON, the constructor above throws before
                // these two puts run; the three top-level fields already stored still reach adInfo
                // through the finally block.
                trackObj.put(ResourceStrings.decode(""), extJson.optString(ResourceStrings.decode(""), null));
                trackObj.put(ResourceStrings.decode(""), extJson.optString(ResourceStrings.decode(""), null));
            }
            if (AppEnvironment.isDebug()) {
                ResourceStrings.decode(""); // 调试日志占位
                if (trackObj != null) {
                    trackObj.toString();
                } else {
                    ResourceStrings.decode("");
                }
            }
        } catch (Throwable e) {
            // Every Throwable is swallowed here, so callers never see a parse failure; they only
            // see fewer tracking fields set.
            e.printStackTrace();
            ResourceStrings.decode(""); // 调试日志占位
        } finally {
            // 将跟踪信息设置到内部，供后续上报使用
            if (trackObj != null) {
                // Runs even after an exception. Each of the five setters receives null when its
                // key was missing, so earlier values in adInfo are overwritten with null rather
                // than kept.
                adInfo.setResponseTrackId(trackObj.optString(ResourceStrings.decode(""), null));
                adInfo.setResponseTrackGroup(trackObj.optString(ResourceStrings.decode(""), null));
                adInfo.setResponseTrackType(trackObj.optString(ResourceStrings.decode(""), null));
                adInfo.setExtTrackKey(trackObj.optString(ResourceStrings.decode(""), null));
                adInfo.setExtTrackValue(trackObj.optString(ResourceStrings.decode(""), null));
            }
        }
    }

    /**
     * 上报竞价失败结果（通知广告源竞价失败）
     */
    @Override
    public void reportLoadResult() {
        // Reason 1 is used when this source loses to the current loader; the bid failure paths in
        // requestBidding send reason 4 instead.
        final int loserReason = 1;
        // The winner's source type is passed through SourceTypeMapper and competitorPrice is used
        // as the winning price, so currentLoader and its source must be set before this is called.
        sendLossNotice(SourceTypeMapper.map(currentLoader.getSource().getSourceType()), this.competitorPrice, loserReason);
    }

    /**
     * 检查Activity是否有效
     */
    @Override
    public boolean hasActivity() {
        // Because getActivity looks the Activity up again when the weak reference is empty, this
        // check can succeed again after an earlier Activity was destroyed.
        return getActivity() != null;
    }

    /**
     * 包装插屏渲染器
     */
    @Override
    public IInteractionAdRender wrapInteractionRender(IInteractionAdRender originalRender) {
        // The original interstitial renderer is wrapped rather than replaced; the wrapper receives
        // it as its delegate.
        return new InteractionRenderWrapper(originalRender);
    }

    /**
     * 包装信息流渲染器
     */
    @Override
    public INativeAdRender wrapNativeRender(INativeAdRender originalRender) {
        // The native renderer is wrapped in the same way as the interstitial one.
        return new NativeRenderWrapper(originalRender);
    }

    /**
     * 加载器就绪回调（触发竞价请求）
     */
    @Override
    public void onLoaderReady(AdLoader adLoader) {
        // Base handling runs first; the bid start below depends only on fields of this class.
        super.onLoaderReady(adLoader);
        // isBidding is true only when adMode is 1, so in that mode this hook never starts the
        // subclass bid request even when bidding is needed.
        if (this.needsBidding() && !this.isBidding()) {
            this.startBidRequest(); // 启动竞价请求
        }
    }

    /**
     * 设置竞价价格
     */
    public void reportPrice(int fillResult, String rawPrice) {
        // For biddingType 5 in mode 1 the price saved from the server bid wins and both arguments
        // are ignored; with no saved price the eCPM is left untouched.
        if (this.biddingType == 5) {
            // 竞价模式为1时使用已保存的竞价价格
            if (this.adMode == 1) {
                if (this.biddingPrice != null) {
                    updateEcpm(this.biddingPrice.doubleValue());
                }
            } else {
                if (fillResult != -1) {
                    // fillResult is in cents and -1 means no price. Dividing by 100.0 keeps the
                    // fraction: 1234 becomes 12.34, not 12.
                    this.updateEcpm(fillResult / 100.0); // 分转元
                }
            }
        } else {
            // 其他模式：解析原始价格字符串
            try {
                // Other bidding types parse the raw string, for example "8.5" gives 8.5. A null or
                // non-numeric string throws, the exception is ignored, and the eCPM stays as it
                // was.
                this.updateEcpm(Double.valueOf(rawPrice));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 判断竞价模式是否为1
     */
    @Override
    public boolean isBidding() {
        // Mode 1 is the server-to-server path handled inside requestBidding; other modes leave
        // bidding to the subclass through startBidRequest.
        return this.adMode == 1;
    }

    /**
     * 发起竞价请求
     */
    @Override
    public void requestBidding() {
        // Only type 5 with mode 1 sends a bid request. Both else branches further down clear the
        // token and price and start an ordinary load instead.
        if (this.biddingType == 5) {
            if (this.adMode == 1) {
                // 调用优量汇SDK获取买家ID
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    this.setLoadFailMessage(ResourceStrings.decode("")); // 买家ID为空，竞价失败
                    onLoadFailed();
                    return;
                }
                // The requireNonNull check further down throws NullPointerException if this is
                // null, before either request is built; requestBidding does not catch it.
                GdtBidSdk sdkInstance = GdtBidManager.INSTANCE.sdk;
                // 获取优量汇媒体ID和广告位ID
                String mediaId = ((GDTSource) this.adSource).getAppId();
                String adCodeId = this.positionId;
                // 定义竞价请求回调
                BidCallback bidCallback = new BidCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Both transports deliver a protobuf Resp here; the JSON listener is
                        // expected to convert its reply into this type before calling onSuccess.
                        GDTS2SBiddingBean.Resp bidResp = (GDTS2SBiddingBean.Resp) response;
                        // Bid handling, and any state changes in onBidSuccess, happen on the main
                        // thread rather than on the network thread.
                        MainThreadPoster.post(() -> { // 切换到主线程
                            String bidToken = bidResp.getToken();
                            // Only the first seat and its first bid are considered; further seats
                            // or bids are ignored.
                            List<GDTS2SBiddingBean.SeatBid> seatBids = bidResp.getSeatbidList();
                            if (!seatBids.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bids = seatBids.get(0).getBidList();
                                if (!bids.isEmpty()) {
                                    GDTS2SBiddingBean.Bid winningBid = bids.get(0);
                                    if (String.valueOf(winningBid.getPrice()) != null) {
                                        // The price arrives in cents: a price of 350 is passed on
                                        // as 3.5, together with the token, the win URL (nurl) and
                                        // the loss URL (lurl).
                                        try {
                                            // 处理竞价成功（分转元并回调）
                                            BiddingAdSource.this.onBidSuccess(bidToken,
                                                    Double.valueOf(winningBid.getPrice() / 100.0d),
                                                    winningBid.getNurl(), winningBid.getLurl());
                                            // Returning here skips the failure path. If
                                            // onBidSuccess throws, control falls through and the
                                            // load is reported as failed.
                                            return;
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            // 未命中竞价（无返回价格或处理失败）
                            String nbrCode = String.valueOf(512);
                            // Code 512 stands for an unexplained no-bid and is used when the
                            // response carries no nbr value; the message starts from a fixed base
                            // text.
                            String nbrMsg = ResourceStrings.decode("");
                            // A non-empty nbr replaces the default code. Each branch compares it
                            // with one fixed code and extends the base message through Logger; an
                            // unmatched code keeps the base message.
                            if (!TextUtils.isEmpty(bidResp.getNbr())) {
                                nbrCode = bidResp.getNbr();
                                if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                } else if (ResourceStrings.decode("").equals(nbrCode)) {
                                    nbrMsg = Logger.appendTo("", Logger.newBuilder(nbrMsg));
                                }
                            }
                            // Copied into effectively final locals so the lambda below can capture
                            // them.
                            String finalNbrData = nbrMsg;
                            String finalNbrCode = nbrCode;
                            // The failure steps are queued again through MainThreadPoster rather
                            // than run inline in the current runnable.
                            MainThreadPoster.post(() -> {
                                BiddingAdSource.this.onLoadFailed();
                                // The failure message is the code, then a fixed separator, then
                                // the detail, for example 512 followed by the no-bid text.
                                BiddingAdSource.this.setLoadFailMessage(Logger.newBuilder(finalNbrCode).append(ResourceStrings.decode("")).append(finalNbrData).toString());
                                // An empty source type and price 0 turn the price macro into an
                                // empty string; reason 4 marks this source's own bid as failed.
                                BiddingAdSource.this.sendLossNotice("", 0, 4); // 上报竞价失败（未命中）
                            });
                        });
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // 510 marks transport or request-building errors. It is reached from the
                        // request listeners and from the catch around the JSON request below.
                        int errorCode = 510; // 竞价请求失败错误码
                        MainThreadPoster.post(() -> { // 切换到主线程
                            BiddingAdSource.this.onLoadFailed();
                            BiddingAdSource.this.setLoadFailMessage(
                                    Logger.newBuilder(String.valueOf(errorCode))
                                            .append(ResourceStrings.decode("")).append(errorMsg).toString());
                            // Sends the same loss notice as a no-bid, so the notice cannot tell a
                            // transport error from a no-bid.
                            BiddingAdSource.this.sendLossNotice("", 0, 4); // 上报竞价失败
                        });
                    }
                };
                Objects.requireNonNull(sdkInstance);
                // Configuration picks the transport: JSON through Volley, or protobuf through
                // ProtoCallBuilder. Both carry the same app, impression, device and buyer fields.
                if (AdSdkConfig.getInstance().isJsonBidRequest()) {
                    // 构建JSON格式的竞价请求体
                    BidRequestBody requestBody = new BidRequestBody();

                    // 基础配置
                    requestBody.id = ErrorReporter.newId();

                    // 曝光信息
                    BidRequestBody.BidImpression imp = new BidRequestBody.BidImpression();
                    // The request and the impression each get their own fresh id from
                    // ErrorReporter.newId.
                    imp.id = ErrorReporter.newId();
                    imp.bidFloorCur = ResourceStrings.decode("");
                    BidRequestBody.BidImpression.BidImpressionSize size = new BidRequestBody.BidImpression.BidImpressionSize();
                    // The impression size uses the app screen area, while the device block below
                    // uses the full screen height with the app width.
                    size.height = ScreenUtils.getAppScreenHeight();
                    size.width = ScreenUtils.getAppScreenWidth();
                    imp.video = size;
                    imp.tagId = adCodeId;
                    ArrayList<BidRequestBody.BidImpression> impressionList = new ArrayList<>();
                    impressionList.add(imp);
                    requestBody.imps = impressionList;

                    // 应用信息
                    BidRequestBody.BidApp appInfo = new BidRequestBody.BidApp();
                    appInfo.id = mediaId;
                    appInfo.bundle = AppUtils.getAppPackageName();
                    appInfo.name = AppUtils.getAppName();
                    requestBody.app = appInfo;

                    // 设备信息
                    BidRequestBody.BidDevice deviceInfo = new BidRequestBody.BidDevice();
                    deviceInfo.ua = DeviceIdentity.getUserAgent();
                    deviceInfo.height = ScreenUtils.getScreenHeight();
                    deviceInfo.width = ScreenUtils.getAppScreenWidth();

                    // 网络类型映射
                    NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
                    // Ethernet maps to 1, Wi-Fi to 2, 2G to 4, 3G to 5 and 4G to 6. Any other
                    // type, such as no network, maps to 0.
                    if (netType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                        deviceInfo.connectionType = 1;
                    } else if (netType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                        deviceInfo.connectionType = 2;
                    } else if (netType == NetworkUtils.NetworkType.NETWORK_2G) {
                        deviceInfo.connectionType = 4;
                    } else if (netType == NetworkUtils.NetworkType.NETWORK_3G) {
                        deviceInfo.connectionType = 5;
                    } else if (netType == NetworkUtils.NetworkType.NETWORK_4G) {
                        deviceInfo.connectionType = 6;
                    } else {
                        deviceInfo.connectionType = 0;
                    }

                    // The raw device id goes into ifa, and its value passed through
                    // SourceTypeMapper.map goes into mappedIfa.
                    deviceInfo.mappedIfa = SourceTypeMapper.map(deviceInfo.ifa = DeviceIdentity.getDeviceId(AppEnvironment.getContext()));
                    // deviceIp is an inherited field, so the request carries whatever was stored
                    // there before this call.
                    deviceInfo.ip = this.deviceIp;

                    BidRequestBody.BidDevice.BidDeviceExt extField = new BidRequestBody.BidDevice.BidDeviceExt();
                    extField.country = ResourceStrings.decode("");
                    deviceInfo.deviceExt = extField;
                    deviceInfo.make = Build.MANUFACTURER;
                    deviceInfo.model = Build.MODEL;
                    deviceInfo.os = ResourceStrings.decode("");
                    deviceInfo.osv = Build.VERSION.RELEASE;
                    deviceInfo.deviceType = ResourceStrings.decode("");
                    deviceInfo.language = ResourceStrings.decode("");

                    // 设备ID信息
                    BidRequestBody.BidDevice.BidDeviceIds idInfo = new BidRequestBody.BidDevice.BidDeviceIds();

                    // The OAID helper is read only after prepareOaid, so the helper is set up
                    // before getOaid runs.
                    AppEnvironment.prepareOaid();
                    idInfo.oaid = AppEnvironment.oaidHelper.getOaid();

                    idInfo.androidId = ProtoFieldHelper.INSTANCE.getAndroidId(AppEnvironment.getContext());

                    deviceInfo.deviceIds = idInfo;
                    requestBody.device = deviceInfo;

                    // 用户信息
                    BidRequestBody.BidUser user = new BidRequestBody.BidUser();
                    // The buyer id checked earlier travels in the user block, which ties the
                    // request to the SDK's buyer.
                    user.buyerId = buyerId; // 买家ID
                    requestBody.user = user;

                    // 构建请求URL
                    String requestUrl = ResourceStrings.decode("");
                    try {
                        // fastjson serializes the request body, and the result is parsed into an
                        // org.json object for Volley. The request uses Volley method 1, which is
                        // POST, and its listeners forward to bidCallback.
                        JSONObject requestJson = new JSONObject(JSON.toJSONString(requestBody));
                        ResourceStrings.decode(""); // 调试日志占位
                        ResourceStrings.decode("");
                        ResourceStrings.decode("");
                        ResourceStrings.decode("");
                        ResourceStrings.decode("");
                        ResourceStrings.decode("");
                        requestJson.toString();
                        ResourceStrings.decode("");
                        ResourceStrings.decode("");
                        // 发起网络请求（JSON格式）
                        VolleyQueueProvider.getQueue(AppEnvironment.getContext()).add(
                                new JsonObjectRequest(1, requestUrl, requestJson,
                                        new BidSuccessListener(requestUrl, requestBody, bidCallback), new BidErrorListener(requestUrl, bidCallback)));
                    } catch (Exception e) {
                        // Any failure while serializing or queuing is passed to onError, so the
                        // caller still gets a failed load and a loss notice instead of an
                        // exception.
                        bidCallback.onError(e.getMessage());
                    }
                } else {
                    // 使用PB格式发起竞价请求

                    // 映射网络类型与S2S协议对应
                    int connectionType = 4;
                    // The starting value 4 is always overwritten, because every branch below
                    // assigns a value and the final else gives 0. The mapping is the same as on
                    // the JSON path.
                    NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
                    if (netType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                        connectionType = 1;
                    } else if (netType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                        connectionType = 2;
                    } else if (netType == NetworkUtils.NetworkType.NETWORK_2G) {
                        connectionType = 4;
                    } else if (netType == NetworkUtils.NetworkType.NETWORK_3G) {
                        connectionType = 5;
                    } else if (netType == NetworkUtils.NetworkType.NETWORK_4G) {
                        connectionType = 6;
                    } else {
                        connectionType = 0;
                    }

                    // 构建应用信息
                    GDTS2SBiddingBean.App.Builder appBuilder = GDTS2SBiddingBean.App.newBuilder()
                            .setId(ProtoFieldHelper.INSTANCE.orEmpty(mediaId)) // 媒体ID
                            .setBundle(ProtoFieldHelper.INSTANCE.orEmpty(AppUtils.getAppPackageName())) // 应用包名
                            .setName(ProtoFieldHelper.INSTANCE.orEmpty(AppUtils.getAppName())); // 应用名称
                    // Protobuf builders throw NullPointerException on null strings, so each value
                    // that might be null passes through orEmpty before it is set.
                    GDTS2SBiddingBean.App appInfo = appBuilder.build();

                    // 构建视频广告位信息
                    GDTS2SBiddingBean.Video.Builder videoBuilder = GDTS2SBiddingBean.Video.newBuilder();
                    // The video size repeats the JSON path: app screen height and width.
                    videoBuilder.setH(ScreenUtils.getAppScreenHeight()); // 广告高度
                    videoBuilder.setW(ScreenUtils.getAppScreenWidth()); // 广告宽度
                    GDTS2SBiddingBean.Video videoInfo = videoBuilder.build();

                    // 构建曝光信息
                    GDTS2SBiddingBean.Imp.Builder impBuilder = GDTS2SBiddingBean.Imp.newBuilder();
                    impBuilder.setBidfloorcur(ResourceStrings.decode("")); // 底价货币类型
                    impBuilder.setTagid(ProtoFieldHelper.INSTANCE.orEmpty(adCodeId)); // 广告位ID
                    impBuilder.setVideo(videoInfo); // 视频信息
                    GDTS2SBiddingBean.Imp impInfo = impBuilder.build();

                    // 构建设备信息
                    GDTS2SBiddingBean.Device.Builder deviceBuilder = GDTS2SBiddingBean.Device.newBuilder();
                    // Same device fields as the JSON path, except that the country goes into a Geo
                    // message rather than a device extension.
                    deviceBuilder.setUa(ProtoFieldHelper.INSTANCE.orEmpty(DeviceIdentity.getUserAgent())); // UA
                    deviceBuilder.setH(ScreenUtils.getScreenHeight()); // 屏幕高度
                    deviceBuilder.setW(ScreenUtils.getAppScreenWidth()); // 屏幕宽度
                    deviceBuilder.setConnectiontype(connectionType); // 网络类型
                    deviceBuilder.setIfa(ProtoFieldHelper.INSTANCE.orEmpty(DeviceIdentity.getDeviceId(AppEnvironment.getContext())));
                    deviceBuilder.setMake(ProtoFieldHelper.INSTANCE.orEmpty(Build.MANUFACTURER)); // 厂商
                    deviceBuilder.setModel(ProtoFieldHelper.INSTANCE.orEmpty(Build.MODEL)); // 型号
                    deviceBuilder.setOsv(ProtoFieldHelper.INSTANCE.orEmpty(Build.VERSION.RELEASE)); // 系统版本
                    deviceBuilder.setOs(ResourceStrings.decode("")); // 操作系统类型
                    deviceBuilder.setDevicetype(ResourceStrings.decode("")); // 设备类型
                    deviceBuilder.setLanguage(ResourceStrings.decode("")); // 语言

                    // 构建地理位置信息
                    GDTS2SBiddingBean.Geo geoInfo = GDTS2SBiddingBean.Geo.newBuilder()
                            .setCountry(ResourceStrings.decode("")).build();
                    deviceBuilder.setGeo(geoInfo);

                    // 构建设备扩展信息
                    AppEnvironment.prepareOaid();
                    // prepareOaid runs just before this, for the same reason as on the JSON path.
                    GDTS2SBiddingBean.DeviceExt.Builder deviceExtBuilder = GDTS2SBiddingBean.DeviceExt.newBuilder()
                            .setOaid(ProtoFieldHelper.INSTANCE.orEmpty(AppEnvironment.oaidHelper.getOaid())) // OAID
                            .setAndroidId(ProtoFieldHelper.INSTANCE.orEmpty(ProtoFieldHelper.INSTANCE.getAndroidId(AppEnvironment.getContext()))); // 安卓ID
                    deviceBuilder.setExt(deviceExtBuilder.build()); // 设置扩展信息
                    GDTS2SBiddingBean.Device deviceInfo = deviceBuilder.build();

                    // 构建扩展信息（携带买家ID）
                    GDTS2SBiddingBean.Ext.Builder extBuilder = GDTS2SBiddingBean.Ext.newBuilder()
                            .setBuyerId(ProtoFieldHelper.INSTANCE.orEmpty(buyerId)); // 买家ID
                    GDTS2SBiddingBean.Ext extInfo = extBuilder.build();

                    // 构建PB请求
                    ProtoCallBuilder.Builder protoBuilder =
                            ProtoCallBuilder.newBuilder(sdkInstance.requestTag, GDTS2SBiddingBean.Resp.getDefaultInstance());
                    // The Req puts together the ext (buyer id), app, a single impression and
                    // device.
                    GDTS2SBiddingBean.Req.Builder reqBuilder = GDTS2SBiddingBean.Req.newBuilder()
                            .setExt(extInfo) // 扩展信息
                            .setApp(appInfo) // 应用信息
                            .addImp(impInfo) // 曝光信息
                            .setDevice(deviceInfo); // 设备信息
                    protoBuilder.setBody(reqBuilder.build()); // 设置请求体

                    // The endpoint is built from the helper's host plus two fixed path parts.
                    protoBuilder.url = ProtoFieldHelper.INSTANCE.buildUrl(ProtoFieldHelper.INSTANCE.getHost(),
                            ResourceStrings.decode(""), ResourceStrings.decode(""));
                    // Method 1 is passed the same way as on the Volley path.
                    protoBuilder.method = 1; // 请求方法
                    protoBuilder.successListener = new ProtoSuccessCallback(bidCallback); // 成功回调
                    protoBuilder.errorListener = new ProtoErrorCallback(bidCallback); // 失败回调
                    // The success and error wrappers forward to bidCallback, so protobuf responses
                    // end in the same handling as JSON ones.
                    protoBuilder.build().send();
                }
            } else {
                // Mode is not 1: a token or price left over from an earlier bid is cleared so it
                // is not used, and an ordinary load starts.
                this.biddingToken = null;
                this.biddingPrice = null;
                this.startLoad();
            }
        } else {
            // Not type 5: state is cleared the same way and the ad loads without any bid request.
            this.biddingToken = null;
            this.biddingPrice = null;
            this.startLoad();
        }
    }

    /**
     * 竞败上报（通知广告源竞价失败）
     */
    public void sendLossNotice(String originalSourceType, int winPrice, int lossReason) {
        // 替换宏后拼接竞败请求参数
        String lossUrl = this.lossNoticeUrl;
        // Does nothing without a stored loss URL or outside type 5 mode 1. The field is
        // overwritten with the filled URL, so a second call finds no macros left and sends the
        // same URL again. A winPrice of 250 becomes "250", and 0 becomes an empty string.
        if (lossUrl != null && this.biddingType == 5 && this.adMode == 1) {
            this.lossNoticeUrl = lossUrl.replace(PRICE_MACRO, winPrice == 0 ? "" : String.valueOf(winPrice))
                    .replace(ID_MACRO, originalSourceType)
                    .replace(REASON_MACRO, String.valueOf(lossReason));
            ResourceStrings.decode(""); // 调试日志占位
            ResourceStrings.decode("");
            // 发起竞败上报请求
            ReportRequestBuilder.Builder builder = ReportRequest.newBuilder(AppEnvironment.getContext());
            // The request targets the URL with the macros filled in, not the original template.
            builder.url = this.lossNoticeUrl;
            // Both listeners receive this source, so they can act on it when the report finishes.
            builder.successListener = new LossReportSuccessListener(this); // 成功回调
            builder.errorListener = new LossReportFailureListener(this); // 失败回调
            builder.build().send();
        }
    }

    /**
     * 广告展示失败回调
     */
    public void notifyShowFailed(int failCode, String failMsg) {
        // With no listener, a show failure is silently dropped.
        AdShowListener listener = this.showListener;
        if (listener != null) {
            // Only the extended listener receives the code and message; a plain listener is told
            // only that showing failed.
            if (listener instanceof ExtendedAdShowListener) {
                // 扩展监听器：传递失败原因
                ((ExtendedAdShowListener) listener).onAdShowFailed(new AdShowError(failCode, failMsg));
            } else {
                // 普通监听器：仅通知失败
                listener.onAdShowFailed();
            }
        }
    }

    /**
     * 竞胜上报（通知广告源竞价成功）
     */
    @Override
    public void sendWinNotice() {
        // 替换竞胜链接中的价格宏
        String winUrl = this.winNoticeUrl;
        // Same rules as the loss notice: it needs a stored URL, type 5 and mode 1. settlePrice 0
        // fills the price macro with an empty string, and the field keeps the filled URL.
        if (winUrl != null && this.biddingType == 5 && this.adMode == 1) {
            this.winNoticeUrl = winUrl.replace(PRICE_MACRO, this.settlePrice == 0 ? "" : String.valueOf(this.settlePrice));
            // 发起竞价胜利上报请求
            ReportRequestBuilder.Builder builder = ReportRequest.newBuilder(AppEnvironment.getContext());
            builder.url = this.winNoticeUrl;
            builder.successListener = new WinReportSuccessListener(this); // 成功回调
            builder.errorListener = new WinReportFailureListener(this); // 失败回调
            builder.build().send();
        }
    }

    /**
     * 获取广告源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        // The type is worked out from this instance by SourceTypeResolver.
        return SourceTypeResolver.resolve(this);
    }

    /**
     * 加载器绑定回调
     */
    @Override
    public void onLoaderBound(AdLoader adLoader) {
        // Base binding runs first. A status is reported only when bidding is needed and the mode
        // is not 1, which mirrors onLoaderReady.
        super.onLoaderBound(adLoader);
        if (this.needsBidding() && !this.isBidding()) {
            // 上报竞价准备状态
            this.reportBidStatus(adLoader.getSource().getSourceType().equals(ResourceStrings.decode("")) ? ResourceStrings.decode("") : ResourceStrings.decode(""), this.competitorPrice);
        }
    }

    /**
     * 获取Activity（优先从弱引用获取，兜底用Context推导或栈顶Activity）
     */
    public Activity getActivity() {
        // 1. 尝试从弱引用获取（避免内存泄漏）
        WeakReference<Activity> weakRef = this.activityRef;
        // The cached Activity is returned while it is still reachable, which avoids a new lookup
        // on each call.
        if (weakRef != null && weakRef.get() != null) {
            return this.activityRef.get();
        }
        // 2. 从Context推导Activity
        Activity activityFromContext = ActivityUtils.getActivityByContext(context);
        // Lookup order: the Activity behind the context first, then the app's top Activity.
        if (activityFromContext == null) {
            // 3. 兜底用应用栈顶Activity
            activityFromContext = ActivityUtils.getTopActivity();
        }
        // 4. 存入弱引用并返回
        this.activityRef = new WeakReference<>(activityFromContext);
        // Can return null when both lookups fail; the reference then holds null, so the next call
        // tries both lookups again.
        return this.activityRef.get();
    }

    /**
     * 从Map中读取令牌并写入广告信息
     */
    public void applyTokenFromMap(Map<String, Object> originMap) {
        // A null map, a missing token or a non-String token leaves the existing adInfo token
        // unchanged.
        if (originMap != null) {
            Object tokenObj = originMap.get(ResourceStrings.decode(""));
            if (tokenObj instanceof String) {
                adInfo.setToken((String) tokenObj);
            }
        }
    }

    /**
     * 抽象方法：上报竞价状态（子类实现）
     */
    public abstract void reportBidStatus(String bidStatus, int bidResult);

    /**
     * 抽象方法：启动竞价请求（子类实现）
     */
    public abstract void startBidRequest();

    /**
     * 是否支持预加载
     */
    @Override
    public boolean supportsPreload() {
        // Every bidding source reports preload support, whatever its bidding type or mode.
        return true;
    }
}
