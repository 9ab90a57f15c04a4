/*
 * The static block runs once per JVM, when the runner class loads, so the servers are up before
 * any test class or app class is created.
 */
package icl.com.xmmg;

import icl.com.xmmg.standin.StandIns;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the stand-in servers started before the app's classes load and shared by every sandbox. */
public class XmmgRunner extends RobolectricTestRunner {
    static {
        StandIns.start();
    }

    public XmmgRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Listed packages load from the normal class loader rather than each sandbox's, so the
        // server classes and their Gson and WebSocket dependencies keep one static state across
        // all sandboxes.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("icl.com.xmmg.standin")
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquirePackage("org.java_websocket")
                .build();
    }
}
