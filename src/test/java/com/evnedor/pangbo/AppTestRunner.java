package com.evnedor.pangbo;

import com.evnedor.pangbo.activity.ui_v2.V2_MainActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

/**
 * Every Robolectric test runs with this: httpclient 4.5 keeps its own org.apache.http classes, and
 * the stand-in server (with the gson it shares with the app) is loaded once for the whole JVM,
 * outside the sandboxes. The main screen reads the clock for its double-back exit: instrumented, it
 * reads Robolectric's, which tests move on. Each test starts with a fresh database helper and the
 * main screen not running, as a freshly started app would.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("com.evnedor.pangbo.stubs.")
                .doNotAcquirePackage("com.google.gson.")
                .addInstrumentedClass("com.evnedor.pangbo.activity.ui_v2.V2_MainActivity")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FreshApp.class;
    }

    public static class FreshApp extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            OpenHelperManager.setHelper(null);
            V2_MainActivity.isStart = false;
            super.beforeTest(method);
        }
    }
}
