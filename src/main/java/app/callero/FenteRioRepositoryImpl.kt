/*
 * Delegates connection handling to a Socket, adding the member login fetched from MemberRepository
 * on each connect call; dispose is forwarded to the same socket.
 */
package app.callero

import kotlinx.coroutines.channels.ReceiveChannel
import member.MemberRepository
import app.socket.Socket
import app.socket.request.ConnectionEvent
import app.socket.request.FenteRioRequest
import kotlinx.coroutines.flow.Flow

class FenteRioRepositoryImpl(
    private val socket: Socket,
    private val memberRepository: MemberRepository,
): FenteRioRepository {

    fun getSocket():Socket{
        return socket
    }

    override suspend fun connect(
        firstParam: String,
        secondParam: String,
        listener: ReceiveChannel<FenteRioRequest>,
    ): Flow<ConnectionEvent> {
        // The member login is read afresh on each connect call, and the socket's flow is returned
        // as is.
        return getSocket().connect(
            memberLogin = memberRepository.getMemberLogin(),
            firstParam = firstParam,
            secondParam = secondParam,
            listener = listener,
        )
    }

    override fun dispose() {
        socket.dispose()
    }
}
