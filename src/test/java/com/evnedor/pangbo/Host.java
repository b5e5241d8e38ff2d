package com.evnedor.pangbo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.stubs.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part under Robolectric, where startService and startActivity only record their
 * intents: starts the recorded services as Android would, waits for their workers, delivers the
 * replies on the main looper and opens recorded activities. Also starts the stand-in server, and
 * holds the steps that tests of several screens share.
 */
public final class Host {
    /** user 1 of the server's data, 小庞 */
    public static final String USER = "c0a80000-0000-4000-8000-000000000001";
    private static final String PORT = System.getProperty("http.proxyPort");

    private Host() {
    }

    /** The stand-in server, started once for the JVM, with its data reloaded. */
    public static StubServer server() {
        StubServer server = StubServer.shared(Integer.getInteger("stub.port", 18082));
        server.reset();
        return server;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every service the app has started, and those they start in turn, until the main looper
     * is idle and no service is waiting.
     */
    public static void settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app()).getNextStartedService();
            if (intent == null) {
                return;
            }
            run(intent);
        }
        throw new AssertionError("services keep starting each other");
    }

    /**
     * Settles until done holds, giving the app's own threads time meanwhile; fails when it does not
     * come within some ten seconds.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            settle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not answer");
    }

    /** Runs one started service as Android would, until its worker and the main looper are idle. */
    @SuppressWarnings("unchecked")
    public static void run(Intent intent) {
        Class<? extends Service> cls;
        try {
            cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
        Service service = controller.get();
        controller.startCommand(0, 1);
        if (service instanceof IntentService) {
            Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
            shadowOf(worker).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an activity as the launcher or another app would, and settles what it starts. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The intent of the activity that the app started last (taken off the list), or null. */
    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens the activity that the app started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = started();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on by ms, running what falls due. */
    public static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The text of a TextView of the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs user 1 of the server's data in as the app's login stores him: his row of the user table. */
    public static UserInfoModel login() {
        return login(USER);
    }

    /** The same user under another GUID (one the server does not know, to see its refusals). */
    public static UserInfoModel login(String guid) {
        UserInfoModel user = new UserInfoModel();
        user.setID("1");
        user.setUserGUID(guid);
        user.setUserName("13800000000");
        user.setUserNickName("小庞");
        user.setUserPhone("13800000000");
        user.setUserIcon("http://img.news.example/user/u1.png");
        OpenHelperManager.getHelper(app(), DataHelper.class).get_user_mode().create(user);
        return user;
    }

    /** Makes every request fail as with no network (the proxy's port closed), or undoes it. */
    public static void network(boolean up) {
        System.setProperty("http.proxyPort", up ? PORT : "1");
    }

    /** A pull-to-refresh view pulled down (refresh) or up (more), as the gesture ends; then settles. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void pull(View view, boolean up) {
        PullToRefreshBase ptr = (PullToRefreshBase) view;
        PullToRefreshBase.OnRefreshListener2 listener = ReflectionHelpers.getField(ptr, "mOnRefreshListener2");
        if (up) {
            listener.onPullUpToRefresh(ptr);
        } else {
            listener.onPullDownToRefresh(ptr);
        }
        settle();
    }

    /** The texts of every row of a list, as its adapter draws them (shown or not). */
    public static List<String> rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The texts that the view tree shows, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
