package za.co.calvozo.journeyorganizer.utils;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlBundleReader {

    /**
     * Reads a bundle from resource's parser.
     * @param res Resources object.
     * @param tag Tag to expect in parser.
     * @param resID Resource ID of the asset to be parsed.
     * @return A parsed bundle.
     */
    public static Bundle readBundleFromXml(Resources res, String tag, int resID){
        // Skips to the first start tag. A document with none, or whose first tag differs from tag,
        // fails.
        XmlResourceParser parser = res.getXml(resID);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG &&
                    type != XmlPullParser.END_DOCUMENT) {
                // Empty loop
            }

            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            if (!parser.getName().equals(tag)) {
                throw new XmlPullParserException("Unknown start tag. Should be '" + tag + "'");
            }

            Bundle bundle = new Bundle();
            // Reads the parser's extra entries into the bundle.
            res.parseBundleExtras(parser, bundle);
            return bundle;
        } catch (Exception e) {
            Resources.NotFoundException rnf = new Resources.NotFoundException();
            rnf.initCause(e);
            throw rnf;
        } finally {
            parser.close();
        }
    }

}
