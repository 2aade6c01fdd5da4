/*
 * Exercises AppStartupModule and the tab request under Robolectric against a BackendServer started
 * before and stopped after every test. Answer and Tabs capture callback results, and await polls
 * them, idling the main looper between checks so callbacks posted there can run. BackendServer
 * counts a POST to / with an empty body as an activation, decodes form posts into events, answers
 * GET / with inReview and the activation count, and serves whatever JSON serve() registered on
 * other paths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import backend.BackendServer;

import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.home.data.NewTabDataBean;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupModuleTest {
    private BackendServer server;
    private final Application app = CommonApp.instance;
    private final AppStartupModule module = new AppStartupModule();

    /** Keeps the backend's answer. */
    static class Answer implements IResponse<Object> {
        /**
         * Volatile because the answer may be written on another thread while await reads it on the
         * test thread.
         */
        volatile Object data;
        volatile String failure;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }
    }

    @Before
    public void startBackend() throws Exception {
        // start() also writes the server's base URL, with its freshly chosen port, into the system
        // property backend.url.
        server = new BackendServer().start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, so roughly five seconds or more before
        // the final assertion fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startStoresNormalisedLaunchConfigAndRegistersPushAndServices() {
        LaunchConfig config = AppEnvironment.getInitParams();
        // 0 while Robolectric's default network is connected; the offline test below expects 1.
        assertEquals(0, config.networkState);
        assertTrue(config.splashEnabled && config.showEnabled);
        assertEquals(DebugSwitch.INSTANCE.isDebug(), config.logEnabled);
        assertEquals(1, config.channelMatch);
        assertEquals(app.getString(com.luoli.clean_wx.R.string.policy_page_url), config.policyUrl);
        assertEquals(LaunchConfig.getProcessName(), config.process);
        assertTrue(ServiceRouter.get().find("") instanceof com.blizzard.tool.router.service.ILaunchModuleService);
        assertNotNull(AppEventBus.pushCallback);
        // connected: no privacy dialog
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void privacyDialogOnlyWhenNotDebugAndOffline() {
        // Clearing the active network info makes the device look offline for both calls below.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With the flag true nothing starts even offline; only the call with false starts
        // DefaultActivity.
        module.initLaunchConfig(app, true);
        assertNull(shadowOf(app).getNextStartedActivity());
        module.initLaunchConfig(app, false);
        assertEquals(DefaultActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppEnvironment.getInitParams().networkState);
    }

    @Test
    public void adInitLoadsAdConfigAndDelayedInitReportsActivationAfter3s() throws Exception {
        // Registers the ad config JSON on the path AdConfigManager requests, so BackendServer
        // answers it with 200.
        server.serve("/" + AdConfigManager.PATH, "{\"gdt\":{\"appId\":\"1101\",\"platform\":\"GDT\"}}");
        module.scheduleAdInit(app);
        await(() -> AdConfigManager.getInstance().getAdSourceConfigs().containsKey("gdt"));
        assertEquals("1101", AdConfigManager.get().getAdSourceConfigs().get("gdt").appId);
        assertTrue(AdSourceManager.getInstance().getSource("GDT") instanceof GDTSource);

        module.scheduleDelayedInit(app, false);
        // Two seconds of main-looper time plus a 200 ms real wait give any early activation POST
        // time to arrive, yet the count must still be 0.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Thread.sleep(200);
        assertEquals(0, server.activations);
        // The third second passes the delay, after which exactly one activation reaches the
        // server.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        await(() -> server.activations == 1);
    }

    @Test
    public void activationAtMostOncePer12HoursButRequestedAlwaysOnDemand() throws Exception {
        // Called back to back, the two reports reach the server once in total.
        module.reportActivationIfDue();
        module.reportActivationOnce();
        await(() -> server.activations == 1);
        // Backdating the stored time by 13 hours puts it outside the 12-hour window, so the next
        // reportActivationOnce posts again.
        KeyValueStore.putLong("", System.currentTimeMillis() - 13 * 3600_000L);
        module.reportActivationOnce();
        await(() -> server.activations == 2);
        Answer answer = new Answer();
        module.requestActivation(answer);
        await(() -> answer.data != null);
        // BackendServer replies with its running count, so 3 means the on-demand request posted
        // too, after the two earlier activations.
        assertEquals(3, ((JSONObject) answer.data).getIntValue("activations"));
    }

    @Test
    public void eventReportIsEncodedPostedAndAnswered() throws Exception {
        Answer answer = new Answer();
        module.reportEvent(app, true, "home", true, answer);
        await(() -> answer.data != null);
        // BackendServer adds one entry per form field, so a count of 1 means the report carried a
        // single field.
        assertEquals(1, ((JSONObject) answer.data).getIntValue("events"));
        // the hidden keys are all "", so the last value (flag true -> 0) is the one kept
        assertEquals("{\"\":0}", server.events.get(0));
    }

    @Test
    public void reviewStatusComesFromTheBackendDirectlyAndThroughTheLaunchService() throws Exception {
        // GET / echoes this flag, so both the direct request and the service route must see true.
        server.inReview = true;
        Answer direct = new Answer();
        module.requestReviewStatus(direct);
        Answer viaService = new Answer();
        module.requestModuleReview(app, viaService);
        await(() -> direct.data != null && viaService.data != null);
        assertTrue(((JSONObject) direct.data).getBooleanValue("inReview"));
        assertTrue(((JSONObject) viaService.data).getBooleanValue("inReview"));
    }

    static class Tabs implements IResponse<List<NewTabDataBean>> {
        /**
         * Volatile for the same cross-thread reason as in Answer.
         */
        volatile List<NewTabDataBean> tabs;
        volatile String failure;

        @Override
        public void onSuccess(List<NewTabDataBean> data) {
            tabs = data;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }
    }

    @Test
    public void newTabsComeBackAsBeansAndServerErrorsAndUnreadableAnswersAsFailure() throws Exception {
        Tabs missing = new Tabs();
        // Nothing is registered on the tab path yet, so BackendServer answers 404 with an error
        // body and the request must fail.
        NewTabRequestKtKt.requestNewTabs(missing);
        await(() -> missing.failure != null);
        assertNull(missing.tabs);

        server.serve("/tool-appbase-service/api/tab", "{not json");
        Tabs unreadable = new Tabs();
        NewTabRequestKtKt.requestNewTabs(unreadable);
        await(() -> unreadable.failure != null);
        assertNull(unreadable.tabs);

        // Replaces the malformed body registered on the same path.
        server.serve("/tool-appbase-service/api/tab", "[{\"id\":\"1\",\"name\":\"Clean\"},{\"id\":\"2\",\"name\":\"Boost\"}]");
        Tabs tabs = new Tabs();
        NewTabRequestKtKt.requestNewTabs(tabs);
        await(() -> tabs.tabs != null);
        assertEquals(2, tabs.tabs.size());
        assertEquals("Boost", tabs.tabs.get(1).name);
    }
}
