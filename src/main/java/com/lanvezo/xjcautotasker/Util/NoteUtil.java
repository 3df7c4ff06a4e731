/*
 * Stores notes as one JSON-encoded NoteBeanList under the key "noteList" in the private "noteData"
 * SharedPreferences. SaveData reads the list, appends a note and writes the whole list back,
 * EditData replaces the stored list, and GetSaveData returns null when nothing is stored.
 */
package com.lanvezo.xjcautotasker.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvezo.xjcautotasker.Bean.NoteBean;
import com.lanvezo.xjcautotasker.Bean.NoteBeanList;

import java.util.Random;

public class NoteUtil {



    public static void SaveData(Context context,String title,String content){
        // The id is random in 0..9999 and is not checked against ids already in the list.
        NoteBean noteBean = new NoteBean(new Random().nextInt(10000),title,content);
        NoteBeanList noteBeanList = GetSaveData(context);
        // GetSaveData returns null before the first save, so an empty list is started.
        if (noteBeanList == null){
            noteBeanList = new NoteBeanList();
        }
        noteBeanList.add(noteBean);
        SharedPreferences sharedPreferences = context.getSharedPreferences("noteData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String saveList = gson.toJson(noteBeanList);
        editor.putString("noteList", saveList);
        // commit() writes synchronously before the method returns.
        editor.commit();
    }

    /**
     * Serialises and stores the given list as is, replacing every stored note.
     */
    public static void EditData(Context context,NoteBeanList noteBeanList){
        SharedPreferences sharedPreferences = context.getSharedPreferences("noteData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String saveList = gson.toJson(noteBeanList);
        editor.putString("noteList", saveList);
        editor.commit();
    }

    public static NoteBeanList GetSaveData(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("noteData", Context.MODE_PRIVATE);
        // "" is the default for a missing key; TextUtils.isEmpty then sends it to the null return.
        String noteList = sharedPreferences.getString("noteList", "");
        if (!TextUtils.isEmpty(noteList)){
            return new Gson().fromJson(noteList,NoteBeanList.class);
        }else {
            return null;
        }
    }

}
