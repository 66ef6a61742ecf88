package app.matches.list

/** Written from the injector's signature only; nothing in the tree tells its content. */
class SecondaryTarget
