/*
 * Gives the rest of the app one place to read and write information and system messages through
 * the database's DAOs. Reads return the DAO's LiveData directly and do not switch threads. Writes
 * are suspend functions that move the DAO call onto Dispatchers.IO. Information rows are tied to
 * the uid held by UserSession when the call runs. System-message queries take the user id from the
 * caller and pass message types as literals (1 to 4).
 */
package com.syretix.zkjk.network

import androidx.lifecycle.LiveData
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.data.model.Information
import com.syretix.zkjk.data.model.SystemMessage
import com.syretix.zkjk.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalMessageRepository(private val db: AppDatabase) {

    // 获取当前登录用户的信息列表
    fun getUserInformationList(): LiveData<List<Information>> {
        // The uid is read once per call, so the returned LiveData stays bound to this user even if
        // the session changes later.
        val userId = UserSession.getInstance().userData.userinfo.uid
        return db.informationDao().queryByUserId(
            userId,
        )
    }

    // 保存系统消息到数据库
    suspend fun saveSystemMessage(message: SystemMessage) {
        // The suspend function returns only after the insert has finished on the IO dispatcher, so
        // the caller's thread is not blocked.
        withContext(Dispatchers.IO) {
            db.systemMessageDao().insert(message)
        }
    }

    // 获取指定用户的类型3消息列表
    fun getType3Messages(userId: String): LiveData<List<SystemMessage>> {
        return db.systemMessageDao().queryByType(userId, 3)
    }

    // 获取指定用户的单条类型3消息
    fun getFirstType3Message(userId: String): LiveData<SystemMessage> {
        return db.systemMessageDao().queryOneByType(userId, 3)
    }

    // 按两个类型参数获取指定用户的消息列表
    fun getMessagesByTypeRange(userId: String, type: Int, type1: Int): LiveData<List<SystemMessage>> {
        return db.systemMessageDao().queryByTypeRange(userId, type, type1)
    }

    fun getType3Or4Messages(userId: String): LiveData<List<SystemMessage>> {
        // Passes types 3 and 4 together, where getType3Messages passes only 3.
        return db.systemMessageDao().queryByTypes(userId, 3, 4)
    }

    fun getFirstType3Or4Message(userId: String): LiveData<SystemMessage> {
        return db.systemMessageDao().queryOneByTypes(userId, 3, 4)
    }

    fun getType1Messages(userId: String): LiveData<List<SystemMessage>> {
        return db.systemMessageDao().queryByType(userId, 1)
    }

    suspend fun saveInformation(information: Information) {
        withContext(Dispatchers.IO) {
            // This overwrites whatever userId the caller set, so the saved row matches the filter
            // used by getUserInformationList.
            information.userId = UserSession.getInstance().userData.userinfo.uid
            db.informationDao().insert(information)
        }
    }

    suspend fun deleteInformation(information: Information) {
        withContext(Dispatchers.IO) {
            db.informationDao().delete(information)
        }
    }

    fun getUserMessageList(userId: String): LiveData<List<SystemMessage>> {
        return db.systemMessageDao().queryMessageListByUserId(
            userId,
        )
    }

    fun getBroadcastMessages(userId: String): LiveData<List<SystemMessage>> {
        return db.systemMessageDao().queryBroadcastsByUserId(userId)
    }

    // 获取指定用户的类型4消息
    fun getType4Message(userId: String): LiveData<SystemMessage> {
        return db.systemMessageDao().queryOneByType(userId, 4)
    }

    // 获取指定用户的类型2消息
    fun getType2Message(userId: String): LiveData<SystemMessage> {
        return db.systemMessageDao().queryOneByType(userId, 2)
    }

    // 获取指定用户的类型2消息列表
    fun getType2Messages(userId: String): LiveData<List<SystemMessage>> {
        return db.systemMessageDao().queryByType(userId, 2)
    }

    // 获取指定消息ID的消息
    fun getMessageById(id: String): LiveData<SystemMessage> {
        // Looks up by message id alone, with no user filter.
        return db.systemMessageDao().queryById(id)
    }

    // 根据用户ID查询消息
    fun getUserMessages(userId: String): LiveData<List<SystemMessage>> {
        return db.systemMessageDao().queryByUserId(userId)
    }


}
