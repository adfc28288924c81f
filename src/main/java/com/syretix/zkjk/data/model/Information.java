/*
 * Holds one information item both as a plain object and as a Room row in the information table,
 * keyed by the non-null id. Room stores the fields as columns, and the class-level converters turn
 * cover_imgs into text and back. userId, isSelect and type are held the same way as the rest.
 */
package com.syretix.zkjk.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@Entity(tableName = "information")
@TypeConverters(Information.InformationConverters.class)
public class Information {

    /**
     * Room needs a non-null primary key, so id must be set before inserting; two rows with the
     * same id conflict, and the result depends on the insert's conflict strategy.
     */
    @NonNull
    @PrimaryKey
    private String id;
    private String title;
    private String describe;
    private String source;
    private String time;
    private String format_time;
    private String content;
    private String favour_num;
    /**
     * is_allow_comment, is_favour and is_collect are ints, not booleans, and read as 0 when never
     * set.
     */
    private int is_allow_comment;
    private int is_favour;
    private int is_collect;
    /**
     * comment_num and favour_num are Strings, so any arithmetic on them needs parsing first.
     */
    private String comment_num;
    private String userId;
    private boolean isSelect;
    private String type;
    /**
     * Stored through InformationConverters, since Room cannot keep a List<String> column on its
     * own.
     */
    private List<String> cover_imgs;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getFormat_time() {
        return format_time;
    }

    public List<String> getCover_imgs() {
        return cover_imgs;
    }

    public String getContent() {
        return content;
    }

    public int getIs_allow_comment() {
        return is_allow_comment;
    }

    public int getIs_favour() {
        return is_favour;
    }

    public String getFavour_num() {
        return favour_num;
    }

    public String getComment_num() {
        return comment_num;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setCover_imgs(List<String> cover_imgs) {
        this.cover_imgs = cover_imgs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_allow_comment(int is_allow_comment) {
        this.is_allow_comment = is_allow_comment;
    }

    public void setIs_favour(int is_favour) {
        this.is_favour = is_favour;
    }

    public void setFavour_num(String favour_num) {
        this.favour_num = favour_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    // Stores the string list as JSON text in a single column
    public static class InformationConverters {

        /**
         * Builds a new Gson on each call; a list of "a.png" and "b.png" becomes the text
         * ["a.png","b.png"], and a null list becomes the text null.
         */
        @TypeConverter
        public String objectToString(List<String> uriList) {
            return new Gson().toJson(uriList);
        }

        /**
         * The TypeToken makes Gson build a List of String rather than raw objects; null input or
         * the text null returns null, and text that is not a JSON array, such as plain words,
         * makes Gson throw JsonSyntaxException.
         */
        @TypeConverter
        public List<String> stringToObject(String json) {
            return (List<String>) new Gson().fromJson(json, (new TypeToken<List<String>>() {
            }).getType());
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
