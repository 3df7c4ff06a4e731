package com.lanvezo.xjcautotasker.Bean;

/** One saved note (NoteUtil keeps a list of them as JSON). */
public class NoteBean {
    private int id;
    private String title;
    private String content;

    public NoteBean(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
