package app.di.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.services.TripNotificationService;
import za.co.calvozo.journeyorganizer.ui.TripsActivity;

@RunWith(RobolectricTestRunner.class)
public class DaggerAppComponentTest {

    @Test
    public void screensAndServicesShareTheProcessDatabaseAndApiManager() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        TripsActivity screen = new TripsActivity();
        app.getAppComponent().inject(screen);
        TripNotificationService service = Robolectric.buildService(TripNotificationService.class).create().get();

        Object database = field(screen, "databaseManager");
        Object api = field(screen, "apiManager");
        assertNotNull(database);
        assertNotNull(api);
        // the base class fields and the screen's own ones, the service's and ApiManager's own database
        assertSame(database, field(screen, "dataManager"));
        assertSame(api, field(screen, "apiClient"));
        assertSame(database, field(service, "dataRepository"));
        assertSame(api, field(service, "tripApi"));
        assertSame(database, field(api, "dbHelper"));
        assertTrue(app.getDatabasePath("sanji-journey-organizer-prod").exists());
    }

    private static Object field(Object target, String name) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
