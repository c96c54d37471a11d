package za.co.calvozo.journeyorganizer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import za.co.calvozo.journeyorganizer.ui.TripsActivity;

/**
 * Not a surefire test (name): run by {@link Start}. The host's part: MyApp, then the launcher
 * activity, as Android starts them; the first screen's texts are printed and drawn to
 * target/start-1.png. Then a person at that screen signs up, opens the link mailed by the server,
 * signs in and gets to the trip list (target/start-2.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final AppHost host = new AppHost();

    @Test
    public void start() throws Exception {
        Activity first = host.start(null);
        tracker.RobolectricTrackerHost.attachFromEnvironment();
        show(first, "target/start-1.png");

        String email = "driver" + System.currentTimeMillis() + "@example.com";
        click(R.id.sign_up);
        type(R.id.accountFirstName, "Dee");
        type(R.id.accountLastName, "Driver");
        type(R.id.accountEmail, email);
        type(R.id.accountPassword, "secret1");
        type(R.id.accountPassword2, "secret1");
        click(R.id.sign_up);
        host.await(() -> host.top().findViewById(R.id.verify_email) != null);
        openMailedLink(email);
        click(R.id.submit);
        type(R.id.accountPassword, "secret1");
        click(R.id.submit);
        host.await(() -> host.launched.contains(TripsActivity.class));
        // The trip list opens the location screen on a fresh install: allow all the time.
        System.out.println(AppHost.describe(host.top()));
        click(R.id.btn_view_location_turnon);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_view_location_allow_all).performClick();
        host.answerPermissions(true);
        show(host.top(), "target/start-2.png");
    }

    private void click(int id) {
        host.top().findViewById(id).performClick();
        host.settle();
    }

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    /** What the person does with the verification mail: open its link. */
    @SuppressWarnings("unchecked")
    private static void openMailedLink(String email) throws Exception {
        Function<String, List<String>> mails =
                (Function<String, List<String>>) System.getProperties().get("journeyorganizer.start.mails");
        Matcher m = Pattern.compile("https?://\\S+").matcher(mails.apply(email).get(0));
        m.find();
        HttpURLConnection c = (HttpURLConnection) new URL(m.group()).openConnection();
        try (InputStream in = c.getInputStream()) {
            System.out.println("opened " + m.group() + ": HTTP " + c.getResponseCode());
        }
    }

    private static void show(Activity a, String png) throws Exception {
        System.out.println(AppHost.describe(a));
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File(png);
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot -> " + out.getAbsolutePath() + "\n");
    }
}
