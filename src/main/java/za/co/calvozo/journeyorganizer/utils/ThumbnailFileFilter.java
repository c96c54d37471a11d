package za.co.calvozo.journeyorganizer.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the thumbnail images in files/thumbs: plain files named "<id>.png".
 */
public class ThumbnailFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".png");
    }
}
