package za.co.calvozo.journeyorganizer.api;

/**
 * The version number fills the {version} path segment of the download request.
 */
public interface FirmwareDownloadApi {

    /**
     * Downloads the firmware binary for the given version.
     */
    @retrofit2.http.GET("firmware/{version}/download")
    retrofit2.Call<okhttp3.ResponseBody> getFirmwareBinByVersion(@retrofit2.http.Path("version") Integer version);

}
