/*
 * Plain data holder for one saved voice entry, with a no-argument constructor for filling through
 * setters and a full constructor for building an entry in one call.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

/** A saved voice entry, stored in SAVE_VOICE_BEAN (SaveVoiceBeanDao). */
public class SaveVoiceBean {
    /**
     * The id is a boxed Long, so an entry can exist without one. All other fields are Strings,
     * including voice_time, so no format is enforced here.
     */
    private Long id;
    private String voice_id;
    private String voice_type;
    private String voice_detail;
    private String voice_time;

    public SaveVoiceBean() {
    }

    public SaveVoiceBean(Long id, String voice_id, String voice_type, String voice_detail, String voice_time) {
        this.id = id;
        this.voice_id = voice_id;
        this.voice_type = voice_type;
        this.voice_detail = voice_detail;
        this.voice_time = voice_time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVoice_id() {
        return this.voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    public String getVoice_type() {
        return this.voice_type;
    }

    public void setVoice_type(String voice_type) {
        this.voice_type = voice_type;
    }

    public String getVoice_detail() {
        return this.voice_detail;
    }

    public void setVoice_detail(String voice_detail) {
        this.voice_detail = voice_detail;
    }

    public String getVoice_time() {
        return this.voice_time;
    }

    public void setVoice_time(String voice_time) {
        this.voice_time = voice_time;
    }
}
