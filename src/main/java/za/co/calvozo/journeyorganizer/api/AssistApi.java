package za.co.calvozo.journeyorganizer.api;

/**
 * Takes no arguments and always requests assist/latest/download.
 */
interface AssistApi {

    /**
     * Downloads the latest Assist data.
     */
    @retrofit2.http.GET("assist/latest/download")
    retrofit2.Call<okhttp3.ResponseBody> getLatestAssistData();

}
