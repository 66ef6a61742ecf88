package com.zalvara.android.ui.payment.thank_you

import androidx.appcompat.app.AppCompatActivity

/** Written from the injector's signature only; nothing in the tree tells its content. */
class ThankYouActivity : AppCompatActivity()
