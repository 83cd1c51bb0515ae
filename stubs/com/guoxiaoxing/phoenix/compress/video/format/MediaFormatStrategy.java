// Replacement of the Phoenix library for this project: a video output format; the copying VideoCompressor ignores it.
package com.guoxiaoxing.phoenix.compress.video.format;

public interface MediaFormatStrategy {
}
