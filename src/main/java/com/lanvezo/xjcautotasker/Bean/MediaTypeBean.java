/*
 * Immutable wrapper around one MediaType value. The constructor is the only place the field is
 * set.
 */
package com.lanvezo.xjcautotasker.Bean;

/**
 * A media key request handled by MyApp.
 */
public class MediaTypeBean {
    public enum MediaType {
        paly, pause, pre, next, volume_up, volume_down
    }

    private MediaType mediaType;

    public MediaTypeBean(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
