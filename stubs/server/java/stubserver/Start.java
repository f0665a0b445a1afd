package stubserver;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command: starts the API stand-in (port from the first argument, else any free one),
 * points api.server at it and runs {@link StartRun} under Robolectric, which launches the
 * manifest's launcher activity and prints the screen it reaches.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        ApiServer api = ApiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("api.server", api.baseUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("API stand-in at " + api.baseUrl());
        // Robolectric's sandbox reads its class path from the context loader: add the AAR classes
        // that surefire gets through additionalClasspathElements.
        ClassLoader parent = Thread.currentThread().getContextClassLoader();
        List<URL> urls = new ArrayList<>();
        if (parent instanceof URLClassLoader) {
            urls.addAll(Arrays.asList(((URLClassLoader) parent).getURLs()));
        }
        File testClasses = new File(Start.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        urls.add(new File(testClasses.getParentFile(), "test-aar-classes").toURI().toURL());
        Thread.currentThread().setContextClassLoader(new URLClassLoader(urls.toArray(new URL[0]), parent));

        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        api.stop();
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
