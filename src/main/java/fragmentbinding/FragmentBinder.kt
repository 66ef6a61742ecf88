package fragmentbinding

/** Injects fragments: one bind method for each fragment type. */
interface FragmentBinder
