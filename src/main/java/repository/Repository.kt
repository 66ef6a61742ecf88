package repository

/** The app's data repository as the list screens' base receives it. */
class Repository
