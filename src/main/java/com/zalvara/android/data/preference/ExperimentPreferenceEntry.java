/*
 * Holds one String value per experiment as a mutable bean: each experiment has a key constant, a
 * String field, and a setter and getter that copy the value in and out unchanged. Nothing in the
 * class links a key constant to its field, so the code that fills an entry must make that match
 * itself. Every field starts as null and stays null until its setter runs, so any getter can
 * return null for an experiment that was never set.
 */
package com.zalvara.android.data.preference;

public class ExperimentPreferenceEntry implements IPreferenceEntry {

    /**
     * None of these key constants is read inside this class; they exist for callers, and changing
     * a value changes which entry those callers look up.
     */
    public static final String KEY_EXPERIMENT_INBOX_DECLINE_BUTTON_NAME = "CA000172";
    public static final String KEY_EXPERIMENT_BULK_INTEREST_LIMIT = "CA000174";
    public static final String KEY_EXPERIMENT_NEW_MATCHES_TITLE_CHANGE = "CA000130";
    public static final String KEY_EXPERIMENT_TRACK_EVENTS = "track_events";
    public static final String KEY_EXPERIMENT_DR_WITH_NEW_UI_AND_SOA_PROFILE = "CA000080";
    public static final String KEY_EXPERIMENT_JUSPAY_CARDS = "juspay_cards";
    public static final String KEY_EXPERIMENT_JUSPAY_NETBANKING = "juspay_netbanking";
    public static final String KEY_EXPERIMENT_INBOX_LISTING_BEHAVIOUR = "CA000163";
    public static final String KEY_EXPERIMENT_ACCEPT_CELEBRATION = "accept_celebration";
    public static final String KEY_EXPERIMENT_PAYTM = "CA000116";
    public static final String KEY_EXPERIMENT_UPGRADE_PAGE_NEW_FEATURE_UI = "CA000037";
    public static final String KEY_EXPERIMENT_PREMIUM_CAROUSAL = "premium_carousel";
    public static final String KEY_EXPERIMENT_WHATSAPP_AB = "whatsapp_ab";
    public static final String KEY_EXPERIMENT_MATCHES_CARD_2 = "matches_card_2";
    public static final String KEY_EXPERIMENT_JUSPAY_AB = "juspay_app";
    public static final String KEY_EXPERIMENT_UPGRADE_PAGE_NEW_UI = "upgrade_screen_ui_android_ab";
    public static final String KEY_EXPERIMENT_RV_GATING = "rv_gating";
    public static final String KEY_EXPERIMENT_NEW_MATCHES = "new_matches";
    public static final String KEY_EXPERIMENT_OTP_AB = "otp_ab";
    public static final String KEY_EXPERIMENT_INBOX_TWO_CTA = "CA000139";
    public static final String KEY_EXPERIMENT_UPGRADE_UI = "upgrade_ui";
    public static final String KEY_EXPERIMENT_INBOX_RESPONE_MODE = "inbox_response_mode";
    public static final String KEY_EXPERIMENT_WHATSAPP_CTA = "CA000179";
    public static final String KEY_EXPERIMENT_QR_MESSAGE_STATE = "CA000202";

    /**
     * Each field is a String holding the value exactly as passed to its setter; nothing here
     * parses, defaults or validates it.
     */
    private String experimentDeclineButtonNameBucket;
    private String experimentbulkInterestLimit;
    private String experimentJustPayCards;
    private String experimentJustPayNetbanking;
    private String experimentTrackEvent;
    private String experimentNewMatchesTitleChange;
    private String experimentAcceptCelebration;
    private String experimentPaytm;
    private String experimentPremiumCarousal;
    private String experimentWhatsappeAB;
    private String experimentDrWithNewUIAndSOAProfile;
    private String experimentInboxListingBehaviour;
    private String experimentJustPayAB;
    private String experimentOTP;
    private String experimentNewMatches;
    private String experimentUpgradePageNewUi;
    private String experimentInboxTwoCta;
    private String experimentUpgradeUi;
    private String experimentUpgradeFeatureUi;
    private String rvGating;
    private String inboxResponseMode;
    private String matchesCard2;
    private String whatsappCta;
    private String experimentQRMessageState;



    /**
     * The constructor is package-private and assigns nothing, so only code in this package can
     * create an entry, and a new entry has every field null.
     */
    ExperimentPreferenceEntry() {
    }

    public void setExperimentQRMessageState(String experimentQRMessageState){
        this.experimentQRMessageState = experimentQRMessageState;
    }

    public String getExperimentQRMessageState() {
        return experimentQRMessageState;
    }

    public void setWhatsappCta(String whatsappCta) {
        this.whatsappCta = whatsappCta;
    }

    public String getWhatsappCta() {
        return whatsappCta;
    }

    public void setMatchesCard2(String matchesCard2) {
        this.matchesCard2 = matchesCard2;
    }

    public void setInboxResponseMode(String inboxResponseMode) {
        this.inboxResponseMode = inboxResponseMode;
    }

    public String getInboxResponseMode() {
        return inboxResponseMode;
    }

    public String getMatchesCard2() {
        return matchesCard2;
    }

    /**
     * The parameter name differs from the field, but the value is stored as given; passing null
     * clears the field.
     */
    public void setExperimentTrackEvent(String trackEvent){
        experimentTrackEvent = trackEvent;
    }

    public void setExperimentWhatsappeAB(String experimentWhatsappeAB) {
        this.experimentWhatsappeAB = experimentWhatsappeAB;
    }

    public void setExperimentPaytm(String experimentPaytm) {
        this.experimentPaytm = experimentPaytm;
    }

    /**
     * Stores the argument unchanged, the same as the longer setters.
     */
    public void setExperimentJustPayAB(String exp) { experimentJustPayAB = exp; }

    public void setExperimentNewMatches(String exp) {
            experimentNewMatches = exp;

    }
    public void setExperimentPremiumCarousal(String experimentPremiumCarousal) {
        this.experimentPremiumCarousal = experimentPremiumCarousal;
    }

    public void setExperimentUpgradePageNewUi(String experimentUpgradePageNewUi) { this.experimentUpgradePageNewUi = experimentUpgradePageNewUi;}

    public void setExperimentOTP(String experimentOTP) {this.experimentOTP = experimentOTP;}

    /**
     * Despite the isOn parameter, the value is kept as a String and not turned into a boolean, so
     * readers compare the text themselves.
     */
    public void setExperimentJustPayNetbanking(String isOn) { experimentJustPayNetbanking = isOn; }

    public void setExperimentJustPayCards(String isOn) {
        experimentJustPayCards = isOn;
    }

    /**
     * Like the other isOn setters, this stores text and not a flag.
     */
    public void setExperimentNewMatchesTitleChange(String isOn) { experimentNewMatchesTitleChange = isOn; }

    public void setExperimentAcceptCelebration(String isOn) {
        experimentAcceptCelebration = isOn;
    }

    /**
     * Writes experimentDeclineButtonNameBucket; getExperimentInboxDeclineButtonName reads that
     * same field, so the setter and getter pair up by method name and not by field name.
     */
    public void setExperimentInboxDeclineButtonName(String isOn) {
        experimentDeclineButtonNameBucket = isOn;
    }

    /**
     * Stored as text in experimentbulkInterestLimit. A reader that needs a number has to parse it,
     * and a null or non-numeric value passes through here untouched.
     */
    public void setExperimentBulkInterestLimit(String isOn) {
        experimentbulkInterestLimit = isOn;
    }

    public void setExperimentDrWithNewUIAndSOAProfile(String drWithNewUIAndSOAProfile) {
        this.experimentDrWithNewUIAndSOAProfile = drWithNewUIAndSOAProfile;
    }

    public void setExperimentInboxListingBehaviour(String inboxListingBehaviour) {
        this.experimentInboxListingBehaviour = inboxListingBehaviour;
    }

    /**
     * The argument is stored in experimentInboxTwoCta, whatever its parameter name.
     */
    public void setExperimentInboxTwoCta(String experimentInboxListingCta) {
        this.experimentInboxTwoCta = experimentInboxListingCta;
    }

    public void setExperimentUpgradeUi(String upgradeUi){
        this.experimentUpgradeUi = upgradeUi;
    }

    public void setRvGating(String rvGating){
        this.rvGating = rvGating;
    }

    public void setExperimentUpgradeFeatureUi(String upgradeFeatureUi){
        this.experimentUpgradeFeatureUi = upgradeFeatureUi;
    }

    /**
     * Getters return the field as stored, including null when the setter was never called or was
     * passed null.
     */
    public String getExperimentTrackEvent(){
        return experimentTrackEvent;
    }

    public String getExperimentWhatsappeAB() {
        return experimentWhatsappeAB;
    }

    public String getExperimentPaytm() {
        return experimentPaytm;
    }

    public String getExperimentPremiumCarousal() {
        return experimentPremiumCarousal;
    }

    public String getExperimentJustPayAB() {
        return experimentJustPayAB;
    }

    public String getExperimentNewMatches() { return experimentNewMatches;}

    public String getExperimentUpgradePageNewUi() {
        return experimentUpgradePageNewUi;
    }

    public String getExperimentJustPayNetbanking() {
        return experimentJustPayNetbanking;
    }

    public String getExperimentJustPayCards() {
        return experimentJustPayCards;
    }

    public String getExperimentNewMatchesTitleChange() {
        return experimentNewMatchesTitleChange;
    }

    public String getExperimentOTP() { return experimentOTP;}

    public String getExperimentAcceptCelebration() {
        return experimentAcceptCelebration;
    }

    /**
     * Reads experimentDeclineButtonNameBucket, the field that setExperimentInboxDeclineButtonName
     * writes.
     */
    public String getExperimentInboxDeclineButtonName() {
        return experimentDeclineButtonNameBucket;
    }

    /**
     * Returns text that may be null, so parse it and check it before using it as a count.
     */
    public String getExperimentBulkInterestLimit() {
        return experimentbulkInterestLimit;
    }

    public String getExperimentDrWithNewUIAndSOAProfile() {
        return experimentDrWithNewUIAndSOAProfile;
    }

    public String getExperimentInboxListingBehaviour() {
        return experimentInboxListingBehaviour;
    }

    public String getExperimentInboxTwoCta() {
        return experimentInboxTwoCta;
    }

    public String getExperimentUpgradeUi(){
        return experimentUpgradeUi;
    }

    public String getExperimentUpgradeFeatureUi(){
        return experimentUpgradeFeatureUi;
    }

    /**
     * Returns null until setRvGating has been called with a value.
     */
    public String getRvGating(){
        return rvGating;
    }

}
