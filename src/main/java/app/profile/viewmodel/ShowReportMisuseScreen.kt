/*
 * A profile effect that opens the misuse report screen for a profile, with string data.
 */
package app.profile.viewmodel

data class ShowReportMisuseScreen(val profileId:String,val data: Map<String, String>) : ProfileEffect() {
}
