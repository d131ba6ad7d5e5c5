package com.mx.dradario;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.api.ApiHttpClient;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.bean.LoginInfoBean;
import com.mx.dradario.ui.course.CourseCatelogFragment;
import com.mx.dradario.ui.course.CourseIntroduceFragment;
import com.mx.dradario.utils.PrefUtil;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import cz.msebera.android.httpclient.Header;
import stubserver.BackendServer;

/**
 * Test support: the backend stand-in started in-process (once per test JVM) with the app pointed
 * at it, and a way to run the main looper until the app's requests have been answered.
 */
public final class TestBackend {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    /**
     * Kept for the whole test JVM; start() creates it only once.
     */
    private static BackendServer server;
    /**
     * Counts the users made, so each loginNewUser gets a new phone number.
     */
    private static int users;
    /**
     * Requests handed to the client's thread pool that have not finished yet.
     */
    private static final AtomicInteger pending = new AtomicInteger();
    private static HttpServer textErrors;
    private static HttpServer slow;

    private TestBackend() {
    }

    /** Starts the stand-in if needed and makes the current app's HTTP client countable. */
    public static BackendServer start() {
        if (server == null) {
            // Port 0 picks a free port. The app finds the server through the dradario.api.url
            // system property.
            server = BackendServer.start(0);
            System.setProperty("dradario.api.url", server.baseUrl());
        }
        // Every test starts with billing unpaid, whatever an earlier test set.
        server.setBillingPaid(false);
        // Statics as a new app process has them: ButterKnife's click debounce enabled, no shared
        // course detail pages, and preferences read from this test's application.
        PrefUtil.getInstance(RuntimeEnvironment.getApplication()).close();
        try {
            // Reached by reflection. If the field is renamed, an AssertionError fails the test at
            // once.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            for (Class<?> page : new Class<?>[]{CourseIntroduceFragment.class, CourseCatelogFragment.class}) {
                Field instance = page.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // With zero core threads and a SynchronousQueue, every request gets a thread at once. The
        // count rises before the task is handed over and falls once it has run, even if it threw.
        client().setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
            @Override
            public void execute(Runnable task) {
                pending.incrementAndGet();
                super.execute(task);
            }

            @Override
            protected void afterExecute(Runnable task, Throwable error) {
                pending.decrementAndGet();
            }
        });
        return server;
    }

    public static BackendServer server() {
        return server;
    }

    /**
     * Runs the main looper until no request is in flight and nothing is left to deliver, for 10 checks
     * in a row (JsonHttpResponseHandler parses each answer on a thread of its own, then posts it).
     */
    public static void settle() {
        // After 15 seconds the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() && !parsing();
            // Ten quiet checks 5 ms apart, about 50 ms in all, because a parse thread can start
            // just after its request's task ends. For a moment nothing then looks pending.
            if ((quiet = done ? quiet + 1 : 0) == 10) {
                return;
            }
            sleep();
        }
        throw new AssertionError("requests still pending");
    }

    private static boolean parsing() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            // Threads named Thread-N carry the default names of new Thread(). One with no frames
            // is counted as a parse thread that has not started yet.
            if (stack.length == 0 && thread.getKey().getName().matches("Thread-\\d+")) {
                return true; // a parse thread that is only starting shows no frames yet
            }
            for (StackTraceElement frame : stack) {
                // startsWith also matches the handler's nested classes.
                if (frame.getClassName().startsWith(JsonHttpResponseHandler.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Checked on each round, so the test fails 15 seconds after the start.
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * Runs the action, and the requests it sends, with the app pointed at a server here that answers
     * every request with 502 and a plain-text body, as a proxy's error page comes.
     */
    public static void withPlainTextErrors(Runnable action) {
        if (textErrors == null) {
            // Created on the first call and reused by later ones.
            textErrors = serve(ex -> {
                byte[] body = "Bad Gateway".getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain");
                ex.sendResponseHeaders(502, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
        }
        through(textErrors, () -> {
            action.run();
            // Settling inside through means requests sent from the answers' callbacks still go to
            // this server before the address is put back.
            settle();
        });
    }

    /**
     * Runs the action with the app pointed at a server here that passes each request on to the
     * stand-in and its answer back a second later, as a slow network does.
     */
    public static void slowly(Runnable action) {
        if (slow == null) {
            slow = serve(ex -> {
                // The path is added without its leading slash, because the base URL ends in one.
                HttpURLConnection to = (HttpURLConnection) new URL(server.baseUrl()
                        + ex.getRequestURI().getPath().substring(1)).openConnection();
                // Every request is forwarded as POST with its content type and body, whatever its
                // method was.
                to.setRequestMethod("POST");
                to.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
                to.setDoOutput(true);
                to.getOutputStream().write(ex.getRequestBody().readAllBytes());
                byte[] body = to.getInputStream().readAllBytes();
                try {
                    // Holds back the answer for a second after BackendServer has replied.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                ex.getResponseHeaders().set("Content-Type", to.getContentType());
                ex.sendResponseHeaders(to.getResponseCode(), body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
        }
        // Unlike withPlainTextErrors, there is no settle here, so the action can check what shows
        // while the answer is still on its way.
        through(slow, action);
    }

    private static HttpServer serve(HttpHandler handler) {
        try {
            // Bound to loopback on a free port. A backlog of 0 means the system default.
            HttpServer answering = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            answering.createContext("/", handler);
            // A cached pool, so one slow answer does not hold up the requests behind it.
            answering.setExecutor(Executors.newCachedThreadPool());
            answering.start();
            return answering;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the action with the app's server address pointed at this server. */
    private static void through(HttpServer answering, Runnable action) {
        String url = System.getProperty("dradario.api.url");
        System.setProperty("dradario.api.url", "http://127.0.0.1:" + answering.getAddress().getPort() + "/");
        try {
            action.run();
        } finally {
            // Put back even when the action throws.
            System.setProperty("dradario.api.url", url);
        }
    }

    /** The line of text an EmptyLayout shows for its state. */
    public static String tips(View emptyLayout) {
        // Depends on the EmptyLayout's text line being its second child.
        return ((TextView) ((ViewGroup) emptyLayout).getChildAt(1)).getText().toString();
    }

    /** Logs the seed user in through the Login endpoint, as LoginActivity saves it. */
    public static void login() {
        login(PHONE);
    }

    /** Registers a new phone with its SMS code (its user has no grade yet) and logs it in. */
    public static void loginNewUser() {
        // Makes 13700000001 for the first user and 13700000002 for the second.
        String phone = String.format("1370000%04d", ++users);
        // The code request comes first, so BackendServer has a code that lastSmsCode can return
        // for register.
        DradaRioApi.GetCode(phone, 1, new JsonHttpResponseHandler());
        settle();
        DradaRioApi.register(PASSWORD, phone, "", server.lastSmsCode(phone), "1", new JsonHttpResponseHandler());
        // Each step settles first, because the next one needs its result.
        settle();
        login(phone);
    }

    public static void login(String phone) {
        DradaRioApi.login(phone, PASSWORD, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Saved the way LoginActivity saves it, so isLogin and the stored user match a
                // real login.
                AppContext.getInstance().saveLoginInfo(new Gson().fromJson(response.toString(), LoginInfoBean.class));
            }
        });
        settle();
        // A failed login stops the test here.
        assertTrue(AppContext.getInstance().isLogin());
    }

    private static AsyncHttpClient client() {
        try {
            // ApiHttpClient's static client, through which the app's requests go.
            Field field = ApiHttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            return (AsyncHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
