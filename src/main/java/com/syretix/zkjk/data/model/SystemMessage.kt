package com.syretix.zkjk.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A push message kept in the systemMessage table. The constructor takes the push names (msgId,
 * user_uid, time, content); Java and the DAO read them as id, userId, date and description, the
 * column names. status 0 is unread, 1 read.
 */
@Entity(tableName = "systemMessage")
data class SystemMessage(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @get:JvmName("getId")
    val msgId: String,
    val type: Int,
    @ColumnInfo(name = "userId")
    @get:JvmName("getUserId")
    val user_uid: Int?,
    var status: Int,
    val title: String?,
    @ColumnInfo(name = "date")
    @get:JvmName("getDate")
    val time: Long?,
    @ColumnInfo(name = "description")
    @get:JvmName("getDescription")
    val content: String?,
    val extras: String?
)
