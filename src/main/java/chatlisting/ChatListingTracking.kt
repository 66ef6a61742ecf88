package chatlisting

/** The chat listings' tracking the chat tabs receive. */
class ChatListingTracking
