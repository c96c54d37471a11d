package za.co.calvozo.journeyorganizer;

import java.util.List;
import java.util.function.Function;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import server.RestServer;

/**
 * Starts the app outside of surefire: the replacement REST server (stubs/server) on a loopback
 * port, then {@link StartApp}, which runs the app under Robolectric as the Android host does.
 * Optional argument: the server's port (default: a free one).
 */
public class Start {
    public static void main(String[] args) {
        RestServer server = RestServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("journeyorganizer.api.url", server.url());
        // The mailbox of the server, read by the person at the screen in StartApp (the app runs in
        // Robolectric's class loader, so only JDK types pass between the two).
        Function<String, List<String>> mails = server::mailsTo;
        System.getProperties().put("journeyorganizer.start.mails", mails);
        System.out.println("REST server (replacement) on " + server.url());
        Result r = JUnitCore.runClasses(StartApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
