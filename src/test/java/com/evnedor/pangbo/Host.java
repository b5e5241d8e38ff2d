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
import android.widget.TextView;

import com.evnedor.pangbo.stubs.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part under Robolectric, where startService and startActivity only record their
 * intents: starts the recorded services as Android would, waits for their workers, delivers the
 * replies on the main looper and opens recorded activities. Also starts the stand-in server.
 */
public final class Host {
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
            runService(intent);
        }
        throw new AssertionError("services keep starting each other");
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) {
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

    /** Opens the activity that the app started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
