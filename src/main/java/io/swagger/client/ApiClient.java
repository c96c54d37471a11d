package io.swagger.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The swagger client of the app's REST server: one OkHttp builder and one Retrofit builder per
 * instance. Callers add their interceptors to getOkBuilder() before createService(), which builds
 * the OkHttp client from it each time.
 */
public class ApiClient {

    /** System property holding the server's base URL (ending in "/"). */
    public static final String BASE_URL_PROPERTY = "journeyorganizer.api.url";
    static final String DEFAULT_BASE_URL = "http://localhost:8080/";
    /** Header the "api_key" security scheme puts the token in. */
    static final String API_KEY_HEADER = "x-access-token";

    private OkHttpClient.Builder okBuilder;
    private Retrofit.Builder adapterBuilder;

    public ApiClient() {
        createDefaultAdapter();
    }

    /**
     * authName is the swagger security scheme ("api_key"); the token is sent on every call of this
     * client, and not at all when it is null or empty.
     */
    public ApiClient(String authName, String apiKey) {
        this();
        if ("api_key".equals(authName) && !TextUtils.isEmpty(apiKey)) {
            okBuilder.addInterceptor(new ApiKeyAuth(apiKey));
        }
    }

    private void createDefaultAdapter() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .create();
        okBuilder = new OkHttpClient.Builder();
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        adapterBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new MainThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    public <S> S createService(Class<S> serviceClass) {
        return adapterBuilder.client(okBuilder.build()).build().create(serviceClass);
    }

    public OkHttpClient.Builder getOkBuilder() {
        return okBuilder;
    }

    public Retrofit.Builder getAdapterBuilder() {
        return adapterBuilder;
    }

    /** Callbacks touch views, so they are always delivered on the main thread. */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }

    /** Adds the auth token header to every request. */
    static class ApiKeyAuth implements Interceptor {
        private final String apiKey;

        ApiKeyAuth(String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder().header(API_KEY_HEADER, apiKey).build();
            return chain.proceed(request);
        }
    }

    /** Joda DateTime as ISO-8601 text: printed in UTC with milliseconds, any offset parsed. */
    static class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
        private final DateTimeFormatter printer = ISODateTimeFormat.dateTime().withZoneUTC();
        private final DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser().withOffsetParsed();

        @Override
        public void write(JsonWriter out, DateTime date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                out.value(printer.print(date));
            }
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String text = in.nextString();
            return text.isEmpty() ? null : parser.parseDateTime(text);
        }
    }
}
