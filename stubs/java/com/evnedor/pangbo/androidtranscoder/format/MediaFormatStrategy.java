/*
 * Stand-in for the media transcoder's output format strategy (device codec work that cannot run
 * here): the stand-in transcoder copies its input, so a strategy holds nothing.
 */
package com.evnedor.pangbo.androidtranscoder.format;

public interface MediaFormatStrategy {
}
