package app.chat.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.chat.message.ChatMessage
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.utils.AppCoroutineDispatchers
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/** The member's chats from the backend: conversations, last messages, chat flags and online connections. */
class ChatMessageRepository(
    retrofit: Retrofit,
    private val headers: Provider<Map<String, String>>,
    private val prefs: IPreferenceHelper,
    private val dispatchers: AppCoroutineDispatchers
) {
    private val service = retrofit.create(Service::class.java)
    private val lastMessages = ConcurrentHashMap<String, ChatMessage>()

    /** Emits the last message between the member and [profileId], once there is one. */
    fun getLastMessage(profileId: String): LiveData<ChatMessage> = liveData(dispatchers.networkIO) {
        lastMessages[chatId(profileId)]?.let { emit(it) }
        NetworkHandler(service.lastMessage(headers.get(), prefs.memberLogin, profileId)).handle().data?.data?.let { emit(it) }
    }

    fun getChatFlag(profileId: String): LiveData<Boolean> = liveData(dispatchers.networkIO) {
        NetworkHandler(service.flag(headers.get(), prefs.memberLogin, profileId)).handle().data?.data?.let { emit(it.flagged) }
    }

    /** The profiles the member has conversations with, the newest last message first. */
    suspend fun getConversations(): Resource<List<String>> = fetch { service.conversations(headers.get(), prefs.memberLogin) }

    /** The member's connections who are online now. */
    suspend fun getOnlineConnections(): Resource<List<String>> = fetch { service.online(headers.get(), prefs.memberLogin) }

    private suspend fun <T> fetch(call: () -> Call<Answer<T>>) = withContext(dispatchers.networkIO) {
        NetworkHandler(call()).handle().let { it.modifyData(it.data?.data) }
    }

    /** Keeps [messages] as the last messages of their chats. */
    fun insert(messages: List<ChatMessage>) = messages.forEach { lastMessages[it.chatId] = it }

    /** Loads again the last message of the chat with each of [profileIds]. */
    fun refreshChats(profileIds: List<String>) = profileIds.forEach { id ->
        lastMessages.remove(chatId(id))
        NetworkHandler(service.lastMessage(headers.get(), prefs.memberLogin, id)).handle().data?.data?.let { insert(listOf(it)) }
    }

    private fun chatId(profileId: String) = listOf(prefs.memberLogin, profileId).sorted().joinToString("-")

    class Answer<T>(val data: T?)

    class Flag(val flagged: Boolean)

    interface Service {
        @GET("/api/chat/{memberlogin}/conversations")
        fun conversations(@HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String): Call<Answer<List<String>>>

        @GET("/api/chat/{memberlogin}/online")
        fun online(@HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String): Call<Answer<List<String>>>

        @GET("/api/chat/{memberlogin}/last/{profileId}")
        fun lastMessage(
            @HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String, @Path("profileId") profileId: String
        ): Call<Answer<ChatMessage>>

        @GET("/api/chat/{memberlogin}/flag/{profileId}")
        fun flag(
            @HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String, @Path("profileId") profileId: String
        ): Call<Answer<Flag>>
    }
}
