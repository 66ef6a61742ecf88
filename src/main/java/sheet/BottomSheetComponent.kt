package sheet

/** Written from AppComponent's getter only; nothing calls into it. */
interface BottomSheetComponent
