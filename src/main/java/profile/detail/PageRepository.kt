package profile.detail

/** The paging state of the profile lists. */
class PageRepository
