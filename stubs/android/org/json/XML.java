// Stands in for JSON-java's org.json.XML (not part of Android's org.json): only toJSONObject(String), built on Android's own JSONObject and XmlPullParser so that no second JSONObject comes onto the class path.
package org.json;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XML {

    /**
     * Turns XML into JSON the way JSON-java does: each element becomes a key of its parent, an
     * element repeated under one parent becomes an array (a single one stays a plain value),
     * attributes become keys, text becomes a number, boolean or string (an empty element gives
     * ""), and text beside child elements is kept under "content". The root element is the one
     * key of the result.
     */
    public static JSONObject toJSONObject(String string) throws JSONException {
        JSONObject result = new JSONObject();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(string));
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    parseElement(parser, result);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new JSONException(e.getMessage());
        }
        return result;
    }

    /**
     * Reads the element whose start tag the parser stands on, up to its end tag, into parent.
     */
    private static void parseElement(XmlPullParser parser, JSONObject parent)
            throws XmlPullParserException, IOException, JSONException {
        String name = parser.getName();
        JSONObject element = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.accumulate(parser.getAttributeName(i), stringToValue(parser.getAttributeValue(i)));
        }
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                parseElement(parser, element);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        String content = text.toString().trim();
        if (element.length() == 0) {
            parent.accumulate(name, content.isEmpty() ? "" : stringToValue(content));
        } else {
            if (!content.isEmpty()) {
                element.accumulate("content", stringToValue(content));
            }
            parent.accumulate(name, element);
        }
    }

    private static Object stringToValue(String string) {
        if (string.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (string.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        if (string.equalsIgnoreCase("null")) {
            return JSONObject.NULL;
        }
        char first = string.isEmpty() ? ' ' : string.charAt(0);
        if ((first >= '0' && first <= '9') || first == '-') {
            try {
                if (string.indexOf('.') > -1 || string.indexOf('e') > -1 || string.indexOf('E') > -1) {
                    return Double.valueOf(string);
                }
                long value = Long.parseLong(string);
                if (value == (int) value) {
                    return (int) value;
                }
                return value;
            } catch (NumberFormatException e) {
                // not a number: kept as text
            }
        }
        return string;
    }
}
