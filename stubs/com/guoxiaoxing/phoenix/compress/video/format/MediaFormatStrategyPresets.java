// Replacement of the Phoenix library for this project: the preset output format the app asks for.
package com.guoxiaoxing.phoenix.compress.video.format;

public final class MediaFormatStrategyPresets {

    private MediaFormatStrategyPresets() {
    }

    public static MediaFormatStrategy createAndroid480pFormatStrategy() {
        return new MediaFormatStrategy() {
        };
    }
}
