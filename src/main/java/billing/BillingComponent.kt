package billing

/** Written from AppComponent's getter only; nothing calls into it. */
interface BillingComponent
