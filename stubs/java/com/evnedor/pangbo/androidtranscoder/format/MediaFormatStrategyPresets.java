/* Stand-in for the media transcoder's strategy presets (device codec work that cannot run here). */
package com.evnedor.pangbo.androidtranscoder.format;

public class MediaFormatStrategyPresets {
    public static MediaFormatStrategy createAndroid720pStrategy() {
        return new MediaFormatStrategy() {
        };
    }
}
