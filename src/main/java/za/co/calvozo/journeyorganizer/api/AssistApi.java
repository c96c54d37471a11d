package za.co.calvozo.journeyorganizer.api;

/**
 * Takes no arguments and always requests assist/latest/download.
 */
interface AssistApi {

    /**
     * Downloads the latest Assist data.
     */
    @h.b.e_2("assist/latest/download")
    h.b_2<e.V> getLatestAssistData();

}
