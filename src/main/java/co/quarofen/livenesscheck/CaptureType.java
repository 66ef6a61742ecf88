package co.quarofen.livenesscheck;

/** What the selfie camera captures. */
public enum CaptureType {
    PHOTO
}
