package com.zalvara.android.ui.chat.member_chat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.feature.chat.presentation.chat_window.fragment.ChatWindowFragmentV2

/** Hosts the chat window with the member its extras name ("memberlogin"). */
class PrivateChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_chat)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.chat_container, ChatWindowFragmentV2().apply { arguments = intent.extras }).commit()
        }
    }

    /** The toolbar's up arrow leaves the chat as back does. */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
