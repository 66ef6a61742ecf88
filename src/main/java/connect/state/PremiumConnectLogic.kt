/*
 * An abstract base that takes on ConnectStateProvider's contract and adds nothing.
 */
package connect.state

abstract class PremiumConnectLogic : ConnectStateProvider
