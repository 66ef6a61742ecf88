/*
 * Declares an empty contract interface and one class that implements it.
 */
package app.draft

interface Free2FreeDraftContract

class Free2FreeDraftViewModel : Free2FreeDraftContract
