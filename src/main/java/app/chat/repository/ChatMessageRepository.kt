package app.chat.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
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

    /** Whether the member may write to [profileId]: they are connected and neither blocked the other. */
    fun observeCanSendMessage(profileId: String): LiveData<Boolean> = liveData(dispatchers.networkIO) {
        NetworkHandler(service.canSend(headers.get(), prefs.memberLogin, profileId)).handle().data?.data?.let { emit(it) }
    }

    private val messageLists = mutableMapOf<String, MutableLiveData<List<ChatMessage>>>()

    /** The messages with [profileId], oldest first, as last loaded or sent; shared by every screen on this repository. */
    @Synchronized
    fun messages(profileId: String): LiveData<List<ChatMessage>> = messageLists.getOrPut(profileId) { MutableLiveData() }

    suspend fun refreshMessages(profileId: String) {
        fetch { service.messages(headers.get(), prefs.memberLogin, profileId) }.data?.let {
            (messages(profileId) as MutableLiveData).postValue(it)
        }
    }

    /** Sends [text] to [profileId]; on success the messages with them are loaded again. */
    suspend fun sendMessage(profileId: String, text: String): Resource<ChatMessage> =
        fetch { service.send(headers.get(), prefs.memberLogin, profileId, mapOf("text" to text)) }.also {
            if (it.data != null) refreshMessages(profileId)
        }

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

        @GET("/api/chat/{memberlogin}/cansend/{profileId}")
        fun canSend(
            @HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String, @Path("profileId") profileId: String
        ): Call<Answer<Boolean>>

        @GET("/api/chat/{memberlogin}/messages/{profileId}")
        fun messages(
            @HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String, @Path("profileId") profileId: String
        ): Call<Answer<List<ChatMessage>>>

        @POST("/api/chat/{memberlogin}/messages/{profileId}")
        fun send(
            @HeaderMap headers: Map<String, String>, @Path("memberlogin") memberlogin: String, @Path("profileId") profileId: String,
            @Body body: Map<String, String>
        ): Call<Answer<ChatMessage>>
    }
}
