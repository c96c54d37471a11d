package za.co.calvozo.journeyorganizer.api;

/**
 * The version number fills the {version} path segment of the download request.
 */
public interface FirmwareApi2 {

    /**
     * Downloads the firmware binary for the given version.
     */
    @h.b.e_2("firmware/{version}/download")
    h.b_2<e.V> getFirmwareBinByVersion(@h.b.p("version") Integer version);

}
