package com.lanvezo.xjcautotasker.Bean;

import java.util.ArrayList;

/** The saved notes, serialised with Gson as a JSON array. */
public class NoteBeanList extends ArrayList<NoteBean> {
}
