/*
 * Names the vault events. Each Event subclass fixes the one string that Analytics logs for it.
 */
package analytics

/** The events the vault screens send through [Analytics]. */
class AnalyticsEvents {
    abstract class Event(val name: String)

    /** Photos were hidden, unhidden or deleted. */
    class PhotoHideEvent : Event("vault_photo_hide")

    /** Videos were hidden, unhidden or deleted. */
    class VideoHideEvent : Event("vault_video_hide")
}
